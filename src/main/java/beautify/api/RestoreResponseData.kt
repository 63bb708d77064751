package beautify.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * path may be null even though it defaults to ""; url is never null.
 */
data class RestoreResponseData(
    @c_2("path") val path: String? = "",
    @c_2("url") val url: String = ""
)
