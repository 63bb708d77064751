// Stand-in: the native ad preload store of the maker's ad SDK (not served). No native ad ever
// loads: a preload fails at once and leaves nothing cached under its key.
package app.nativeads

import android.app.Activity
import adrequest.AdPreloadRequest
import android.util.Log

class NativeAdRepository private constructor() {
    fun preload(key: String, activity: Activity, request: AdPreloadRequest) {
        Log.d("NativeAdRepository", "KEY[$key] preload $request failed: ad network unavailable")
    }

    companion object {
        private val instance = NativeAdRepository()

        @JvmStatic
        fun getInstance(): NativeAdRepository = instance
    }
}
