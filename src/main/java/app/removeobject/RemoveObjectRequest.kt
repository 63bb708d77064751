/*
 * Gson body carrying private file and mask strings under those keys.
 */
package app.removeobject

import com.google.gson.annotations.SerializedName

data class RemoveObjectRequest(
    @SerializedName("file") private val file: String,
    @SerializedName("mask") private val mask: String,
)
