package app.util

import android.util.Log

/** Logs the video preview's errors and surface events to logcat. */
object ErrorLogger {
    fun log(message: String) {
        Log.e("ErrorLogger", message)
    }
}
