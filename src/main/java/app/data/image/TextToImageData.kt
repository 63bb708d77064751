/*
 * Gson-mapped holder for an image's nullable url and path.
 */
package app.data.image

import com.google.gson.annotations.SerializedName

data class TextToImageData(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("path")
    var path: String? = null
)
