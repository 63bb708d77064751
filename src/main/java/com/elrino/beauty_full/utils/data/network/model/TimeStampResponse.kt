/*
 * Gson wrapper; data stays null when the JSON lacks it.
 */
package com.elrino.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeStampResponse(
    @SerializedName("data") val data: DataTimeStamp? = null
)
