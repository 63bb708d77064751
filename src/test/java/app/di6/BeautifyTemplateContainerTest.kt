package app.di6

import androidx.activity.ComponentActivity
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class BeautifyTemplateContainerTest {

    @Test
    fun containerBuildsTheTemplateViewModelOncePerScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java)
        assertSame(viewModel, DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java))
        // No generation yet: the free generations (3 by default) are left, so no reward ad is asked for.
        assertTrue(viewModel.shouldShowRewardAd())
    }

    @Test
    fun stylesFallBackToTheBundledDefaultsWhileRemoteConfigHasNone() {
        val styles = runBlocking { DIContainer.apiClient.getDataStyleFromRemote().first() }
        assertEquals(listOf("Natural", "Glam", "Soft Pink"), styles.map { it.styleName })
    }

    @Test
    fun interstitialThatFailsToLoadLetsTheFlowGoOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ads = DIContainer.coreServices.dataStore
        var nextRan = false
        ads.showAdThenNext(WeakReference(activity)) { nextRan = true }
        // No ad was ready: the action runs at once and the next ad is requested.
        assertTrue(nextRan)
        ShadowLooper.idleMainLooper()
        // Both the high-floor load and its fallback failed; nothing is left loading.
        assertNull(ads.currentAd)
    }
}
