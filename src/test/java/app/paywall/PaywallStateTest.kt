package app.paywall

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.config7.BillingRemoteConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallStateTest {

    // No remote config and no store: the paywall reads its bundled config and system, offers their
    // packages, and prices them from the store's empty answer.
    @Test
    fun paywallFallsBackToBundledPackages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BillingRemoteConfigHolder.getInstance().init(app)
        val viewModel = PurchaseViewModel()
        viewModel.startBilling(app)
        val state = viewModel.billingClient

        assertEquals("artimind.vip.weekly.v203", state.getWeeklyPackageId())
        assertEquals("artimind.vip.yearly.v203.notrial", state.getYearlyPackageId())
        assertEquals("", state.getMonthlyPackageId())
        assertEquals(Color(0xFFFFFFFF), state.getWeeklyTitleColor())
        assertNotEquals(Color.Unspecified, state.getBackgroundColor())
        assertEquals("$0", state.getYearlyPrice())
    }
}
