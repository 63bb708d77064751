/*
 * Gson-mapped wrapper; data can only be set from outside by deserialization.
 */
package app.expand

import com.google.gson.annotations.SerializedName

class ExpandResponse {
    @SerializedName(value = "data")
    lateinit var data: ExpandResponseData
        private set
}
