/*
 * Exposes the first-open remote flags as read-only properties of one object built on
 * RemoteConfigStore. Each property pairs with a private RemoteKey object that holds the stored key
 * string and its fallback. Boolean properties delegate to the key's getBooleanValue(). Layout
 * properties go through getLayoutVariant, which reads the raw string through the base store's
 * getPreferences() and maps it to a LayoutVariant. Nothing is cached here, and several property
 * names differ from their key strings, so trace a remote value by its key string.
 */
package app.remoteconfig5

import remoteconfig.LayoutVariant
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteKey

/**
 * Remote-config flags for the first-open flow (language and onboarding screens).
 * Every flag defaults to `true`, every native layout to [LayoutVariant.LAYOUT_1].
 */
object RemoteFlags : RemoteConfigStore() {
    /**
     * Storage name this store reports to its RemoteConfigStore base; getLayoutVariant reads
     * through getPreferences(), which comes from that base.
     */
    override fun getPreferencesName(): String = "vsl_remote_first_open"

    // --- Language screen 1 (201).
    private object Show201Lfo1NativeFlag :
        RemoteKey.BooleanKey("show_201_lfo1_n_native", defaultValue = true)

    /**
     * The getter calls the key on every access; this property keeps no copy of its own.
     */
    val isShow201Lfo1Native: Boolean
        get() = Show201Lfo1NativeFlag.getBooleanValue()

    /**
     * The high variant is a separate key with its own remote value, so it can be switched
     * independently of the plain show_201 flag.
     */
    private object Show201Lfo1NativeHighFlag :
        RemoteKey.BooleanKey("show_201_lfo1_n_native_high", defaultValue = true)

    val isShow201Lfo1NativeHigh: Boolean
        get() = Show201Lfo1NativeHighFlag.getBooleanValue()

    /**
     * Same as the positional form used elsewhere, only with named arguments: remoteKey is the
     * stored key string and defaultValue the fallback.
     */
    private object EnableLanguageDupFlag : RemoteKey.BooleanKey(
        remoteKey = "enable_language_dup",
        defaultValue = true,
    )

    val isEnableLanguageDup: Boolean
        get() = EnableLanguageDupFlag.getBooleanValue()

    private object NativeAdsLanguage1Layout :
        RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_language_1", LayoutVariant.LAYOUT_1)

    /**
     * Goes through getLayoutVariant rather than a key method, so blank, unknown or unreadable
     * values fall back to LAYOUT_1.
     */
    val nativeAdsLanguage1Layout: LayoutVariant
        get() = getLayoutVariant(NativeAdsLanguage1Layout)

    // --- Language screen 2 (202).
    private object NativeAdsLanguage2Layout :
        RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_language_2", LayoutVariant.LAYOUT_1)

    val nativeAdsLanguage2Layout: LayoutVariant
        get() = getLayoutVariant(NativeAdsLanguage2Layout)

    private object Show202Lfo2NativeFlag :
        RemoteKey.BooleanKey("show_202_lfo2_n_native", defaultValue = true)

    val isShow202Lfo2Native: Boolean
        get() = Show202Lfo2NativeFlag.getBooleanValue()

    private object Show202Lfo2NativeHighFlag :
        RemoteKey.BooleanKey("show_202_lfo2_n_native_high", defaultValue = true)

    val isShow202Lfo2NativeHigh: Boolean
        get() = Show202Lfo2NativeHighFlag.getBooleanValue()

    /**
     * Language screen 2 has three high variants (high, high1, high2), each its own key read
     * independently.
     */
    private object Show202Lfo2NativeHigh1Flag :
        RemoteKey.BooleanKey("show_202_lfo2_n_native_high1", defaultValue = true)

    val isShow202Lfo2NativeHigh1: Boolean
        get() = Show202Lfo2NativeHigh1Flag.getBooleanValue()

    private object Show202Lfo2NativeHigh2Flag :
        RemoteKey.BooleanKey("show_202_lfo2_n_native_high2", defaultValue = true)

    val isShow202Lfo2NativeHigh2: Boolean
        get() = Show202Lfo2NativeHigh2Flag.getBooleanValue()

    // --- Onboarding screens.
    /** Native layout flag for onboarding 1. */
    private object NativeAdsOnb1LayoutFlag :
        RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_onb1", LayoutVariant.LAYOUT_1)

    val nativeAdsOnb1Layout: LayoutVariant
        get() = getLayoutVariant(NativeAdsOnb1LayoutFlag)

    /** Native layout flag for onboarding 2. */
    private object NativeAdsOnb2LayoutFlag :
        RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_onb2", LayoutVariant.LAYOUT_1)

    val nativeAdsOnb2Layout: LayoutVariant
        get() = getLayoutVariant(NativeAdsOnb2LayoutFlag)

    /** Native layout flag for onboarding 4. */
    private object NativeAdsOnb4LayoutFlag :
        RemoteKey.EnumKey<LayoutVariant>("layout_native_ads_onb4", LayoutVariant.LAYOUT_1)

    val nativeAdsOnb4Layout: LayoutVariant
        get() = getLayoutVariant(NativeAdsOnb4LayoutFlag)

    /** Show native ad 303 on onboarding 3. */
    private object Show303Onb3NativeFlag :
        RemoteKey.BooleanKey("show_303_onb3_n_native", defaultValue = true)

    val isShow303Onb3Native: Boolean
        get() = Show303Onb3NativeFlag.getBooleanValue()

    /**
     * Reads Show301Onb1NativeFlag, which is declared further down; Kotlin initializes a nested
     * object on first access, so declaration order inside RemoteFlags does not matter.
     */
    val showOnb1Native: Boolean
        get() = Show301Onb1NativeFlag.getBooleanValue()

    private object Show301Onb1NativeHighFlag :
        RemoteKey.BooleanKey("show_301_onb1_n_native_high", defaultValue = true)

    val isShow301Onb1NativeHigh: Boolean
        get() = Show301Onb1NativeHighFlag.getBooleanValue()

    /**
     * Backed by Show302Onb2NativeFlag, declared below, with key show_302_onb2_n_native.
     */
    val showOnb2Native: Boolean
        get() = Show302Onb2NativeFlag.getBooleanValue()

    private object Show302Onb2NativeHighFlag :
        RemoteKey.BooleanKey("show_302_onb2_n_native_high", defaultValue = true)

    val isShow302Onb2NativeHigh: Boolean
        get() = Show302Onb2NativeHighFlag.getBooleanValue()

    /**
     * Backed by Show304Onb4NativeFlag, declared below, with key show_304_onb4_n_native.
     */
    val showOnb4Native: Boolean
        get() = Show304Onb4NativeFlag.getBooleanValue()

    private object Show304Onb4NativeHighFlag :
        RemoteKey.BooleanKey("show_304_onb4_n_native_high", defaultValue = true)

    val isShow304Onb4NativeHigh: Boolean
        get() = Show304Onb4NativeHighFlag.getBooleanValue()

    /**
     * Onboarding 3 repeats the high, high1 and high2 pattern of language screen 2, one independent
     * key each.
     */
    private object Show303Onb3NativeHighFlag :
        RemoteKey.BooleanKey("show_303_onb3_n_native_high", defaultValue = true)

    private object Show303Onb3NativeHigh1Flag :
        RemoteKey.BooleanKey("show_303_onb3_n_native_high1", defaultValue = true)

    private object Show303Onb3NativeHigh2Flag :
        RemoteKey.BooleanKey("show_303_onb3_n_native_high2", defaultValue = true)

    val isShow303Onb3NativeHigh: Boolean
        get() = Show303Onb3NativeHighFlag.getBooleanValue()

    val isShow303Onb3NativeHigh1: Boolean
        get() = Show303Onb3NativeHigh1Flag.getBooleanValue()

    val isShow303Onb3NativeHigh2: Boolean
        get() = Show303Onb3NativeHigh2Flag.getBooleanValue()

    private object Show301Onb1NativeFlag :
        RemoteKey.BooleanKey("show_301_onb1_n_native", defaultValue = true)

    private object Show302Onb2NativeFlag :
        RemoteKey.BooleanKey("show_302_onb2_n_native", defaultValue = true)

    private object Show304Onb4NativeFlag :
        RemoteKey.BooleanKey("show_304_onb4_n_native", defaultValue = true)

    // --- Template 1's onboarding ads.
    private object OnboardingPagePreloadFlag : RemoteKey.BooleanKey("preload_onb1_native", defaultValue = true)

    /**
     * The property name and the key differ: this reads preload_onb1_native.
     */
    val isOnboardingPagePreloadEnabled: Boolean
        get() = OnboardingPagePreloadFlag.getBooleanValue()

    private object OnboardingExtraPreloadFlag : RemoteKey.BooleanKey("preload_onb_full_scr_native", defaultValue = true)

    /**
     * Reads the key preload_onb_full_scr_native.
     */
    val isOnboardingExtraPreloadEnabled: Boolean
        get() = OnboardingExtraPreloadFlag.getBooleanValue()

    private object OnboardingAdFlag : RemoteKey.BooleanKey("preload_onb2_native", defaultValue = true)

    /**
     * Reads the key preload_onb2_native.
     */
    val isOnboardingAdEnabled: Boolean
        get() = OnboardingAdFlag.getBooleanValue()

    private object AppOpenFlag : RemoteKey.BooleanKey("show_inter_onb1", defaultValue = true)

    /**
     * Reads the key show_inter_onb1, whatever the property name suggests.
     */
    val isAppOpenEnabled: Boolean
        get() = AppOpenFlag.getBooleanValue()

    private object InterstitialFlag : RemoteKey.BooleanKey("preload_onb4_native", defaultValue = true)

    /**
     * Reads the key preload_onb4_native; the property name alone does not reveal that.
     */
    val isInterstitialEnabled: Boolean
        get() = InterstitialFlag.getBooleanValue()

    /**
     * Reads the stored layout value for [key]; a blank or missing value, an unknown
     * value or any failure while reading falls back to the key's default.
     */
    private fun getLayoutVariant(key: RemoteKey.EnumKey<LayoutVariant>): LayoutVariant =
        runCatching {
            // getString falls back to the default's string form, and takeUnless plus the elvis
            // also turn null or blank into that string. A stored "" or "   " therefore resolves
            // exactly like a missing key, for example to LAYOUT_1's value here.
            val stored = getPreferences().getString(key.getKey(), key.getDefaultValue().getValue())
                ?.takeUnless { it.isBlank() }
                ?: key.getDefaultValue().getValue()
            // Matches by each constant's getValue(), not by enum name, so a stored string that no
            // variant reports yields the key's default. runCatching turns any exception from the
            // read or match into that same default.
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: key.getDefaultValue()
        }.getOrNull() ?: key.getDefaultValue()
}
