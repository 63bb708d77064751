package app.imageai

import com.google.gson.annotations.SerializedName

/** The image-ai answer: where to download the result. */
data class ImageAiResponse(@SerializedName("data") val data: Data?) {
    data class Data(@SerializedName("url") val url: String?)
}
