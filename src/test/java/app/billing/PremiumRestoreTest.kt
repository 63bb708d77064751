package app.billing

import android.os.Looper
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
        for (i in 0 until 100) {
            if (answered) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        assertTrue(answered)
        assertFalse(RevenueCatManager.getInstance().hasEntitlements)
        assertFalse(PremiumGate.instance.isPremium())
    }
}
