/*
 * Gson response wrapper; reading data before parsing fills it throws.
 */
package restore

import com.google.gson.annotations.SerializedName

class RestoreResponse {
    @field:SerializedName("data")
    lateinit var data: RestoreResponseData
        private set
}
