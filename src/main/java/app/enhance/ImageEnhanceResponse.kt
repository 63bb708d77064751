package app.enhance

import com.google.gson.annotations.SerializedName

/** The enhance answer: where to download the enhanced photo. */
data class ImageEnhanceResponse(@SerializedName("data") val data: Data?) {
    data class Data(@SerializedName("url") val url: String?)
}
