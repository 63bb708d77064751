/*
 * Writes Android error and info logs under tags made from VslBilling_ plus the caller's tag.
 */
package app.paywall2

import android.util.Log

object BillingLogger {

    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e("VslBilling_$tag", "e: $message", throwable)
    }

    fun logInfo(tag: String, message: String) {
        Log.i("VslBilling_$tag", message)
    }
}
