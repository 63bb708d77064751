/*
 * Wraps the RevenueCat SDK behind one shared instance. initPurchases configures the SDK.
 * checkSubscriptionStatus reads the customer's active entitlements, looks up each entitlement's
 * product, and sorts the products into subscription and in-app id lists before reporting
 * ownership. fetchOfferings returns either the current offering or one chosen by id. All results
 * arrive through callbacks from the SDK, and customer-info and product failures are only logged,
 * never passed to onCompleted.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.config.BuildConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.StoreProduct

class RevenueCatManager {
    private val TAG = "RevenueCatManager"
    /**
     * Both lists keep ids from every earlier lookup and are never emptied, so a repeated id is
     * added again and ownership stays true once any id was recorded.
     */
    private val inAppProductIds = ArrayList<String>()
    private val subscriptionProductIds = ArrayList<String>()

    /**
     * False until a customer-info request succeeds; PremiumGate reads it, and only
     * handleCustomerInfo writes it.
     */
    var hasEntitlements: Boolean = false
        private set

    companion object {
        private val instance = RevenueCatManager()

        fun getInstance() = instance

        fun get() = instance
    }

    // Function to check subscription status
    fun checkSubscriptionStatus(onCompleted: (Boolean) -> Unit) {
        // Check customer's status
        Purchases.Companion.sharedInstance.getCustomerInfoWith(
            onError = { error -> logCustomerInfoError(error = error) },
            onSuccess = { customerInfo ->
                handleCustomerInfo(customerInfo = customerInfo, onCompleted = onCompleted)
            })
    }

    // Handle the customer info and get product IDs
    private fun handleCustomerInfo(customerInfo: CustomerInfo, onCompleted: (Boolean) -> Unit) {
        // Set from active entitlements alone, before and independent of the product lookups below.
        hasEntitlements = !customerInfo.entitlements.active.isEmpty()
        Log.d(TAG, "user joined in ${customerInfo.entitlements.active.size} entitlements")

        // Each active entitlement gets its own product request, and each success calls
        // onCompleted. So onCompleted may run several times, or not at all when there is no active
        // entitlement.
        customerInfo.entitlements.active.forEach { entitlement ->
            Purchases.Companion.sharedInstance.getProductsWith(
                listOf(entitlement.value.productIdentifier),
                { error -> logProductsError(error = error) },
                { products ->
                    handleStoreProducts(products = products, onCompleted = onCompleted)
                }
            )
        }
    }

    private fun logProductsError(error: PurchasesError) {
        Log.e(TAG, "checkSubscriptionStatus: error $error")
    }

    private fun handleStoreProducts(
        products: List<StoreProduct>, onCompleted: (Boolean) -> Unit
    ) {
        // Types other than SUBS and INAPP are only logged and do not count toward ownership.
        products.forEach { product ->
            when (product.type) {
                ProductType.SUBS -> subscriptionProductIds.add(product.id)
                ProductType.INAPP -> inAppProductIds.add(product.id)
                else -> Log.d(TAG, "unknown product: ${product.id}")
            }
        }

        Log.d(TAG, "SUB: user owns ${subscriptionProductIds.size} items")
        Log.d(TAG, "INAPP: user owns ${inAppProductIds.size} items")

        val ownsProducts =
            (inAppProductIds.isNotEmpty() || subscriptionProductIds.isNotEmpty())
        onCompleted(ownsProducts)
    }

    private fun logCustomerInfoError(error: PurchasesError) {
        Log.e(TAG, "checkSubscriptionStatus: error $error")
    }

    fun fetchOfferings(
        offeringId: String?, onSuccess: (Offering?) -> Unit, onError: (() -> Unit)? = null
    ) {
        Purchases.Companion.sharedInstance.getOfferingsWith(
            onSuccess = { offerings ->
                deliverOffering(offeringId, offerings, onSuccess)
            },
            onError = { error ->
                logOfferingsError(error, onError)
            }
        )
    }

    private fun logOfferingsError(error: PurchasesError, onError: (() -> Unit)?) {
        Log.e(TAG, "fetchOfferings: error ${error}")

        // The error also goes to Crashlytics as a Throwable carrying its text, before the optional
        // onError runs.
        FirebaseCrashlytics.getInstance().recordException(Throwable(error.toString()))

        onError?.invoke()
    }

    private fun deliverOffering(
        offeringId: String?, offerings: Offerings, onSuccess: (currentOffering: Offering?) -> Unit
    ) {
        val currentOffering =
            if (offeringId.isNullOrEmpty()) offerings.current else offerings[offeringId]
        onSuccess.invoke(currentOffering)
    }

    /**
     * The other methods use Purchases.sharedInstance, so this configure step has to run before
     * them.
     */
    fun initPurchases(context: Context, googleApiKey: String) {
        if (BuildConfig.DEBUG) {
            Purchases.logLevel = LogLevel.DEBUG
        }
        // Times configure in milliseconds, only for the debug log below.
        val startMs = System.currentTimeMillis()
        Purchases.configure(
            PurchasesConfiguration.Builder(
                context,
                googleApiKey
            ).build()
        )
        val endMs = System.currentTimeMillis()
        Log.d(TAG, "initPurchase: end after ${(endMs - startMs)}")
    }

}
