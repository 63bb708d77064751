// Stand-in: the ad SDK's app-resume ad manager (not served). It never shows an ad on resume; it
// only keeps whether an interstitial is on screen, the activities excluded from resume ads and
// whether the user left for a purchase, a share target or a link, when no resume ad may show.
package ads.request

import android.util.Log

class AppAnalytics private constructor() {
    var isInterstitialShowing = false
        private set

    fun setInterstitialShowing(showing: Boolean) {
        isInterstitialShowing = showing
    }

    /** A full-screen native page is on screen or left; it counts as a full-screen ad showing. */
    fun onPageShown() = setInterstitialShowing(true)

    fun onPageHidden() = setInterstitialShowing(false)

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

    /** Activities on which no resume ad may show (the paywall). */
    private val excluded = HashSet<Class<*>>()

    /** Whether the next return to the app comes back from a purchase flow, a share target or a link. */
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

    /** The callers' names for leaving to share, to report by email or to another app. */
    fun logShareClick() = onOpenExternalLink()

    fun onExternalShare() = onOpenExternalLink()

    fun trackClick() = onOpenExternalLink()

    fun trackShareClick() = onOpenExternalLink()

    fun logReportClick() = onOpenExternalLink()

    /** Off while an app update is pending: no resume ad may interrupt it. */
    var isAppResumeEnabled = true
        private set

    fun disableAppResume() {
        isAppResumeEnabled = false
    }

    fun enableAppResume() {
        isAppResumeEnabled = true
    }

    fun onPurchaseCancelled() {
        isResumeSkipped = false
    }

    /** The US home's names: no resume ad while it is away in the update flow or a paywall, and again after. */
    fun enableTracking() = onStartPurchase()

    fun disableTracking() = onPurchaseCancelled()

    companion object {
        private val instance = AppAnalytics()

        @JvmStatic
        fun getInstance(): AppAnalytics = instance

        @JvmStatic
        fun get(): AppAnalytics = instance
    }
}
