/*
 * Plain value record for one style, converted to and from FendeDexEntity by the FendeDexModelKt
 * extension functions.
 */
package com.elrino.artimindchatbox.data.model

data class FendeDexModel(
    val id: Int,
    val name: String,
    val styleId: String,
    val categoryId: String,
    val thumbnails: Map<String, String>,
    val cmsStyleName: String,
    val secretType: Boolean,
    val premiumType: Boolean
)
