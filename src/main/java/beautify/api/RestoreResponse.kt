package beautify.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * Reading data before it has been assigned throws UninitializedPropertyAccessException.
 */
class RestoreResponse {
    @c_2("data") lateinit var data: RestoreResponseData
}
