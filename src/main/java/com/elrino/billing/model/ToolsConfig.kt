/*
 * Gson-mapped config of the tools screen, with a nullable list of tool entries and a nullable
 * banner, each left null when its key is absent.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tools screen's config: its banner and its list of tools, remote or bundled.
 */
@Keep
data class ToolsConfig(
    @SerializedName("list_tools")
    val listTools: List<VslToolConfig>? = null,
    @SerializedName("banner_tool")
    val bannerTool: VslBannerToolConfig? = null
)

/**
 * The text fields default to empty strings, while isFeature defaults to null.
 */
@Keep
data class VslBannerToolConfig(
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("banner_title")
    val bannerTitle: String = "",
    @SerializedName("banner_subtitle")
    val bannerSubtitle: String = "",
    @SerializedName("banner_direction")
    val bannerDirection: String = "",
    @SerializedName("is_feature")
    val isFeature: Boolean? = null
)
