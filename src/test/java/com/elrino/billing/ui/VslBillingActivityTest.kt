/*
 * Builds the paywall activity after the billing remote config holder and view prefs are
 * initialised with the application. It reads the Compose semantics to check that a price text
 * shows, then clicks Continue. Afterwards it checks the latest toast, that the activity is not
 * finishing and the shared purchase flag.
 */
package com.elrino.billing.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.config7.BillingRemoteConfigHolder
import billing.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs2.BillingViewPrefs

@RunWith(RobolectricTestRunner::class)
class VslBillingActivityTest {

    // The paywall opens with the bundled packages; Continue asks the store, which has no such
    // product: the screen shows the SDK's toast, stays open and premium stays locked.
    @Test
    fun continueOnThePaywallFailsAndPremiumStaysLocked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both singletons get the application before the activity is built, so they are ready when
        // the screen sets up.
        BillingRemoteConfigHolder.getInstance().init(app)
        BillingViewPrefs.getInstance().init(app, app.packageName)
        val intent = Intent(app, VslBillingActivity::class.java).putExtra("source", "home")
        val activity = Robolectric.buildActivity(VslBillingActivity::class.java, intent).setup().get()
        shadowOf(activity.mainLooper).idle()

        val nodes = semantics(activity.window.decorView)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // In Kotlin "$0" is a literal dollar sign and zero, because a template needs a name.
        // Passing texts as the message prints every text on screen when no match is found.
        assertTrue(texts.toString(), texts.any { it.contains("$0") })
        // first throws unless some node's text is exactly Continue; merged semantics place a
        // button's label on the clickable node.
        val continueButton = nodes.first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" }
        }
        continueButton.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(activity.mainLooper).idle()

        // Comparing with the resource string keeps the check independent of the message wording.
        assertEquals(app.getString(com.elrino.artimindchatbox.R.string.billing_toast_message), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(AppConfig.getInstance().isPurchased())
    }

    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }
}
