/*
 * Extension functions copy style data between FendeDexModel, FendeDexEntity and StyleModel field
 * by field. toEntity and toModel carry the same eight fields both ways, so a round trip gives back
 * equal values.
 */
@file:JvmName("FendeDexModelKt")

package com.elrino.artimindchatbox.data.model

import fendedex.FendeDexEntity
import com.main.dalritro.model.StyleModel

fun FendeDexModel.toEntity(): FendeDexEntity {
    return FendeDexEntity(
        id = this.id,
        styleId = this.styleId,
        name = this.name,
        categoryId = this.categoryId,
        thumbnails = this.thumbnails,
        cmsStyleName = this.cmsStyleName,
        secretType = this.secretType,
        premiumType = this.premiumType
    )
}

fun FendeDexEntity.toModel(): FendeDexModel {
    return FendeDexModel(
        id = this.id,
        styleId = this.styleId,
        name = this.name,
        categoryId = this.categoryId,
        thumbnails = this.thumbnails,
        cmsStyleName = this.cmsStyleName,
        secretType = this.secretType,
        premiumType = this.premiumType
    )
}

/**
 * The numeric id is dropped and styleId becomes the id; premiumType true gives type "premium",
 * false gives "free".
 */
fun FendeDexEntity.toStyleModel(): StyleModel {
    return StyleModel(
        id = this.styleId,
        name = this.name,
        category = this.categoryId,
        thumbnails = this.thumbnails,
        type = if (this.premiumType) "premium" else "free",
        cmsStyleName = this.cmsStyleName,
        isSecretStyle = this.secretType,
    )
}
