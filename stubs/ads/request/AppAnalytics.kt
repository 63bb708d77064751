// Stand-in: the ad SDK's app-resume ad manager (not served). It never shows an ad on resume; it
// only keeps whether an interstitial is on screen, the activities excluded from resume ads and
// whether the user left for a purchase or a link, when no resume ad may show.
package ads.request

import android.util.Log

class AppAnalytics private constructor() {
    var isInterstitialShowing = false
        private set

    fun setInterstitialShowing(showing: Boolean) {
        isInterstitialShowing = showing
    }

    /** Whether the next return to the app comes back from a share target, when no resume ad may show. */
    var isReturningFromShare = false
        private set

    fun logShareClick() {
        isReturningFromShare = true
    }

    /** Paywall events go to the SDK's log (logcat here). */
    fun logPaywallShown() {
        Log.d("AppAnalytics", "paywall shown")
    }

    fun logPaywallClosed() {
        Log.d("AppAnalytics", "paywall closed")
    }

    /** Sends the queued resume events; the stand-in queues none. */
    fun flush() {
    }

    /** The user leaves for a share target; no resume ad shows here on the way back either. */
    fun onExternalShare() = Unit

    /** A tap that leaves for another app; no resume ad shows on the way back. */
    fun trackClick() = Unit


    /** Activities on which no resume ad may show (the paywall). */
    private val excluded = HashSet<Class<*>>()

    /** Whether the next return to the app comes back from a purchase flow or an external link. */
    var isResumeSkipped = false
        private set

    fun excludeActivity(activity: Class<*>) {
        excluded.add(activity)
    }

    fun onStartPurchase() {
        isResumeSkipped = true
    }

    fun onOpenExternalLink() {
        isResumeSkipped = true
    }

    fun onPurchaseCancelled() {
        isResumeSkipped = false
    }

    companion object {
        private val instance = AppAnalytics()

        @JvmStatic
        fun getInstance(): AppAnalytics = instance

        @JvmStatic
        fun get(): AppAnalytics = instance
    }
}
