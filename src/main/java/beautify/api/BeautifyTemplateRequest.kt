package beautify.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * makeupImage and style default to null, so only file must be supplied.
 */
data class BeautifyTemplateRequest(
    @c_2("file") val file: String,
    @c_2("makeupImage") val makeupImage: String? = null,
    @c_2("style") val style: String? = null,
)
