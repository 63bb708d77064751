/*
 * Selects the weekly plan and buys it with no store product available. It checks that the failure
 * message reaches the listener registered on the app config and that the premium gate stays off.
 */
package app.iap

import android.app.Activity
import app.billing.PremiumGate
import billing.AppConfig
import billing.PurchaseListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseTest {
    private val failures = mutableListOf<String>()

    @After
    fun tearDown() {
        // The app config is a shared instance, so its listener and purchased flag are reset after
        // each test.
        AppConfig.getInstance().setPurchaseListener(null)
        AppConfig.getInstance().setPurchased(false)
    }

    @Test
    fun buyingTheSelectedPlanFailsAndPremiumStaysLocked() {
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(productId: String, token: String) = Unit
            override fun onPurchaseFailed(message: String) { failures += message }
            override fun onPurchaseCancelled() = Unit
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = SubscriptionViewModel()
        viewModel.selectPackage(SubType.Weekly)

        viewModel.purchase(activity, "screen_setting_banner_sub")

        // Checked right after the purchase call, so the failure must be reported before that call
        // returns.
        assertEquals(listOf("Not found item with id: artimind.vip.weekly.v203"), failures)
        assertFalse(PremiumGate.getInstance().isPremium())
    }
}
