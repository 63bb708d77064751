package app.enhance

import com.google.gson.annotations.SerializedName

/** The enhance call: the path the photo was uploaded under. */
data class ImageEnhanceRequest(@SerializedName("imagePath") val imagePath: String)
