/*
 * Holds paywall appearance and package settings and turns them into Compose colors, brushes, font
 * families, product ids and price strings. initialize must run first: it stores a system object
 * and a config object from PayWallConfigLoader. Most getters need both, reading a value from
 * config with system as the argument and passing color strings through PayWallUtils.parseColor.
 * Until then, or when a section is missing, getters fall back to Color.Unspecified, an empty
 * string or list, null, true or a grey shadow color, depending on the getter. A boolean flow
 * starts false and is set to true from the view model's scope once initialize has stored both
 * objects.
 */
package app.paywall

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.paywall2.PayWallConfigLoader
import app.paywall2.PayWallUtils
import app.typography.AppColors
import app.typography.primaryTypography as primaryFonts
import app.typography.quaternaryTypography as quaternaryFonts
import app.typography.secondaryTypography as secondaryFonts
import app.typography.tertiaryTypography as tertiaryFonts
import billing.AppConfig
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Uses the view model only to borrow its viewModelScope for setting the flag; all paywall data
 * lives in the two fields below.
 */
class PaywallState(
    private val viewModel: PurchaseViewModel,
) {
    /**
     * Both stay null until initialize runs, and calling initialize again replaces both.
     */
    private var system: VslPayWallSystem? = null
    private var config: VslPayWallConfig? = null

    /**
     * Starts false, and this class only ever sets it to true.
     */
    private val loadingState =
        MutableStateFlow(false)

    /**
     * Read-only view of loadingState, so both always carry the same value.
     */
    private val loadingFlow: StateFlow<Boolean> =
        loadingState.asStateFlow()

    /**
     * Loads system before config on the calling thread, then sets the flag, so an observer sees
     * true only after both fields are assigned.
     */
    fun initialize(context: Context) {
        system = PayWallConfigLoader.loadSystem(context)
        config = PayWallConfigLoader.loadConfig(context)

        // The flag is set inside a coroutine on viewModelScope, so if the view model's scope is
        // already cancelled the coroutine does not run and the flag stays false.
        viewModel.viewModelScope.launch {
            loadingState.value = true
        }
    }

    /**
     * Yields Color.Unspecified when system or config is null or the config has no value for this
     * system; the color getters below resolve and fall back the same way.
     */
    fun getBackgroundColor(): Color {
        return system?.let { system ->
            config?.getBackgroundColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getBackgroundOverlayColor(): Color {
        return system?.let { system ->
            config?.getBackgroundOverlay(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * Matches the exact lowercase strings from system.textFont.textFont1, since a Kotlin when on a
     * String compares with equals; any other spelling or case, or a null system, selects the
     * quaternary typography.
     */
    fun getFontFamily() =
        when (system?.textFont?.textFont1) {
            "montserrat" -> secondaryFonts
            "svn-gilroy" -> primaryFonts
            "plus jarkata sans" -> tertiaryFonts
            else -> quaternaryFonts
        }

    /**
     * getObjectColor may give a String, a Gradiant or a NewGradiant, which is why the result is
     * matched by type below.
     */
    fun getContinueButtonBrush(): Modifier {
        val buttonColor = system?.let { system ->
            config?.continueButton?.getObjectColor(system)
        }

        // A plain string gives a solid fill. Either gradient type gives a linear brush. Anything
        // else, including null before loading, falls back to AppColors.GreyColors.shadowBlack rather than
        // Unspecified.
        return when (buttonColor) {
            is String -> {
                Modifier.background(PayWallUtils.parseColor(buttonColor))
            }

            is Gradiant -> {
                // Compose resolves infinite coordinates to the drawn area's width and height, so
                // the gradient runs from 6 pixels below the top-left corner to the bottom-right
                // corner of whatever size the button has.
                Modifier.background(
                    Brush.linearGradient(
                        colors = listOf(
                            PayWallUtils.parseColor(
                                buttonColor.graStartColor),
                            PayWallUtils.parseColor(
                                buttonColor.graEndColor),
                        ),
                        start = Offset(0.0f, 6f),
                        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                    )
                )
            }

            is NewGradiant -> {
                // Same geometry as the Gradiant branch; only the names of the two color fields
                // differ.
                Modifier.background(
                    Brush.linearGradient(
                        colors = listOf(
                            PayWallUtils.parseColor(
                                buttonColor.newGraStartColor),
                            PayWallUtils.parseColor(
                                buttonColor.newGraEndColor),
                        ),
                        start = Offset(0.0f, 6f),
                        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                    )
                )
            }

            else -> Modifier.background(AppColors.GreyColors.shadowBlack)
        }
    }

    /**
     * Needs only config, so it can return text even if system is null; null means nothing is
     * loaded yet or no content is configured.
     */
    fun getContinueButtonContent(): String? {
        return config?.continueButton?.continueButtonContent
    }

    fun getContinueButtonTextColor(): Color {
        return system?.let { system ->
            config?.continueButton?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getBenefitTitleTextColor(): Color {
        return system?.let { system ->
            config?.benefitTitle?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getBenefitTextColor(): Color {
        return system?.let { system ->
            config?.benefit?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * Gives an empty list rather than null before loading or when no benefits are configured, so
     * callers can iterate without a check.
     */
    fun getBenefitContent(): List<String> {
        return config?.benefit?.benefitContent
            ?: emptyList()
    }

    fun getTermsOfServiceTextColor(): Color {
        return system?.let { system ->
            config?.termsOfService?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getPrivacyPolicyTextColor(): Color {
        return system?.let { system ->
            config?.privacyPolicy?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getCancelAnytimeTextColor(): Color {
        return system?.let { system ->
            config?.cancelAnytime?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * Returns an empty string unless system, config, the lifetime package and its idPackage are
     * all non-null; the id is mapped through AppConfig's getLifetimeId, while the other periods
     * use getSubscriptionId.
     */
    fun getLifetimePackageId(): String {
        return system?.let { system ->
            config?.packages?.lifetime?.idPackage?.let { idPackage ->
                AppConfig.getInstance().getLifetimeId(idPackage)
            }
        } ?: ""
    }

    fun getLifetimeSubtitleColor(): Color {
        return system?.let { system ->
            config?.packages?.lifetime?.getSubtitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getLifetimeTitleColor(): Color {
        return system?.let { system ->
            config?.packages?.lifetime?.getTitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * Defaults to true, so the continue-with-ad option counts as enabled before initialize and
     * whenever the config has no continueWithAd section.
     */
    fun isContinueWithAdEnabled(): Boolean {
        return config?.continueWithAd?.enableContinueWithAd
            ?: true
    }

    fun getContinueWithAdTextColor(): Color {
        return system?.let { system ->
            config?.continueWithAd?.getTextColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * Returns either a Color or a Brush, so callers must type-check the result. The fallback is
     * AppColors.GreyColors.shadowBlack, not Unspecified.
     */
    fun getSelectedPackageBrush(): Any {
        val packageColor = system?.let { system ->
            config?.selectedPackage?.getObjectColor(system)
        }

        // Unlike getContinueButtonBrush, this returns a bare Color or Brush rather than a
        // Modifier; the gradient geometry is the same.
        return when (packageColor) {
            is String -> {
                PayWallUtils.parseColor(packageColor)
            }

            is Gradiant -> {
                Brush.linearGradient(
                    colors = listOf(
                        PayWallUtils.parseColor(
                                packageColor.graStartColor),
                        PayWallUtils.parseColor(
                                packageColor.graEndColor),
                    ),
                    start = Offset(0.0f, 6f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
            }

            is NewGradiant -> {
                Brush.linearGradient(
                    colors = listOf(
                        PayWallUtils.parseColor(
                                packageColor.newGraStartColor),
                        PayWallUtils.parseColor(
                                packageColor.newGraEndColor),
                    ),
                    start = Offset(0.0f, 6f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
            }

            else -> AppColors.GreyColors.shadowBlack
        }
    }

    /**
     * Uses getColor instead of getTextColor, but resolves and falls back in the same way as the
     * text colors.
     */
    fun getDiscountBadgeColor(): Color {
        return system?.let { system ->
            config?.discountBadge?.getColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * Monthly, weekly, yearly and quarterly ids all go through getSubscriptionId; as with the
     * lifetime id, any null along the chain gives an empty string.
     */
    fun getMonthlyPackageId(): String {
        return system?.let { system ->
            config?.packages?.monthly?.idPackage?.let { idPackage ->
                AppConfig.getInstance().getSubscriptionId(idPackage)
            }
        } ?: ""
    }

    fun getMonthlySubtitleColor(): Color {
        return system?.let { system ->
            config?.packages?.monthly?.getSubtitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getMonthlyTitleColor(): Color {
        return system?.let { system ->
            config?.packages?.monthly?.getTitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getWeeklyPackageId(): String {
        return system?.let { system ->
            config?.packages?.weekly?.idPackage?.let { idPackage ->
                AppConfig.getInstance().getSubscriptionId(idPackage)
            }
        } ?: ""
    }

    fun getWeeklySubtitleColor(): Color {
        return system?.let { system ->
            config?.packages?.weekly?.getSubtitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getWeeklyTitleColor(): Color {
        return system?.let { system ->
            config?.packages?.weekly?.getTitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getYearlyPackageId(): String {
        return system?.let { system ->
            config?.packages?.yearly?.idPackage?.let { idPackage ->
                AppConfig.getInstance().getSubscriptionId(idPackage)
            }
        } ?: ""
    }

    fun getYearlySubtitleColor(): Color {
        return system?.let { system ->
            config?.packages?.yearly?.getSubtitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getYearlyTitleColor(): Color {
        return system?.let { system ->
            config?.packages?.yearly?.getTitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getQuarterlyPackageId(): String {
        return system?.let { system ->
            config?.packages?.quarterly?.idPackage?.let { idPackage ->
                AppConfig.getInstance().getSubscriptionId(idPackage)
            }
        } ?: ""
    }

    fun getQuarterlySubtitleColor(): Color {
        return system?.let { system ->
            config?.packages?.quarterly?.getSubtitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    fun getQuarterlyTitleColor(): Color {
        return system?.let { system ->
            config?.packages?.quarterly?.getTitleColor(system)
                ?.let { PayWallUtils.parseColor(it) }
        } ?: Color.Unspecified
    }

    /**
     * The third argument is the share of the price left after the configured percentage discount:
     * a discount of 20 gives 1.0 - 0.2, about 0.8, and a discount of 0 gives 1.0. Lifetime passes
     * 1 as the second argument, while every other period passes 2. The result is an empty string
     * when system, config or the lifetime package is null.
     */
    fun getLifetimePrice(): String {
        return system?.let { system ->
            config?.packages?.lifetime
                ?.let { lifetime ->
                    PayWallConfigLoader.formatPrice(lifetime.idPackage, 1, 1.0 - (lifetime.discount / 100f))
                }
        } ?: ""
    }

    /**
     * Same computation as the lifetime price, but with 2 as the second argument; for example, a
     * monthly discount of 50 gives a factor of 0.5.
     */
    fun getMonthlyPrice(): String {
        return system?.let { system ->
            config?.packages?.monthly
                ?.let { monthly ->
                    PayWallConfigLoader.formatPrice(monthly.idPackage, 2, 1.0 - (monthly.discount / 100f))
                }
        } ?: ""
    }

    fun getWeeklyPrice(): String {
        return system?.let { system ->
            config?.packages?.weekly
                ?.let { weekly ->
                    PayWallConfigLoader.formatPrice(weekly.idPackage, 2, 1.0 - (weekly.discount / 100f))
                }
        } ?: ""
    }

    fun getQuarterlyPrice(): String {
        return system?.let { system ->
            config?.packages?.quarterly
                ?.let { quarterly ->
                    PayWallConfigLoader.formatPrice(quarterly.idPackage, 2, 1.0 - (quarterly.discount / 100f))
                }
        } ?: ""
    }

    fun getYearlyPrice(): String {
        return system?.let { system ->
            config?.packages?.yearly
                ?.let { yearly ->
                    PayWallConfigLoader.formatPrice(yearly.idPackage, 2, 1.0 - (yearly.discount / 100f))
                }
        } ?: ""
    }

    /**
     * Exposes the raw config, which is null until initialize has run.
     */
    fun getConfig() = config

    /**
     * Read-only flag for observers; it stays false until the coroutine started by initialize has
     * run.
     */
    fun getLoadingFlow() = loadingFlow

    /**
     * Hands out the mutable flow itself, so a caller can change the flag; getLoadingFlow offers
     * the read-only view of the same state.
     */
    fun getLoadingState() = loadingState
}
