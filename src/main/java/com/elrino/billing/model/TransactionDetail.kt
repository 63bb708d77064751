package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The fields the app reads from a store purchase's JSON receipt.
 */
@Keep
data class TransactionDetail(
    @SerializedName("orderId")
    val orderId: String = "",
    @SerializedName("purchaseToken")
    val purchaseToken: String = ""
)
