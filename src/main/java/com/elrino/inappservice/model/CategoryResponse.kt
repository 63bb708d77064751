/*
 * List of categories read from the "items" key, and null when that key is absent.
 */
package com.elrino.inappservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
class CategoryResponse {

    @SerializedName("items")
    var items: ArrayList<CategoryItemResponse>? = null
}
