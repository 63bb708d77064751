/*
 * Generic wrapper whose payload is read from the "data" key and defaults to null.
 */
package com.elrino.inappservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(
    @SerializedName("data")
    val data: T? = null,
)
