package app.expand

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * path may be null while url never is; both default to empty.
 */
data class ExpandResponseData(
    @JsonKey(value = "path") val path: String? = "",
    @JsonKey(value = "url") val url: String = ""
)
