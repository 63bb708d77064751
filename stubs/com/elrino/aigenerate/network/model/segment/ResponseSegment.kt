// Stand-in: the segmentation answer of the maker's AI generate SDK (not served): the objects found
// in a photo, each with its class, bounds and outline in the photo's pixels.
package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName

data class ResponseSegment(@SerializedName("data") val data: List<Item> = emptyList()) {
    data class Item(
        @SerializedName("className") val className: String = "",
        @SerializedName("xLeft") val xLeft: Float = 0f,
        @SerializedName("yTop") val yTop: Float = 0f,
        @SerializedName("xRight") val xRight: Float = 0f,
        @SerializedName("yBottom") val yBottom: Float = 0f,
        @SerializedName("matrix") val matrix: List<Point> = emptyList(),
    )

    data class Point(@SerializedName("x") val x: Float, @SerializedName("y") val y: Float)
}
