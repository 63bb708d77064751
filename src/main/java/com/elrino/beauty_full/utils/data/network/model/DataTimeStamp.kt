package com.elrino.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class DataTimeStamp(
    @c_2("timestamp") val timestamp: Long,
    @c_2("timestring") val timestring: String
)
