/*
 * Formats prices for a paywall and looks up product ids through PackageInfoHelper, using trigger
 * to choose which product applies.
 */
package app.pricing

import android.content.Context
import androidx.lifecycle.ViewModel
import billing.AppConfig
import java.text.NumberFormat
import java.util.Currency
import tracking.PackageInfoHelper

open class PricingViewModel : ViewModel() {
    /**
     * Both trigger-based lookups read this value, so set it before calling them.
     */
    var trigger: String = "TRIGGER_AT_ONBOARDING"

    fun formatCurrency(amount: Double, currencyCode: String): String? {
        if (currencyCode.isEmpty()) return ""
        val nf = NumberFormat.getCurrencyInstance()
        nf.maximumFractionDigits = 0
        // A non-empty code that is not a valid currency makes Currency.getInstance throw
        // IllegalArgumentException.
        nf.currency = Currency.getInstance(currencyCode)
        return nf.format(amount)
    }

    fun getDefaultProductId(context: Context): String {
        return PackageInfoHelper.getDefaultProductId(context)
    }

    fun getTriggerProductId(context: Context): String {
        return PackageInfoHelper.getProductId(context, trigger)
    }

    fun getTriggerProductPair(context: Context): Pair<String?, String?> {
        return PackageInfoHelper.getProductIdPair(context, trigger)
    }

    fun getFormattedPrice(packageId: String): String? {
        val rawPrice = AppConfig.getInstance().getPrice(packageId, 2)
        val currencyCode = AppConfig.getInstance().getCurrency(packageId, 2)
        // Spreads the raw price over 52 weeks and scales it down by 1,000,000
        val price = rawPrice / 52000000
        // For example, a raw price of 104,000,000 gives 2, shown with no decimals, such as "$2"
        // for USD in a US locale.
        return formatCurrency(price.toDouble(), currencyCode)
    }
}
