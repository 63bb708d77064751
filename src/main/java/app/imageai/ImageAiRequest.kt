package app.imageai

import com.google.gson.annotations.SerializedName

/** The image-ai call: the path the photo was uploaded under and the style to apply. */
data class ImageAiRequest(@SerializedName("file") val file: String, @SerializedName("styleId") val styleId: String)
