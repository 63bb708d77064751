package app.expand

import com.google.gson.annotations.SerializedName as JsonKey

class ExpandResponse {
    /**
     * Reading data before it has been assigned throws UninitializedPropertyAccessException.
     */
    @JsonKey(value = "data")
    lateinit var data: ExpandResponseData
        private set
}
