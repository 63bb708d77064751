/*
 * Converts an inspiration style model to its entity form by copying each of its five fields by
 * name.
 */
@file:JvmName("InspirationStyleModelKt")

package com.elrino.artimindchatbox.data.model

import entity.InspirationStyleEntity

fun InspirationStyleModel.toEntity(): InspirationStyleEntity {
    return InspirationStyleEntity(
        id = id,
        categoryId = categoryId,
        name = name,
        textPositive = textPositive,
        thumbnail = thumbnail
    )
}
