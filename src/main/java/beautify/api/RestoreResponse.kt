/*
 * Gson wrapper; if the JSON lacks data, reading it throws UninitializedPropertyAccessException.
 */
package beautify.api

import com.google.gson.annotations.SerializedName

class RestoreResponse {
    @SerializedName("data") lateinit var data: RestoreResponseData
}
