package app.segment

import com.google.gson.annotations.SerializedName

/** The segmentation call: the path the photo was uploaded under. */
data class SegmentRequest(@SerializedName("imageUrl") val imageUrl: String)
