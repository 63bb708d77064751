/*
 * Exposes the app's remote-configurable ad and onboarding settings as a singleton store built on
 * RemoteConfigStore. Each setting is a private RemoteKey object that holds its remote name and
 * default, and a public getter reads that key each time it is accessed; apart from the languages
 * list, no getter keeps a result here. Ad placement getters are ANDed with the enable_all_ads
 * master switch. Empty ad-ID strings fall back to the SDK's splash config, and layout getters turn
 * a stored string into an enum variant, using the key's default whenever anything goes wrong.
 * registerDefaults passes every key to syncFromRemote with a FirebaseRemoteConfig instance, and
 * getLanguages rebuilds a shared list from the remote string or from the SDK's language config.
 */
package app.adsconfig

import admodel.AdType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.firstopen.template4.Template4Sdk
import remoteconfig.LayoutVariant
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteKey
import remoteconfig.SimpleLayoutVariant

/**
 * Being an object, it has one shared instance, so every caller reads and syncs the same set of
 * keys through the same inherited RemoteConfigStore helpers.
 */
object AdRemoteConfig: RemoteConfigStore() {
    /**
     * Supplies the preferences name the base store asks for; nothing shown migrates values stored
     * under a different name if this string changes.
     */
    override fun getPreferencesName(): String = "vsl_template4_remote_first_open"

    // Flags
    private object ShowSplashABannerFlag: RemoteKey.BooleanKey("show_101_spl_a_banner", true)
    private object SplashBannerChangeFlag: RemoteKey.BooleanKey("splash_banner_change", true)
    private object ShowSplashABannerHighFlag: RemoteKey.BooleanKey("show_101_spl_a_banner_high", true)
    private object ShowSplashAInterFlag: RemoteKey.BooleanKey("show_102_spl_a_inter", true)
    private object ShowSplashAInterHighFlag: RemoteKey.BooleanKey("show_102_spl_a_inter_high", true)
    private object ShowSplashNInterFlag: RemoteKey.BooleanKey("show_102_spl_n_inter", true)
    private object ShowSplashNInterHighFlag: RemoteKey.BooleanKey("show_102_spl_n_inter_high", true)
    private object ShowSplashNInterHigh1Flag: RemoteKey.BooleanKey("show_102_spl_n_inter_high1", true)
    private object ShowSplashOInterFlag: RemoteKey.BooleanKey("show_102_spl_o_inter", true)
    private object ShowSplashOInterHighFlag: RemoteKey.BooleanKey("show_102_spl_o_inter_high", true)
    private object ShowSplashNNativeFlag: RemoteKey.BooleanKey("show_105_spl_n_native", true)
    private object ShowSplashONativeFlag: RemoteKey.BooleanKey("show_106_spl_o_native", true)
    private object ShowSplashONativeHighFlag: RemoteKey.BooleanKey("show_106_spl_o_native_high", true)
    private object ShowSplashONativeHigh1Flag: RemoteKey.BooleanKey("show_106_spl_o_native_high1", true)
    private object ShowSplashNNativeHighFlag: RemoteKey.BooleanKey("show_105_spl_n_native_high", true)
    private object ShowLfo1NativeFlag: RemoteKey.BooleanKey("show_201_lfo1_n_native", true)
    private object ShowLfo1NativeHighFlag: RemoteKey.BooleanKey("show_201_lfo1_n_native_high", true)
    private object ShowLfo1NativeHigh1Flag: RemoteKey.BooleanKey("show_201_lfo1_n_native_high1", true)
    private object ShowLfo1NativeHigh2Flag: RemoteKey.BooleanKey("show_201_lfo1_n_native_high2", true)
    private object ShowLfo2NativeFlag: RemoteKey.BooleanKey("show_202_lfo2_n_native", true)
    private object ShowLfo2NativeHighFlag: RemoteKey.BooleanKey("show_202_lfo2_n_native_high", true)
    private object ShowLfo2NativeHigh1Flag: RemoteKey.BooleanKey("show_202_lfo2_n_native_high1", true)
    private object ShowLfo2NativeHigh2Flag: RemoteKey.BooleanKey("show_202_lfo2_n_native_high2", true)
    private object ShowOnb1NativeFlag: RemoteKey.BooleanKey("show_301_onb1_n_native", true)
    private object ShowOnb1NativeHigh1Flag: RemoteKey.BooleanKey("show_301_onb1_n_native_high1", true)
    private object ShowOnb1NativeHigh2Flag: RemoteKey.BooleanKey("show_301_onb1_n_native_high2", true)
    private object ShowOnb1NativeHighFlag: RemoteKey.BooleanKey("show_301_onb1_n_native_high", true)
    private object ShowOnb2NativeFlag: RemoteKey.BooleanKey("show_302_onb2_n_native", true)
    private object ShowOnb2NativeHighFlag: RemoteKey.BooleanKey("show_302_onb2_n_native_high", true)
    private object ShowOnb3NativeFlag: RemoteKey.BooleanKey("show_303_onb3_n_native", true)
    private object ShowOnb3NativeHigh1Flag: RemoteKey.BooleanKey("show_303_onb3_n_native_high1", true)
    private object ShowOnb3NativeHigh2Flag: RemoteKey.BooleanKey("show_303_onb3_n_native_high2", true)
    private object ShowOnb3NativeHighFlag: RemoteKey.BooleanKey("show_303_onb3_n_native_high", true)
    private object ShowOnb4NativeFlag: RemoteKey.BooleanKey("show_304_onb4_n_native", true)
    private object ShowOnb4NativeHighFlag: RemoteKey.BooleanKey("show_304_onb4_n_native_high", true)
    private object ShowInterSplashHomeFlag: RemoteKey.BooleanKey("show_inter_splash_home", true)
    private object ShowInterSplashOb1Flag: RemoteKey.BooleanKey("show_inter_splash_ob1", true)
    private object ShowLfo2NativeOnboardFlag: RemoteKey.BooleanKey("show_lfo2_native_onboard", true)
    /**
     * Master switch: each show*Enabled getter below ANDs its own flag with this one, so false here
     * hides those placements whatever their own flags say.
     */
    private object EnableAllAdsFlag: RemoteKey.BooleanKey("enable_all_ads", true)
    private object EnableButtonLfoFlag: RemoteKey.BooleanKey("enable_btn_lfo", true)
    private object EnableOnb1ScreenFlag: RemoteKey.BooleanKey("enable_onb1_screen", true)
    private object EnableOnb2ScreenFlag: RemoteKey.BooleanKey("enable_onb2_screen", true)
    private object EnableOnb3ScreenFlag: RemoteKey.BooleanKey("enable_onb3_screen", true)
    private object EnableOnb4ScreenFlag: RemoteKey.BooleanKey("enable_onb4_screen", true)
    private object EnableOnb5ScreenFlag: RemoteKey.BooleanKey("enable_onb5_screen", true)
    private object EnableOnboardConfigContentFlag: RemoteKey.BooleanKey("enable_onboard_config_content", true)
    private object InterNativeChangeFlag: RemoteKey.BooleanKey("inter_native_change", true)
    private object SplashInterChangeFlag: RemoteKey.BooleanKey("splash_inter_change", true)
    /**
     * The only flag that defaults to false, so the LFO criteria are not passed unless a remote
     * value says so.
     */
    private object PassLfoCriteriaFlag: RemoteKey.BooleanKey("pass_lfo_criteria", false)
    private object EnableLanguageDupFlag: RemoteKey.BooleanKey("enable_language_dup", true)

    // Key-value
    private val languages: MutableList<String> = mutableListOf()
    /**
     * Holds the raw remote language list; an empty value makes getLanguages use the SDK's
     * languages instead.
     */
    private object LanguageListKey: RemoteKey.StringKey("list_language","")
    /**
     * The splash interstitial ID keys default to an empty string, which makes their getters fall
     * back to entries from the SDK's splash config.
     */
    private object SplashInterNIdKey: RemoteKey.StringKey("splash_inter_n_id","")
    private object SplashInterHighNIdKey: RemoteKey.StringKey("splash_inter_high_n_id","")
    private object SplashInterHigh1NIdKey: RemoteKey.StringKey("splash_inter_high1_n_id","")
    private object SplashInterOIdKey: RemoteKey.StringKey("splash_inter_o_id","")
    private object SplashInterHighOIdKey: RemoteKey.StringKey("splash_inter_high_o_id","")
    /**
     * Default of 3 is returned by getNativeExitButtonDelay when no other value is present; the
     * shown code does not fix a unit.
     */
    private object NativeExitButtonDelayKey: RemoteKey.LongKey("native_exit_button_delay",3L)
    /**
     * Content and design-system strings are returned as stored, with no fallback to the SDK, so an
     * empty value reaches callers as an empty string.
     */
    private object OnboardConfigContentKey: RemoteKey.StringKey("onboard_config_content","")
    private object OnboardDesignSystemKey: RemoteKey.StringKey("onboard_design_system","")
    /**
     * Layout keys default to LAYOUT_1; their getters below read and match the stored string
     * themselves rather than going through a typed accessor.
     */
    private object SplashNativeAdsLayoutKey: RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_splash", LayoutVariant.LAYOUT_1)
    private object LanguageAdsLayout1Key: RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_language_1", LayoutVariant.LAYOUT_1)
    private object LanguageAdsLayout2Key: RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_language_2", LayoutVariant.LAYOUT_1)
    private object Onb1NativeAdsLayoutKey: RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_onb1", LayoutVariant.LAYOUT_1)
    private object Onb2NativeAdsLayoutKey: RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_onb2", LayoutVariant.LAYOUT_1)
    private object Onb4NativeAdsLayoutKey: RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_onb4", LayoutVariant.LAYOUT_1)
    private object ButtonLfoLayoutKey: RemoteKey.EnumKey<LayoutVariant>("layout_button_lfo", LayoutVariant.LAYOUT_1)
    /**
     * Screen layouts use SimpleLayoutVariant rather than LayoutVariant, so their stored strings
     * are matched against that enum's values.
     */
    private object Onb1ScreenLayoutKey: RemoteKey.EnumKey<SimpleLayoutVariant>("layout_onb1_screen", SimpleLayoutVariant.LAYOUT_1)
    private object Onb2ScreenLayoutKey: RemoteKey.EnumKey<SimpleLayoutVariant>("layout_onb2_screen", SimpleLayoutVariant.LAYOUT_1)
    private object Onb4ScreenLayoutKey: RemoteKey.EnumKey<SimpleLayoutVariant>("layout_onb4_screen", SimpleLayoutVariant.LAYOUT_1)

    /**
     * The placement flag is read first; because of short-circuit evaluation, allAdsEnabled is read
     * only when that flag is true.
     */
    val showSplashABannerEnabled get() = ShowSplashABannerFlag.getBooleanValue() && allAdsEnabled
    val showSplashABannerHighEnabled get() = ShowSplashABannerHighFlag.getBooleanValue() && allAdsEnabled
    val showSplashAInterEnabled get() = ShowSplashAInterFlag.getBooleanValue() && allAdsEnabled
    val showSplashAInterHighEnabled get() = ShowSplashAInterHighFlag.getBooleanValue() && allAdsEnabled
    val showSplashNInterEnabled get() = ShowSplashNInterFlag.getBooleanValue() && allAdsEnabled
    val showSplashNInterHighEnabled get() = ShowSplashNInterHighFlag.getBooleanValue() && allAdsEnabled
    val showSplashNInterHigh1Enabled get() = ShowSplashNInterHigh1Flag.getBooleanValue() && allAdsEnabled
    val showSplashOInterEnabled get() = ShowSplashOInterFlag.getBooleanValue() && allAdsEnabled
    val showSplashOInterHighEnabled get() = ShowSplashOInterHighFlag.getBooleanValue() && allAdsEnabled
    val showSplashNNativeEnabled get() = ShowSplashNNativeFlag.getBooleanValue() && allAdsEnabled
    val showSplashONativeEnabled get() = ShowSplashONativeFlag.getBooleanValue() && allAdsEnabled
    val showSplashONativeHighEnabled get() = ShowSplashONativeHighFlag.getBooleanValue() && allAdsEnabled
    val showSplashONativeHigh1Enabled get() = ShowSplashONativeHigh1Flag.getBooleanValue() && allAdsEnabled
    val showSplashNNativeHighEnabled get() = ShowSplashNNativeHighFlag.getBooleanValue() && allAdsEnabled
    val showLfo1NativeEnabled get() = ShowLfo1NativeFlag.getBooleanValue() && allAdsEnabled
    val showLfo1NativeHighEnabled get() = ShowLfo1NativeHighFlag.getBooleanValue() && allAdsEnabled
    val showLfo1NativeHigh1Enabled get() = ShowLfo1NativeHigh1Flag.getBooleanValue() && allAdsEnabled
    val showLfo1NativeHigh2Enabled get() = ShowLfo1NativeHigh2Flag.getBooleanValue() && allAdsEnabled
    val showLfo2NativeEnabled get() = ShowLfo2NativeFlag.getBooleanValue() && allAdsEnabled
    val showLfo2NativeHighEnabled get() = ShowLfo2NativeHighFlag.getBooleanValue() && allAdsEnabled
    val showLfo2NativeHigh1Enabled get() = ShowLfo2NativeHigh1Flag.getBooleanValue() && allAdsEnabled
    val showLfo2NativeHigh2Enabled get() = ShowLfo2NativeHigh2Flag.getBooleanValue() && allAdsEnabled
    val showOnb1NativeEnabled get() = ShowOnb1NativeFlag.getBooleanValue() && allAdsEnabled
    val showOnb1NativeHigh1Enabled get() = ShowOnb1NativeHigh1Flag.getBooleanValue() && allAdsEnabled
    val showOnb1NativeHigh2Enabled get() = ShowOnb1NativeHigh2Flag.getBooleanValue() && allAdsEnabled
    val showOnb1NativeHighEnabled get() = ShowOnb1NativeHighFlag.getBooleanValue() && allAdsEnabled
    val showOnb2NativeEnabled get() = ShowOnb2NativeFlag.getBooleanValue() && allAdsEnabled
    val showOnb2NativeHighEnabled get() = ShowOnb2NativeHighFlag.getBooleanValue() && allAdsEnabled
    val showOnb3NativeEnabled get() = ShowOnb3NativeFlag.getBooleanValue() && allAdsEnabled
    val showOnb3NativeHigh1Enabled get() = ShowOnb3NativeHigh1Flag.getBooleanValue() && allAdsEnabled
    val showOnb3NativeHigh2Enabled get() = ShowOnb3NativeHigh2Flag.getBooleanValue() && allAdsEnabled
    val showOnb3NativeHighEnabled get() = ShowOnb3NativeHighFlag.getBooleanValue() && allAdsEnabled
    val showOnb4NativeEnabled get() = ShowOnb4NativeFlag.getBooleanValue() && allAdsEnabled
    val showOnb4NativeHighEnabled get() = ShowOnb4NativeHighFlag.getBooleanValue() && allAdsEnabled
    /**
     * These two interstitial flags and the screen and layout settings below are not ANDed with
     * allAdsEnabled, so the master switch does not change them.
     */
    val showInterSplashHome get() = ShowInterSplashHomeFlag.getBooleanValue()
    val showInterSplashOb1 get() = ShowInterSplashOb1Flag.getBooleanValue()
    /**
     * The remote ID wins when it is non-empty; otherwise this uses entry 2 of the SDK list, or an
     * empty string if the list has fewer than three entries.
     */
    val splashInterNId get() = SplashInterNIdKey.getStringValue().ifEmpty { Template4Sdk.config.splashConfig.interstitialAd.getOrNull(2) ?: "" }
    /**
     * Fallback indices of the SDK splash interstitial list: high N uses 0, high1 N uses 1, N uses
     * 2, high O uses 3, O uses 4.
     */
    val splashInterHighNId get() = SplashInterHighNIdKey.getStringValue().ifEmpty { Template4Sdk.config.splashConfig.interstitialAd[0] }
    val splashInterHigh1NId get() = SplashInterHigh1NIdKey.getStringValue().ifEmpty { Template4Sdk.config.splashConfig.interstitialAd[1] }
    /**
     * ifEmpty reacts only to an exactly empty string, so a remote value of spaces is returned as
     * the ID instead of falling back.
     */
    val splashInterOId get() = SplashInterOIdKey.getStringValue().ifEmpty { Template4Sdk.config.splashConfig.interstitialAd[4] }
    val splashInterHighOId get() = SplashInterHighOIdKey.getStringValue().ifEmpty { Template4Sdk.config.splashConfig.interstitialAd[3] }
    /**
     * Read again on every call, so a change to enable_all_ads takes effect on the next access of
     * any gated getter.
     */
    val allAdsEnabled get() = EnableAllAdsFlag.getBooleanValue()
    val getNativeExitButtonDelay get() = NativeExitButtonDelayKey.getLongValue()
    val isButtonLfoEnabled get() = EnableButtonLfoFlag.getBooleanValue()
    /**
     * Each onboarding screen has its own enable flag, defaulting to true.
     */
    val isOnb1ScreenEnabled get() = EnableOnb1ScreenFlag.getBooleanValue()
    val isOnb2ScreenEnabled get() = EnableOnb2ScreenFlag.getBooleanValue()
    val isOnb3ScreenEnabled get() = EnableOnb3ScreenFlag.getBooleanValue()
    val isOnb4ScreenEnabled get() = EnableOnb4ScreenFlag.getBooleanValue()
    val isOnb5ScreenEnabled get() = EnableOnb5ScreenFlag.getBooleanValue()
    val isOnboardConfigContentEnabled get() = EnableOnboardConfigContentFlag.getBooleanValue()
    /**
     * Returned as stored, even when isOnboardConfigContentEnabled is false; callers must check
     * that flag themselves.
     */
    val getOnboardConfigContent: String get() = OnboardConfigContentKey.getStringValue()
    val getOnboardDesignSystem: String get() = OnboardDesignSystemKey.getStringValue()
    /**
     * Not gated by allAdsEnabled; currentInterstitialType derives its result from this value
     * alone.
     */
    val interNativeChangeEnabled get() = InterNativeChangeFlag.getBooleanValue()
    /**
     * The kind of full-screen ad the flow shows now: inter_native_change swaps the interstitial for a
     * native full-screen ad.
     */
    fun currentInterstitialType(): AdType = if (interNativeChangeEnabled) AdType.NATIVE else AdType.INTERSTITIAL
    /**
     * These two change flags, like interNativeChangeEnabled, are plain reads with no master-switch
     * gating.
     */
    val isSplashInterChangeEnabled get() = SplashInterChangeFlag.getBooleanValue()
    val isSplashBannerChangeEnabled get() = SplashBannerChangeFlag.getBooleanValue()
    /**
     * False unless a remote value enables it, since its key's default is false.
     */
    val passLfoCriteria get() = PassLfoCriteriaFlag.getBooleanValue()

    /**
     * Never returns null: a missing, blank, unknown or unreadable stored value all resolve to the
     * key's default, LAYOUT_1.
     */
    val splashNativeAdsLayout: LayoutVariant get() {
        val value = runCatching {
            // Reads the raw string under the key's name, using the default variant's string when
            // absent; the elvis step also maps a blank or null result to that default string.
            val stored = getPreferences().getString(SplashNativeAdsLayoutKey.getKey(), SplashNativeAdsLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: SplashNativeAdsLayoutKey.getDefaultValue().getValue()
            // Matches the stored string against each variant's getValue(); for example a stored
            // value that no variant produces gives no match, so the default variant is returned.
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: SplashNativeAdsLayoutKey.getDefaultValue()
        }.getOrNull()
        // runCatching turns any exception raised while reading or matching into null, which lands
        // here and also becomes the default variant.
        return value ?: SplashNativeAdsLayoutKey.getDefaultValue()
    }

    /**
     * Same read-match-default steps as splashNativeAdsLayout, applied to
     * layout_native_ads_language_1.
     */
    val languageAdsLayout1: LayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(LanguageAdsLayout1Key.getKey(), LanguageAdsLayout1Key.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: LanguageAdsLayout1Key.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: LanguageAdsLayout1Key.getDefaultValue()
        }.getOrNull()
        return value ?: LanguageAdsLayout1Key.getDefaultValue()
    }

    /**
     * Same steps as above for layout_native_ads_language_2.
     */
    val languageAdsLayout2: LayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(LanguageAdsLayout2Key.getKey(), LanguageAdsLayout2Key.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: LanguageAdsLayout2Key.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: LanguageAdsLayout2Key.getDefaultValue()
        }.getOrNull()
        return value ?: LanguageAdsLayout2Key.getDefaultValue()
    }

    /**
     * Plain flag read, not gated by allAdsEnabled.
     */
    val isLanguageDupEnabled get() = EnableLanguageDupFlag.getBooleanValue()

    /**
     * Same read-match-default steps for layout_native_ads_onb1.
     */
    val onb1NativeAdsLayout: LayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(Onb1NativeAdsLayoutKey.getKey(), Onb1NativeAdsLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: Onb1NativeAdsLayoutKey.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: Onb1NativeAdsLayoutKey.getDefaultValue()
        }.getOrNull()
        return value ?: Onb1NativeAdsLayoutKey.getDefaultValue()
    }

    /**
     * Same steps for layout_native_ads_onb2.
     */
    val onb2NativeAdsLayout: LayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(Onb2NativeAdsLayoutKey.getKey(), Onb2NativeAdsLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: Onb2NativeAdsLayoutKey.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: Onb2NativeAdsLayoutKey.getDefaultValue()
        }.getOrNull()
        return value ?: Onb2NativeAdsLayoutKey.getDefaultValue()
    }

    /**
     * Same steps for layout_native_ads_onb4.
     */
    val onb4NativeAdsLayout: LayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(Onb4NativeAdsLayoutKey.getKey(), Onb4NativeAdsLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: Onb4NativeAdsLayoutKey.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: Onb4NativeAdsLayoutKey.getDefaultValue()
        }.getOrNull()
        return value ?: Onb4NativeAdsLayoutKey.getDefaultValue()
    }

    /**
     * Same steps, but matched against SimpleLayoutVariant, so only that enum's values are accepted
     * and anything else gives SimpleLayoutVariant.LAYOUT_1.
     */
    val onb1ScreenLayout: SimpleLayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(Onb1ScreenLayoutKey.getKey(), Onb1ScreenLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: Onb1ScreenLayoutKey.getDefaultValue().getValue()
            SimpleLayoutVariant.values().firstOrNull { it.getValue() == stored } ?: Onb1ScreenLayoutKey.getDefaultValue()
        }.getOrNull()
        return value ?: Onb1ScreenLayoutKey.getDefaultValue()
    }

    /**
     * Same SimpleLayoutVariant steps for layout_onb2_screen.
     */
    val onb2ScreenLayout: SimpleLayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(Onb2ScreenLayoutKey.getKey(), Onb2ScreenLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: Onb2ScreenLayoutKey.getDefaultValue().getValue()
            SimpleLayoutVariant.values().firstOrNull { it.getValue() == stored } ?: Onb2ScreenLayoutKey.getDefaultValue()
        }.getOrNull()
        return value ?: Onb2ScreenLayoutKey.getDefaultValue()
    }

    /**
     * Same SimpleLayoutVariant steps for layout_onb4_screen.
     */
    val onb4ScreenLayout: SimpleLayoutVariant get() {
        val value = runCatching {
            val stored = getPreferences().getString(Onb4ScreenLayoutKey.getKey(), Onb4ScreenLayoutKey.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() } ?: Onb4ScreenLayoutKey.getDefaultValue().getValue()
            SimpleLayoutVariant.values().firstOrNull { it.getValue() == stored } ?: Onb4ScreenLayoutKey.getDefaultValue()
        }.getOrNull()
        return value ?: Onb4ScreenLayoutKey.getDefaultValue()
    }

    // The remote list is used only when it contains the default languages; otherwise the SDK's list is used
    fun getLanguages(): MutableList<String> {
        // Reads the raw comma-separated remote string, which is empty by default.
        val list = LanguageListKey.getStringValue()
        // Strips every whitespace character, so "fr, en-US, hi" becomes "fr,en-US,hi" before the
        // check and the split.
        val filterString = list.replace("\\s".toRegex(), "")
        // The same list instance is cleared and refilled on each call and then returned, so a list
        // a caller got earlier changes when getLanguages runs again.
        languages.clear()
        // The test needs "fr,en-US,hi" as one contiguous substring: "fr, en-US, hi, de" passes and
        // gives [fr, en-US, hi, de], while "en-US,fr,hi" fails and uses the SDK's codes.
        val listLanguage = if (filterString.isEmpty() || !filterString.contains("fr,en-US,hi")) {
            // Fallback takes only the languageCode of each entry in the SDK's language config, in
            // that config's order.
            Template4Sdk.config.languageConfig.listLanguage.map {
                it.languageCode
            }
        } else {
            // Splitting keeps duplicates and empty pieces, so "fr,en-US,hi,," yields two trailing
            // empty strings; trim has no effect after the earlier whitespace removal.
            filterString.split(",").map { it.trim() }
        }
        languages.addAll(listLanguage)
        return languages
    }


    /**
     * Passes every key declared above to syncFromRemote exactly once, flags and value keys alike;
     * a new key added to this object is synced only if a call for it is added here.
     */
    fun registerDefaults(remoteConfig: FirebaseRemoteConfig) {
        // Flags
        remoteConfig.syncFromRemote(ShowSplashABannerFlag)
        remoteConfig.syncFromRemote(ShowSplashABannerHighFlag)
        remoteConfig.syncFromRemote(SplashBannerChangeFlag)
        remoteConfig.syncFromRemote(ShowSplashNNativeFlag)
        remoteConfig.syncFromRemote(ShowSplashNNativeHighFlag)
        // Layout and string keys go through the same syncFromRemote call as the boolean flags.
        remoteConfig.syncFromRemote(SplashNativeAdsLayoutKey)
        remoteConfig.syncFromRemote(ShowSplashAInterFlag)
        remoteConfig.syncFromRemote(ShowSplashAInterHighFlag)
        remoteConfig.syncFromRemote(ShowSplashNInterHighFlag)
        remoteConfig.syncFromRemote(ShowSplashNInterHigh1Flag)
        remoteConfig.syncFromRemote(ShowSplashNInterFlag)
        remoteConfig.syncFromRemote(ShowSplashOInterHighFlag)
        remoteConfig.syncFromRemote(ShowSplashOInterFlag)
        remoteConfig.syncFromRemote(LanguageListKey)
        remoteConfig.syncFromRemote(ShowLfo1NativeFlag)
        remoteConfig.syncFromRemote(ShowLfo1NativeHighFlag)
        remoteConfig.syncFromRemote(ShowLfo1NativeHigh1Flag)
        remoteConfig.syncFromRemote(ShowLfo1NativeHigh2Flag)
        remoteConfig.syncFromRemote(LanguageAdsLayout1Key)
        remoteConfig.syncFromRemote(EnableLanguageDupFlag)
        remoteConfig.syncFromRemote(ShowLfo2NativeHighFlag)
        remoteConfig.syncFromRemote(ShowLfo2NativeHigh1Flag)
        remoteConfig.syncFromRemote(ShowLfo2NativeHigh2Flag)
        remoteConfig.syncFromRemote(ShowLfo2NativeFlag)
        remoteConfig.syncFromRemote(LanguageAdsLayout2Key)
        remoteConfig.syncFromRemote(ShowOnb1NativeFlag)
        remoteConfig.syncFromRemote(ShowOnb1NativeHighFlag)
        remoteConfig.syncFromRemote(ShowOnb1NativeHigh1Flag)
        remoteConfig.syncFromRemote(ShowOnb1NativeHigh2Flag)
        remoteConfig.syncFromRemote(Onb1NativeAdsLayoutKey)
        remoteConfig.syncFromRemote(ShowOnb2NativeFlag)
        remoteConfig.syncFromRemote(ShowOnb2NativeHighFlag)
        remoteConfig.syncFromRemote(Onb2NativeAdsLayoutKey)
        remoteConfig.syncFromRemote(ShowOnb3NativeHighFlag)
        remoteConfig.syncFromRemote(ShowOnb3NativeHigh1Flag)
        remoteConfig.syncFromRemote(ShowOnb3NativeHigh2Flag)
        remoteConfig.syncFromRemote(ShowOnb3NativeFlag)
        remoteConfig.syncFromRemote(ShowOnb4NativeFlag)
        remoteConfig.syncFromRemote(ShowOnb4NativeHighFlag)
        remoteConfig.syncFromRemote(Onb4NativeAdsLayoutKey)
        remoteConfig.syncFromRemote(EnableOnb1ScreenFlag)
        remoteConfig.syncFromRemote(EnableOnb2ScreenFlag)
        remoteConfig.syncFromRemote(EnableOnb3ScreenFlag)
        remoteConfig.syncFromRemote(EnableOnb4ScreenFlag)
        remoteConfig.syncFromRemote(PassLfoCriteriaFlag)
        remoteConfig.syncFromRemote(SplashInterChangeFlag)
        remoteConfig.syncFromRemote(SplashInterNIdKey)
        remoteConfig.syncFromRemote(SplashInterHighNIdKey)
        remoteConfig.syncFromRemote(SplashInterHigh1NIdKey)
        remoteConfig.syncFromRemote(SplashInterOIdKey)
        remoteConfig.syncFromRemote(SplashInterHighOIdKey)
        remoteConfig.syncFromRemote(InterNativeChangeFlag)
        remoteConfig.syncFromRemote(ShowSplashONativeHighFlag)
        remoteConfig.syncFromRemote(ShowSplashONativeHigh1Flag)
        remoteConfig.syncFromRemote(ShowSplashONativeFlag)
        remoteConfig.syncFromRemote(NativeExitButtonDelayKey)
        remoteConfig.syncFromRemote(ShowInterSplashHomeFlag)
        remoteConfig.syncFromRemote(ShowInterSplashOb1Flag)
        // The master switch is synced in the same pass as the flags it gates, not before them.
        remoteConfig.syncFromRemote(EnableAllAdsFlag)
        remoteConfig.syncFromRemote(EnableOnb5ScreenFlag)
        remoteConfig.syncFromRemote(ShowLfo2NativeOnboardFlag)
        remoteConfig.syncFromRemote(Onb1ScreenLayoutKey)
        remoteConfig.syncFromRemote(Onb2ScreenLayoutKey)
        remoteConfig.syncFromRemote(Onb4ScreenLayoutKey)
        remoteConfig.syncFromRemote(OnboardConfigContentKey)
        remoteConfig.syncFromRemote(OnboardDesignSystemKey)
        remoteConfig.syncFromRemote(EnableOnboardConfigContentFlag)
        remoteConfig.syncFromRemote(EnableButtonLfoFlag)
        // Last call; ButtonLfoLayoutKey and ShowLfo2NativeOnboardFlag are synced here but have no
        // getter in this object.
        remoteConfig.syncFromRemote(ButtonLfoLayoutKey)
    }
}
