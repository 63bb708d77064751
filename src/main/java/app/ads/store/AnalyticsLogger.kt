package app.ads.store

import android.util.Log

/**
 * Debug log lines of the ad and editor flows, by category; exceptions go to the error log.
 */
object AnalyticsLogger {
    fun log(category: String, message: String) {
        Log.d(category, message)
    }

    fun logException(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
