/*
 * Gson model of a category: its "_id", project, name, type and styles list, each null when its key
 * is missing.
 */
package com.elrino.inappservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
open class CategoryItemResponse {

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("project")
    var project: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("styles")
    var styles: ArrayList<StyleItemResponse>? = null

}
