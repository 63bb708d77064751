package app.billing

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import host.waitFor
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumRestoreTest {

    // The pending entitlement refresh (as the splash runs it) asks RevenueCat, which App configures
    // with no key and no store to reach: nothing is restored and premium stays locked.
    @Test
    fun theEntitlementRefreshRestoresNothing() {
        PremiumGate.instance.refreshPending = true
        PremiumGate.instance.applyPendingRefresh()

        // The same request again, to know when RevenueCat has answered the gate's.
        var answered = false
        Purchases.sharedInstance.getCustomerInfoWith(onError = { answered = true }, onSuccess = { answered = true })
        waitFor(step = Duration.ofMillis(100)) { answered }

        assertTrue(answered)
        assertFalse(RevenueCatManager.getInstance().hasEntitlements)
        assertFalse(PremiumGate.instance.isPremium())
    }
}
