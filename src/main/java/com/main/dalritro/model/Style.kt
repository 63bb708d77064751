/*
 * Describes one style that Gson reads from JSON, with @SerializedName mapping keys such as
 * thumbnail_image onto the Kotlin property names.
 */
package com.main.dalritro.model

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("thumbnail_image")
    val thumbnailImage: String,
    @SerializedName("thumbnail_before")
    val thumbnailBefore: String,
    @SerializedName("thumbnail_after")
    val thumbnailAfter: String,
    @SerializedName("type")
    val type: String
) {


    /**
     * Leaves out thumbnailBefore and thumbnailAfter, unlike the toString a data class would
     * generate.
     */
    override fun toString(): String {
        return "Style(id=$id, name=$name, thumbnail=$thumbnail, thumbnailImage=$thumbnailImage, type=$type)"
    }
}
