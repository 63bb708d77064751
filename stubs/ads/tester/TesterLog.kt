// Stand-in: the tester log of the maker's ad SDK (not served): writes to logcat at debug level.
package ads.tester

import android.util.Log

object TesterLog {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun print(tag: String, message: String) = log(tag, message)
}
