package app.common

import com.google.gson.annotations.SerializedName

/** A list answer of the backend: its items under "data"."items". */
data class ListResponse<T>(@SerializedName("data") val data: Items<T>?) {
    data class Items<T>(@SerializedName("items") val items: List<T>?)
}
