/*
 * Builds AppContainer once, with an analytics sink that ignores every call and a module whose
 * counter and ad config are backed by preferences. It then checks the enhance view model's reward
 * gate. With the free enhance used up, the gate applies; when no reward ad is ready, the enhance
 * callback runs at once. Idling the main looper lets the follow-up ad request fail, after which no
 * ad is held and no config item is selected.
 */
package app.container

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.ads.config.AdConfigRepository
import app.ads.config.PrefShowCounter
import app.ads.store.CurrentAdHolder
import app.enhance.AnalyticsSink
import app.enhance.SpanCounter
import app.enhance.StyleScreen
import app.enhance.StyleScreenState
import com.elrino.artimindchatbox.utils.AppPreferences
import enhance.edit.EnhanceEditViewModel
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class EnhanceRewardGateTest {

    private fun initContainer() {
        // AppContainer is process-wide; if appContext can already be read, an earlier test set it
        // up, so init is not called again.
        if (runCatching { AppContainer.appContext }.isSuccess) return
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppPreferences.init(context)
        val prefs = AppPreferences.getInstance()
        val sink = object : AnalyticsSink {
            override fun setPendingActivity(originImage: String?, activityRef: WeakReference<Activity>) {}
            override fun clearPending() {}
            override fun recordFullEvent(currentPath: String?, originImage: String?, activityRef: WeakReference<Activity>, feature: String, optionType: String, styleList: String, sdkVersion: String, useAi: Boolean) {}
            override fun recordDuration(status: String, failReason: String, durationMs: Long) {}
            override fun openLink(activity: Activity, originImage: String, pathAfterGen: String?, useAi: Boolean) {}
            override fun recordError(screen: String) {}
        }
        // The module is assembled by delegation: SpanCounter calls go to PrefShowCounter and
        // StyleScreenState calls go to AdConfigRepository, both over the same preferences.
        val module = object : StyleScreen, SpanCounter by PrefShowCounter(prefs), StyleScreenState by AdConfigRepository(prefs) {}
        AppContainer.init(context, sink, module)
    }

    @Test
    fun rewardGatedEnhanceGoesOnWhenTheRewardCannotLoad() {
        initContainer()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = AppContainer.viewModelCreator.createViewModel(activity, EnhanceEditViewModel::class.java)
        // The free enhance (one by default) is used up, so the reward gate applies.
        AppContainer.serviceRegistry.storage.setEnhanceGenCount(1)
        assertTrue(viewModel.shouldShowRewardAd())

        var enhanced = false
        viewModel.showRewardAdThen(WeakReference(activity)) { enhanced = true }
        // No reward ad was ready: the enhance goes on at once.
        assertTrue(enhanced)
        // The looper is idled twice, so work posted during the first pass also runs before the
        // assertions.
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper()
        // The reward requested for next time failed too; nothing is left loading.
        assertNull(CurrentAdHolder.currentAd)
        assertNull(AppContainer.adsConfig.selectedItem)
    }
}
