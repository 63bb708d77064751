package tracking

import android.content.Context
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.datetime.Clock

/**
 * The paywalls' subscription events, each with the package and the place the paywall was opened
 * from, and the start of the sale countdown.
 */
object PackageInfoHelper {
    fun logViewSubscription(trigger: String) {
        AnalyticsLogger.logEventWithParams("iap_view", mapOf("info_trigger" to trigger))
    }

    fun logClickSubscribe(trigger: String, productId: String) {
        AnalyticsLogger.logEventWithParams(
            "iap_subscribe_click",
            mapOf("info_package_id" to productId, "info_trigger" to trigger)
        )
    }

    fun logPurchaseSuccess(trigger: String, productId: String) {
        AnalyticsLogger.logEventWithParams(
            "purchase_success",
            mapOf("info_package_id" to productId, "info_trigger" to trigger)
        )
    }

    fun logOnboardingClickSubscribe(productId: String) {
        AnalyticsLogger.logEventWithParams("onboarding_subscribe_click", mapOf("info_package_id" to productId))
    }

    fun logOnboardingPurchaseSuccess(productId: String) {
        AnalyticsLogger.logEventWithParams("onboarding_purchase_success", mapOf("info_package_id" to productId))
    }

    /** The onboarding paywall is about to open: its view is logged as the onboarding's. */
    fun prepareForPaywall() {
        logViewSubscription("onboarding")
    }

    fun logSubscriptionDestroy() {
        AnalyticsLogger.logEvent("iap_close")
    }

    /** Whether the paywall was opened from a named trigger (a place in the app), not from none. */
    fun isDefined(trigger: String): Boolean = trigger.isNotBlank()

    /** The weekly package a convert paywall offers when no trigger names one. */
    fun getDefaultProductId(context: Context): String = "artimind.vip.weekly.v203"

    /** The weekly package for the place the paywall was opened from: onboarding has its own. */
    fun getProductId(context: Context, trigger: String): String =
        if (trigger == "TRIGGER_AT_ONBOARDING") "artimind.vip.weekly.onboarding" else getDefaultProductId(context)

    /** The trigger's package beside the default one. */
    fun getProductIdPair(context: Context, trigger: String): Pair<String?, String?> =
        getProductId(context, trigger) to getDefaultProductId(context)

    /**
     * Starts the sale countdown now: SaleCountdownTimer counts from this stored start time.
     */
    fun startSale() {
        AppPreferences.getInstance().setStartedTime(Clock.System.now().toString())
    }
}
