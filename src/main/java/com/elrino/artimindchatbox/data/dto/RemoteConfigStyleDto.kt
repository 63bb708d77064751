package com.elrino.artimindchatbox.data.dto

import com.google.gson.annotations.SerializedName

/**
 * One style of the "style for you" list that remote config hands the app as JSON.
 */
data class RemoteConfigStyleDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("thumbnails") val thumbnails: Map<String, String>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("positivePrompt") val positivePrompt: String? = null,
    @SerializedName("cmsStyleName") val cmsStyleName: String? = null,
)
