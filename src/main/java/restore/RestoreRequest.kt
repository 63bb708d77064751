/*
 * Gson request body carrying a single value under the key file.
 */
package restore

import com.google.gson.annotations.SerializedName

data class RestoreRequest(
    @field:SerializedName("file") val file: String
)
