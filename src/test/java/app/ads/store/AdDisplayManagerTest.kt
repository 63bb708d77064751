/*
 * Checks that an action gated on a reward ad still runs when no reward ad loaded. The fake service
 * keeps the reward ad in a field. Both reward flags are switched on before onAdOpportunity, and
 * the looper is idled so the load attempt settles with the field still null.
 */
package app.ads.store

import admodel.AdInfo
import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.AiGenerateService
import prefs.AppPrefs
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdDisplayManagerTest {
    private val service = object : AiGenerateService {
        var ad: AdInfo? = null
        override fun getRewardAd() = ad
        override fun setRewardAd(ad: AdInfo?) {
            this.ad = ad
        }
        override fun getRewardAdId() = "reward"
        override fun getRewardHighAdId() = "reward_high"
    }

    @Test
    fun rewardGatedActionGoesOnWhenTheRewardCouldNotLoad() {
        val prefs = AppPrefs(ApplicationProvider.getApplicationContext())
        prefs.isShowAllDownloadRewardHigh = true
        prefs.isShowAllDownloadReward = true
        val activity = WeakReference<Activity>(Robolectric.buildActivity(Activity::class.java).setup().get())
        val manager = AdDisplayManager(prefs, service)
        manager.onAdOpportunity(activity)
        // Runs the queued main-looper work so the load attempt finishes before the null check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(service.ad)

        var ran = 0
        manager.showAdThen(activity) { ran++ }

        // Exactly one run: the action is neither dropped nor repeated.
        assertEquals(1, ran)
    }
}
