package logging

import android.util.Log

/** Debug logging to logcat under the caller's tag. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
