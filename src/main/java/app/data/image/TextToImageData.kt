package app.data.image

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null and can be reassigned after construction.
 */
data class TextToImageData(
    @c_2("url")
    var url: String? = null,
    @c_2("path")
    var path: String? = null
)
