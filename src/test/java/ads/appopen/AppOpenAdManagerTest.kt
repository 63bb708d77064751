/*
 * Checks the order of callbacks when a shown app-open ad is dismissed: the next action runs before
 * the close callback. The fake ad dismisses itself inside show, so the whole flow runs
 * synchronously and the list can be checked right after showAd.
 */
package ads.appopen

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    @Test
    fun closingAShownAppOpenAdRunsTheNextActionAndTheCloseCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An ad the user closes as soon as it shows.
        val ad = object : AppOpenAd() {
            var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
                this.callback = callback
            }
            override fun show(activity: Activity) {
                // The non-null assertion throws if show is called before a content callback is
                // set.
                callback!!.onAdDismissedFullScreenContent()
            }
        }
        var loaded: AppOpenResult.AdmobAppOpen? = null
        // The ad goes through the load callback to obtain an AdmobAppOpen result that wraps it, as
        // a real load would.
        AppOpenAdManager.AppOpenLoadCallback(ListenerManager(), { loaded = it }, {}).onAdLoaded(ad)

        val calls = mutableListOf<String>()
        // Only the last two callbacks record anything, so the list order shows which of the two
        // ran first.
        AppOpenAdManager.showAd(activity, loaded!!, {}, {}, { calls += "next" }, { calls += "close" })

        assertEquals(listOf("next", "close"), calls)
    }
}
