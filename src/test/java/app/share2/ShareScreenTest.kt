/*
 * Checks the Compose share screen end to end. With Koin started and an X package installed, the
 * screen is rendered around a content image and its clickable share items are found through the
 * semantics tree. Tapping the first item must start an ACTION_SEND intent aimed at the X package
 * and carrying the image. The onShare callback builds a ShareLauncher for the tapped target, so
 * the whole path from button to started intent is exercised. Koin is stopped after each test so
 * the next test starts without a global Koin context.
 */
package app.share2

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.ads.store.KoinStarter
import app.share.ShareLauncher
import app.share.ShareTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import config.AppInfo
import config.AppInfoConfig
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareScreenTest {
    init {
        host.forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // The share screen offers X, Instagram, Facebook, Messenger and more; tapping X hands the
    // image to the X app.
    @Test
    fun tappingXSharesTheImageWithTheXApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        KoinStarter.startKoin(context, listOf(module { single<AppInfo> { AppInfoConfig() } }))
        // Registers com.twitter.android with the shadow package manager. This is the package the
        // sent intent is later expected to name.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.twitter.android"
            applicationInfo = ApplicationInfo().apply { packageName = "com.twitter.android" }
        })
        // The same Uri is given to the screen's state and to the launcher, and it is the
        // EXTRA_STREAM value the last assertion expects.
        val image = Uri.parse("content://com.elrino.artimindchatbox.provider/cache/share.png")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ShareScreen(
                bannerAdHelper = null,
                uiState = ShareModel(imageShare = image),
                onBackClickAction = {},
                onBackHome = {},
                onContinueEdit = {},
                onShare = { target ->
                    ShareLauncher.Builder().setImageUri(image).build().apply { setTarget(target) }.share(activity)
                },
            )
        }
        // Draining the main looper lets the first composition run, so the semantics tree exists
        // before it is searched.
        shadowOf(activity.mainLooper).idle()

        // Keeps nodes that have a click action and whose content description contains More
        // Application. Their count must equal the number of ShareTarget entries, one item per
        // target.
        val shareItems = semantics(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("More Application")
        }
        assertEquals(ShareTarget.entries.size, shareItems.size)
        // The first item's click action is called directly. The test expects it to be the X
        // target; the action is nullable, hence the !!.
        shareItems[0].config[SemanticsActions.OnClick].action!!.invoke()

        // nextStartedActivity takes the first intent the activity started since the last read.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.twitter.android", sent.`package`)
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /**
     * Walks the view tree depth first and collects the merged semantics nodes of each Compose root
     * it meets. With merging on, a clickable item carries its children's descriptions. Plain leaf
     * views add nothing, so a tree without Compose content gives an empty list.
     */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }
}
