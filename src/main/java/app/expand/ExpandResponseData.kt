package app.expand

import json.JsonKey

/**
 * path may be null while url never is; both default to empty.
 */
data class ExpandResponseData(
    @JsonKey(value = "path") val path: String? = "",
    @JsonKey(value = "url") val url: String = ""
)
