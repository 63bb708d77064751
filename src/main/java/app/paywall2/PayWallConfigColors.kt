/*
 * Keeps one shared paywall config and turns it into a colour name for each paywall element. Each
 * resolver walks a null-safe chain from config down to one field. If config, any section on the
 * way or the field itself is null, it returns a fixed default name. The results are palette names
 * such as "primary" or "text_primary_light", which match entries in PayWallSystemColors, and are
 * not colour values. Until loadConfig runs, every resolver returns its default.
 */
package app.paywall2

import android.content.Context
import com.elrino.billing.model.VslPayWallConfig

object PayWallConfigColors {
    /**
     * Exposed to Java as a plain static field, so Java callers can read or replace the config
     * directly without going through loadConfig.
     */
    @JvmField
    var config: VslPayWallConfig? = null

    fun resolveBackgroundOverlay(): String {
        // For example, with config set but backgroundOl null, the result is "background_overlay1",
        // the same as with no config at all.
        return config?.backgroundOl ?: "background_overlay1"
    }

    fun resolveBgColor(): String {
        return config?.bgColor ?: "background_color1"
    }

    fun resolveCancelAnytimeColor(): String {
        return config?.cancelAnytime?.cancelAnytimeColor ?: "text_primary_light"
    }

    fun resolveContinueButtonColor(): String {
        return config?.continueButton?.continueButtonColor ?: "text_primary_dark"
    }

    fun resolveContinueButtonObjectColor(): String {
        // The button body defaults to the gradient palette entry, while its text above defaults to
        // "text_primary_dark".
        return config?.continueButton?.continueButtonObjectColor ?: "gradiant"
    }

    fun resolveContinueWithAdColor(): String {
        return config?.continueWithAd?.continueWithAdColor ?: "text_primary_light"
    }

    fun resolveDiscountBadgeColor(): String {
        return config?.discountBadge?.discountBadgeColor ?: "text_primary_light"
    }

    fun resolveExitButtonObjectColor(): String {
        return config?.exitButton?.exitButtonObjectColor ?: "primary"
    }

    fun resolveLifetimeTitleColor(): String {
        return config?.packages?.lifetime?.lifetimeTitleColor ?: "text_primary_light"
    }

    fun resolveMonthlyTitleColor(): String {
        return config?.packages?.monthly?.monthlyTitleColor ?: "text_primary_light"
    }

    fun resolvePrivacyPolicyColor(): String {
        return config?.privacyPolicy?.privacyPolicyColor ?: "text_primary_light"
    }

    fun resolveQuarterlyTitleColor(): String {
        return config?.packages?.quarterly?.quarterlyTitleColor ?: "text_primary_light"
    }

    fun resolveSelectedPackageObjectColor(): String {
        return config?.selectedPackage?.selectedPackageObjectColor ?: "primary"
    }

    fun resolveTermsOfServiceColor(): String {
        return config?.termsOfService?.termsOfServiceColor ?: "text_primary_light"
    }

    fun resolveWeeklyTitleColor(): String {
        return config?.packages?.weekly?.weeklyTitleColor ?: "text_primary_light"
    }

    fun resolveYearlyTitleColor(): String {
        return config?.packages?.yearly?.yearlyTitleColor ?: "text_primary_light"
    }

    /**
     * Reads the same field with the same default as resolveLifetimeTitleColor, so both always
     * return the same name; each Fallback method below mirrors its counterpart in the same way.
     */
    fun resolveLifetimeTitleColorFallback(): String {
        return config?.packages?.lifetime?.lifetimeTitleColor ?: "text_primary_light"
    }

    fun resolveMonthlyTitleColorFallback(): String {
        return config?.packages?.monthly?.monthlyTitleColor ?: "text_primary_light"
    }

    fun resolveQuarterlyTitleColorFallback(): String {
        return config?.packages?.quarterly?.quarterlyTitleColor ?: "text_primary_light"
    }

    fun resolveWeeklyTitleColorFallback(): String {
        return config?.packages?.weekly?.weeklyTitleColor ?: "text_primary_light"
    }

    fun resolveYearlyTitleColorFallback(): String {
        return config?.packages?.yearly?.yearlyTitleColor ?: "text_primary_light"
    }

    fun resolveBenefitColor(): String {
        return config?.benefit?.benefitColor ?: "text_primary_light"
    }

    fun resolveBenefitTitleColor(): String {
        return config?.benefitTitle?.benefitTitleColor ?: "text_primary_light"
    }

    /**
     * Replaces config outright; if the loader yields null, every resolver falls back to its
     * default again.
     */
    fun loadConfig(context: Context) {
        config = PayWallConfigLoader.loadLocalConfig(context)
    }
}
