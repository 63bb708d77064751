// Stand-in: the ad SDK's app-resume ad manager (not served). It never shows an ad on resume; it
// only keeps whether an interstitial is on screen, when no resume ad may show.
package ads.request

class AppAnalytics private constructor() {
    var isInterstitialShowing = false
        private set

    fun setInterstitialShowing(showing: Boolean) {
        isInterstitialShowing = showing
    }

    /** The user leaves for a share target; no resume ad shows here on the way back either. */
    fun onExternalShare() = Unit

    /** Nothing is queued here, so there is nothing to send. */
    fun flush() = Unit

    /** A tap that leaves for another app; no resume ad shows on the way back. */
    fun trackClick() = Unit

    companion object {
        private val instance = AppAnalytics()

        @JvmStatic
        fun getInstance(): AppAnalytics = instance
    }
}
