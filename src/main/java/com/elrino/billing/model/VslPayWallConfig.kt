/*
 * Maps the paywall's remote JSON onto one root class with a nested class per screen section.
 * Colour getters take the design system as a parameter and never store it. Each getter passes its
 * raw key and a default key to a validate function, then hands the result to a PayWallUtils
 * resolve function. Text colours go through textColor and object colours through objectColor.
 * Content strings, flags, delays and package ids are returned exactly as Gson read them.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import app.paywall2.PayWallUtils
import app.paywall2.validateBackgroundColorKey
import app.paywall2.validateBackgroundOverlayKey
import app.paywall2.validateObjectColorKey
import app.paywall2.validateTextColorKey
import com.google.gson.annotations.SerializedName

/**
 * The paywall content: each colour field holds a key of the design system (VslPayWallSystem), such
 * as "background_color1", "primary" or "text_primary_light", which the getters resolve against it.
 * A key that is missing or unknown gives the same default that PayWallConfigColors gives. Every
 * field has a default, so Gson builds each class through its no-argument constructor.
 */
@Keep
data class VslPayWallConfig(
    @SerializedName("background_overlay")
    val backgroundOl: String? = null,
    @SerializedName("background_color")
    val bgColor: String? = null,
    @SerializedName("benefit_title")
    val benefitTitle: BenefitTitle? = null,
    @SerializedName("benefit")
    val benefit: Benefit? = null,
    @SerializedName("packages")
    val packages: Packages? = null,
    @SerializedName("selected_package")
    val selectedPackage: SelectedPackage? = null,
    @SerializedName("discount_badge")
    val discountBadge: DiscountBadge? = null,
    @SerializedName("continue_button")
    val continueButton: ContinueButton? = null,
    @SerializedName("continue_with_ad")
    val continueWithAd: ContinueWithAd? = null,
    @SerializedName("exit_button")
    val exitButton: ExitButton? = null,
    @SerializedName("terms_of_service")
    val termsOfService: TermsOfService? = null,
    @SerializedName("privacy_policy")
    val privacyPolicy: PrivacyPolicy? = null,
    @SerializedName("cancel_anytime")
    val cancelAnytime: CancelAnytime? = null
) {
    /**
     * A null bgColor reaches the validator as (null, "background_color1").
     */
    fun getBackgroundColor(system: VslPayWallSystem): String =
        PayWallUtils.resolveBackgroundColor(validateBackgroundColorKey(bgColor, "background_color1"), system)

    /**
     * Works like getBackgroundColor, with "background_overlay1" as the default key.
     */
    fun getBackgroundOverlay(system: VslPayWallSystem): String =
        PayWallUtils.resolveBackgroundOverlay(validateBackgroundOverlayKey(backgroundOl, "background_overlay1"), system)
}

/**
 * Callers that pass no third argument get "text_primary_light" as the default. Only the subtitles,
 * the continue button and the getters in this file choose another key.
 */
private fun textColor(key: String?, system: VslPayWallSystem, default: String = "text_primary_light") =
    PayWallUtils.resolveTextColor(validateTextColorKey(key, default), system)

/**
 * This helper has no default key, so each caller names its own. The result type comes from
 * PayWallUtils.resolveObjectColor, and the getters below declare it as Any, so callers must check
 * what they get back.
 */
private fun objectColor(key: String?, system: VslPayWallSystem, default: String) =
    PayWallUtils.resolveObjectColor(validateObjectColorKey(key, default), system)

/**
 * Holds the title text and its colour key.
 */
@Keep
data class BenefitTitle(
    @SerializedName("benefit_title_content")
    val benefitTitleContent: String? = null,
    @SerializedName("benefit_title_color")
    val benefitTitleColor: String? = null
) {
    // Passes no default, so an unset key uses "text_primary_light".
    fun getTextColor(system: VslPayWallSystem) = textColor(benefitTitleColor, system)
}

/**
 * benefitContent is one string per benefit line, and stays null when the key is absent.
 */
@Keep
data class Benefit(
    @SerializedName("benefit_content")
    val benefitContent: List<String>? = null,
    @SerializedName("benefit_color")
    val benefitColor: String? = null
) {
    /**
     * One colour key applies to every benefit line.
     */
    fun getTextColor(system: VslPayWallSystem) = textColor(benefitColor, system)
}

/**
 * Each period is nullable, so a period missing from the JSON is null and callers must skip it.
 */
@Keep
data class Packages(
    @SerializedName("weekly")
    val weekly: WeeklyPackage? = null,
    @SerializedName("monthly")
    val monthly: MonthlyPackage? = null,
    @SerializedName("quarterly")
    val quarterly: QuarterlyPackage? = null,
    @SerializedName("yearly")
    val yearly: YearlyPackage? = null,
    @SerializedName("lifetime")
    val lifetime: LifetimePackage? = null
)

// One class a period, each with its own field names; idPackage is the store product id, discount a
// percentage (the "old" price shown is the current one divided by 1 - discount / 100).
@Keep
data class WeeklyPackage(
    @SerializedName("id_package") val idPackage: String = "",
    @SerializedName("trial_id") val trialId: String? = null,
    @SerializedName("discount") val discount: Float = 0f,
    @SerializedName("weekly_title_color") val weeklyTitleColor: String? = null,
    @SerializedName("weekly_subtitle_content") val weeklySubtitleContent: String? = null,
    @SerializedName("weekly_subtitle_color") val weeklySubtitleColor: String? = null
) {
    /**
     * Titles fall back to "text_primary_light".
     */
    fun getTitleColor(system: VslPayWallSystem) = textColor(weeklyTitleColor, system)
    /**
     * Subtitles fall back to "text_secondary_light". For example, a null weeklySubtitleColor
     * reaches the validator as (null, "text_secondary_light").
     */
    fun getSubtitleColor(system: VslPayWallSystem) = textColor(weeklySubtitleColor, system, "text_secondary_light")
}

/**
 * Has the same shape as WeeklyPackage, but its JSON keys carry the "monthly_" prefix, so the
 * weekly keys are not read here.
 */
@Keep
data class MonthlyPackage(
    @SerializedName("id_package") val idPackage: String = "",
    @SerializedName("trial_id") val trialId: String? = null,
    @SerializedName("discount") val discount: Float = 0f,
    @SerializedName("monthly_title_color") val monthlyTitleColor: String? = null,
    @SerializedName("monthly_subtitle_content") val monthlySubtitleContent: String? = null,
    @SerializedName("monthly_subtitle_color") val monthlySubtitleColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTitleColor(system: VslPayWallSystem) = textColor(monthlyTitleColor, system)
    /**
     * Uses the "text_secondary_light" default.
     */
    fun getSubtitleColor(system: VslPayWallSystem) = textColor(monthlySubtitleColor, system, "text_secondary_light")
}

/**
 * Has the same shape, with "quarterly_" keys.
 */
@Keep
data class QuarterlyPackage(
    @SerializedName("id_package") val idPackage: String = "",
    @SerializedName("trial_id") val trialId: String? = null,
    @SerializedName("discount") val discount: Float = 0f,
    @SerializedName("quarterly_title_color") val quarterlyTitleColor: String? = null,
    @SerializedName("quarterly_subtitle_content") val quarterlySubtitleContent: String? = null,
    @SerializedName("quarterly_subtitle_color") val quarterlySubtitleColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTitleColor(system: VslPayWallSystem) = textColor(quarterlyTitleColor, system)
    /**
     * Uses the "text_secondary_light" default.
     */
    fun getSubtitleColor(system: VslPayWallSystem) = textColor(quarterlySubtitleColor, system, "text_secondary_light")
}

/**
 * Has the same shape, with "yearly_" keys.
 */
@Keep
data class YearlyPackage(
    @SerializedName("id_package") val idPackage: String = "",
    @SerializedName("trial_id") val trialId: String? = null,
    @SerializedName("discount") val discount: Float = 0f,
    @SerializedName("yearly_title_color") val yearlyTitleColor: String? = null,
    @SerializedName("yearly_subtitle_content") val yearlySubtitleContent: String? = null,
    @SerializedName("yearly_subtitle_color") val yearlySubtitleColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTitleColor(system: VslPayWallSystem) = textColor(yearlyTitleColor, system)
    /**
     * Uses the "text_secondary_light" default.
     */
    fun getSubtitleColor(system: VslPayWallSystem) = textColor(yearlySubtitleColor, system, "text_secondary_light")
}

/**
 * Has the same shape, with "lifetime_" keys. discount still defaults to 0 when absent.
 */
@Keep
data class LifetimePackage(
    @SerializedName("id_package") val idPackage: String = "",
    @SerializedName("trial_id") val trialId: String? = null,
    @SerializedName("discount") val discount: Float = 0f,
    @SerializedName("lifetime_title_color") val lifetimeTitleColor: String? = null,
    @SerializedName("lifetime_subtitle_content") val lifetimeSubtitleContent: String? = null,
    @SerializedName("lifetime_subtitle_color") val lifetimeSubtitleColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTitleColor(system: VslPayWallSystem) = textColor(lifetimeTitleColor, system)
    /**
     * Uses the "text_secondary_light" default.
     */
    fun getSubtitleColor(system: VslPayWallSystem) = textColor(lifetimeSubtitleColor, system, "text_secondary_light")
}

/**
 * Holds the object colour key of the highlighted package.
 */
@Keep
data class SelectedPackage(
    @SerializedName("selected_package_object_color")
    val selectedPackageObjectColor: String? = null
) {
    /**
     * The default key is "primary". The result is typed Any, as the objectColor helper explains.
     */
    fun getObjectColor(system: VslPayWallSystem): Any = objectColor(selectedPackageObjectColor, system, "primary")
}

/**
 * Holds one colour key for the badge.
 */
@Keep
data class DiscountBadge(
    @SerializedName("discount_badge_color")
    val discountBadgeColor: String? = null
) {
    /**
     * The key goes through textColor, so it is checked against text colour keys, not object colour
     * keys.
     */
    fun getColor(system: VslPayWallSystem) = textColor(discountBadgeColor, system)
}

/**
 * Holds the label text, the colour key of the label and the colour key of the button body.
 */
@Keep
data class ContinueButton(
    @SerializedName("continue_button_content")
    val continueButtonContent: String? = null,
    @SerializedName("continue_button_color")
    val continueButtonColor: String? = null,
    @SerializedName("continue_button_object_color")
    val continueButtonObjectColor: String? = null
) {
    /**
     * Defaults to "text_primary_dark" rather than the light default.
     */
    fun getTextColor(system: VslPayWallSystem) = textColor(continueButtonColor, system, "text_primary_dark")
    /**
     * Defaults to "gradiant", an object colour key.
     */
    fun getObjectColor(system: VslPayWallSystem): Any = objectColor(continueButtonObjectColor, system, "gradiant")
}

/**
 * enableContinueWithAd is null when absent, which is distinct from false.
 */
@Keep
data class ContinueWithAd(
    @SerializedName("enable_continue_with_ad")
    val enableContinueWithAd: Boolean? = null,
    @SerializedName("continue_with_ad_color")
    val continueWithAdColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTextColor(system: VslPayWallSystem) = textColor(continueWithAdColor, system)
}

/**
 * enableExitButton and exitButtonDelay stay null when absent.
 */
@Keep
data class ExitButton(
    @SerializedName("enable_exit_button")
    val enableExitButton: Boolean? = null,
    @SerializedName("exit_button_delay")
    val exitButtonDelay: Int? = null,
    @SerializedName("exit_button_object_color")
    val exitButtonObjectColor: String? = null
) {
    /**
     * Defaults to "primary".
     */
    fun getObjectColor(system: VslPayWallSystem): Any = objectColor(exitButtonObjectColor, system, "primary")
}

/**
 * Holds one colour key for the terms link.
 */
@Keep
data class TermsOfService(
    @SerializedName("terms_of_service_color")
    val termsOfServiceColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTextColor(system: VslPayWallSystem) = textColor(termsOfServiceColor, system)
}

/**
 * Holds one colour key for the privacy link.
 */
@Keep
data class PrivacyPolicy(
    @SerializedName("privacy_policy_color")
    val privacyPolicyColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTextColor(system: VslPayWallSystem) = textColor(privacyPolicyColor, system)
}

/**
 * Holds one colour key for the cancel note.
 */
@Keep
data class CancelAnytime(
    @SerializedName("cancel_anytime_color")
    val cancelAnytimeColor: String? = null
) {
    /**
     * Uses the "text_primary_light" default.
     */
    fun getTextColor(system: VslPayWallSystem) = textColor(cancelAnytimeColor, system)
}
