package restore

import com.google.gson.annotations.SerializedName as c_2

/**
 * path may be null, but url never is; both default to empty.
 */
data class RestoreResponseData(
    @field:c_2("path") val path: String? = "",
    @field:c_2("url") val url: String =""
)
