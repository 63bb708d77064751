package remoteconfig

import android.content.Context

/**
 * Holds the style and category configs (JSON) of the last remote config the splash saw.
 */
class RemoteConfigApplier private constructor(val context: Context) {
    var styleConfig = ""
        private set
    var categoryConfig = ""
        private set

    fun update(styleConfig: String, categoryConfig: String) {
        this.styleConfig = styleConfig
        this.categoryConfig = categoryConfig
    }

    companion object {
        @Volatile
        private var instance: RemoteConfigApplier? = null

        fun getInstance(context: Context): RemoteConfigApplier = instance
            ?: synchronized(this) { instance ?: RemoteConfigApplier(context.applicationContext).also { instance = it } }
    }
}
