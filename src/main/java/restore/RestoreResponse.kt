package restore

import com.google.gson.annotations.SerializedName as c_2

class RestoreResponse {
    /**
     * lateinit with a private setter: reading data before it has been filled throws
     * UninitializedPropertyAccessException.
     */
    @field:c_2("data")
    lateinit var data: RestoreResponseData
        private set
}
