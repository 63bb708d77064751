package storage

import android.content.Context

/**
 * The restore module's preferences: how many restores were shown and the limit after which an
 * ad is due, and which ad formats the remote config switched on.
 */
class Storage(context: Context) {
    private val prefs = context.getSharedPreferences("restore_prefs", Context.MODE_PRIVATE)

    var shownCount: Int
        get() = prefs.getInt("shown_count", 0)
        set(value) = prefs.edit().putInt("shown_count", value).apply()

    val maxCount: Int get() = prefs.getInt("max_count", 3)
    val isInterstitialEnabled: Boolean get() = prefs.getBoolean("interstitial_enabled", true)
    val isBannerEnabled: Boolean get() = prefs.getBoolean("banner_enabled", true)
    val isNativeEnabled: Boolean get() = prefs.getBoolean("native_enabled", true)
    val isRewardedEnabled: Boolean get() = prefs.getBoolean("rewarded_enabled", true)
}
