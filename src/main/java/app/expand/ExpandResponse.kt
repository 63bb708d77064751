package app.expand

import json.JsonKey

class ExpandResponse {
    /**
     * Reading data before it has been assigned throws UninitializedPropertyAccessException.
     */
    @JsonKey(value = "data")
    lateinit var data: ExpandResponseData
        private set
}
