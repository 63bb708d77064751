/*
 * Builds paywall config and design-system objects by parsing JSON with Gson. Remote JSON from
 * BillingRemoteConfigHolder is tried first, and raw resources bundled in the app are the fallback.
 * A failed remote parse is logged and falls through to the local loaders. Those return null when
 * the resource cannot be read or parsed, so callers must handle null. Prices are formatted from
 * AppConfig micro-unit values, the screen list is read from the remote extra value, and links are
 * opened with an ACTION_VIEW intent.
 */
package app.paywall2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import app.config7.BillingRemoteConfigHolder

import billing.R

import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import com.google.gson.Gson

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import billing.AppConfig

/**
 * Handles loading of paywall configurations from remote and local sources
 */
object PayWallConfigLoader {

    /**
     * Loads paywall config with remote fallback to local
     */
    fun loadConfig(context: Context): VslPayWallConfig? {
        // An empty remote string skips Gson entirely; a non-empty but malformed one throws and
        // lands in the catch below.
        return if (BillingRemoteConfigHolder.instance.getConfigJson().isNotEmpty()) {
            try {
                Gson().fromJson(
                    BillingRemoteConfigHolder.instance.getConfigJson(),
                    VslPayWallConfig::class.java
                )
            } catch (e: Exception) {
                BillingLogger.logError("PayWallConfig", "Get from remote error: $e", e)
                loadLocalConfig(context)
            }
        } else {
            loadLocalConfig(context)
        }
    }

    /**
     * Loads design system with remote fallback to local
     */
    fun loadSystem(context: Context): VslPayWallSystem? {
        // Same order as loadConfig with the test inverted: empty remote JSON goes straight to the
        // bundled resource.
        return if (BillingRemoteConfigHolder.instance.getSystemJson().isEmpty()) {
            loadLocalSystem(context)
        } else {
            try {
                Gson().fromJson(
                    BillingRemoteConfigHolder.instance.getSystemJson(),
                    VslPayWallSystem::class.java
                )
            } catch (e: Exception) {
                BillingLogger.logError("PayWallDesignSystem", "Get from remote error: $e", e)
                loadLocalSystem(context)
            }
        }
    }

    /** The screens that show the paywall's entry ("home", ...), from the remote paywall_extra list. */
    fun getPaywallScreens(): List<String> =
        BillingRemoteConfigHolder.instance.getExtraValue().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    fun getRemoteSystemJson(): String {
        return BillingRemoteConfigHolder.instance.getRemoteSystemJson()
    }

    /**
     * Loads local paywall config
     */
    fun loadLocalConfig(context: Context): VslPayWallConfig? {
        try {
            // Any failure here, whether a missing resource or bad JSON, is caught below and yields
            // null rather than a further fallback.
            val inputStream = context.resources.openRawResource(R.raw.paywall_config)
            val jsonString =
                inputStream.bufferedReader().use { it.readText() }
            return Gson().fromJson(jsonString, VslPayWallConfig::class.java)
        } catch (e: Exception) {
            BillingLogger.logError("PayWallConfig", "Get from local error: $e", e)
            return null
        }
    }

    /**
     * Loads local design system
     */
    fun loadLocalSystem(context: Context): VslPayWallSystem? {
        try {
            val inputStream = context.resources.openRawResource(R.raw.paywall_system)
            val jsonString =
                inputStream.bufferedReader().use { it.readText() }
            return Gson().fromJson(jsonString, VslPayWallSystem::class.java)
        } catch (e: Exception) {
            BillingLogger.logError("PayWallDesignSystem", "Get from local error: $e", e)
            return null
        }
    }
    /**
     * Formats price with currency for display
     */
    fun formatPrice(productId: String, index: Int, divisor: Double): String {
        val priceInMicroUnits = AppConfig.getInstance().getPriceMicros(productId, index)
        val priceInUnits = priceInMicroUnits / 1000000 / divisor
        val currencyCode = AppConfig.getInstance().getCurrency(productId, index)

        // The formatter uses the device's default locale for symbol placement and separators; only
        // the currency is overridden below.
        val formatter = NumberFormat.getCurrencyInstance()
        // No fraction digits are shown, so the amount is rounded to a whole unit by NumberFormat's
        // default HALF_EVEN mode, e.g. 12.5 becomes 12 and 13.5 becomes 14.
        formatter.maximumFractionDigits = 0

        // An empty currency code falls back to US dollars; a non-empty code that is not a valid
        // ISO 4217 code makes Currency.getInstance throw IllegalArgumentException, which is not
        // caught here.
        if (currencyCode.isEmpty()) {
            formatter.currency = Currency.getInstance(
                Locale(
                    "en",
                    "US"
                )
            )
        } else {
            formatter.currency = Currency.getInstance(currencyCode)
        }

        return formatter.format(priceInUnits)
    }

    /**
     * Opens external link
     */
    fun openLink(context: Context, link: String) {
        try {
            // Only ActivityNotFoundException is handled, with a short toast; any other exception
            // from startActivity propagates to the caller.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast
                .makeText(
                    context,
                    "Cannot find any application to open it !",
                    Toast.LENGTH_SHORT
                ).show()
        }
    }
}
