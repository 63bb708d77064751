// Stand-in: the ad SDK's record of whether a full-screen ad is on screen (not served).
package tracking

class AdDisplayTracker private constructor() {
    var isFullScreenAdShowing = false
        private set

    fun setFullScreenAdShowing(showing: Boolean) {
        isFullScreenAdShowing = showing
    }

    companion object {
        private val instance = AdDisplayTracker()

        @JvmStatic
        fun getInstance(): AdDisplayTracker = instance
    }
}
