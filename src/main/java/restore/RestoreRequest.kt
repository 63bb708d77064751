package restore

import com.google.gson.annotations.SerializedName as c_2

/**
 * file is non-null with no default, so every request must supply it.
 */
data class RestoreRequest(
    @field:c_2("file") val file: String
)
