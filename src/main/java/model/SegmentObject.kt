package model

import com.google.gson.annotations.SerializedName

/**
 * One object that the segmentation call finds in a photo: its label, its bounds and its outline,
 * in the photo's pixels.
 */
class SegmentObject(
    @SerializedName("label") val label: String = "",
    @SerializedName("left") val left: Float = 0f,
    @SerializedName("top") val top: Float = 0f,
    @SerializedName("right") val right: Float = 0f,
    @SerializedName("bottom") val bottom: Float = 0f,
    @SerializedName("points") val points: List<Point> = emptyList(),
) {
    class Point(@SerializedName("x") val x: Float, @SerializedName("y") val y: Float)
}
