// Stand-in: the purchase manager of the maker's store SDK (not served by any registry).
// No store is reachable here: it knows no products (prices empty, micros 0, no currency), every
// purchase fails through the listener with the message the SDK gives for a product it has no
// details of, and the user stays unpaid. Only test code sets it to paid.
package billing

import ads.listener.BillingInitListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient

class AppConfig private constructor() {
    private var purchased = false
    private var listener: PurchaseListener? = null
    private val listeners = ArrayList<PurchaseListener>()

    fun isPurchased(): Boolean = purchased

    fun isPremium(): Boolean = purchased

    /** A paid user sees no ads. */
    fun isAdFree(): Boolean = purchased

    private val packages = ArrayList<PackageItem>()
    private var enabled = false

    /** Keeps the products the paywalls offer; with no store reachable none gets details. */
    fun initBilling(context: Context, items: List<PackageItem>) {
        packages.clear()
        packages.addAll(items)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }


    /** The SDK's switch that stops ad slots reloading; no store config turns it on here. */
    fun isReloadDisabled(): Boolean = false

    fun setPurchased(purchased: Boolean) {
        this.purchased = purchased
    }

    fun setPurchaseListener(listener: PurchaseListener?) {
        this.listener = listener
    }

    fun addPurchaseListener(listener: PurchaseListener) {
        listeners.add(listener)
    }

    /** Billing setup cannot reach the store: the listener hears BILLING_UNAVAILABLE right after the call. */
    fun registerBillingCallback(listener: BillingInitListener) {
        Handler(Looper.getMainLooper()).post {
            initBillingFinish = true
            listener.onBillingInitialized(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        }
    }

    private var initBillingFinish = false

    /** Whether the billing setup has answered (here always unavailable). */
    fun getInitBillingFinish(): Boolean = initBillingFinish

    /** The setup's answer comes at once, well within [timeout] ms. */
    fun setBillingListener(listener: BillingInitListener, timeout: Int) = registerBillingCallback(listener)

    /** No store: no product details come back. */
    fun queryProduct(productId: String) {}

    fun purchase(context: Context, productId: String) = fail(productId)

    fun subscribe(context: Context, productId: String) = fail(productId)

    fun purchaseLifetime(context: Context, productId: String) = fail(productId)

    fun purchaseSubscription(context: Context, productId: String) = fail(productId)

    /** Returns the store's answer, as the listener gets it. */
    private fun fail(productId: String): String {
        val message = "Not found item with id: $productId"
        listener?.onPurchaseFailed(message)
        listeners.toList().forEach { it.onPurchaseFailed(message) }
        return message
    }

    /** The store product for a paywall package id; with no store config the id is the product. */
    fun isVipBilling(): Boolean = purchased

    fun getSubscriptionId(idPackage: String): String = idPackage

    fun getLifetimeId(idPackage: String): String = idPackage

    // No product details: formatted prices are empty, amounts 0 and the currency unknown.
    fun getSubscriptionPrice(productId: String): String = ""

    fun getLifetimePrice(productId: String): String = ""

    fun getLocalizedPrice(productId: String, type: Int = 2): String = ""

    fun getFormattedPrice(productId: String, type: Int): String = ""

    fun getPriceText(productId: String): String = ""

    fun getDisplayName(productId: String): String = ""

    fun getPrice(productId: String, type: Int): Double = 0.0

    fun getPriceMicros(productId: String, type: Int): Double = 0.0

    fun getPriceAmountMicros(productId: String, type: Int): Double = 0.0

    fun getCurrency(productId: String, type: Int): String = ""

    fun getCurrencyCode(productId: String, type: Int): String = ""

    companion object {
        @JvmField
        val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
