/*
 * Gson wrapper holding a mutable RemoveObjectData under the key data.
 */
package app.removeobject

import com.google.gson.annotations.SerializedName

data class RemoveObjectResponse(
    @SerializedName("data") var data: RemoveObjectData,
)
