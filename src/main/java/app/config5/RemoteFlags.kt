/*
 * Reads boolean switches and LayoutVariant choices from a preferences store, with one public
 * getter per setting. Each getter is backed by a private key object. Boolean getters hand the
 * lookup to their key's getBooleanValue. Layout getters read the stored string themselves and map
 * it onto a LayoutVariant, falling back to the key's default when the value is missing, blank,
 * unknown or unreadable. The key objects are private, so callers reach these settings only through
 * the getters.
 */
package app.config5

import remoteconfig.LayoutVariant
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteKey

object RemoteFlags : RemoteConfigStore() {

    /**
     * This is the store that the inherited getPreferences() opens for the layout getters. Changing
     * the name points them at a different store, where they may find no values and return
     * defaults.
     */
    override fun getPreferencesName(): String = "vsl_template2_remote_first_open"

    /**
     * The boolean getters do not touch getPreferences() here; the whole lookup happens in
     * RemoteKey.BooleanKey.getBooleanValue.
     */
    fun showOnb1Native(): Boolean = ShowOnb1NativeFlag.getBooleanValue()
    fun showOnb2Native(): Boolean = ShowOnb2NativeFlag.getBooleanValue()
    fun showOnb4Native(): Boolean = ShowOnb4NativeFlag.getBooleanValue()
    /**
     * Reads the raw string stored under the key, using the default's value when the entry is
     * absent, null or blank, then returns the LayoutVariant whose getValue() equals it. Example: a
     * stored string that matches no variant's value gives QuestionLayout1Flag's default, LAYOUT_1.
     * runCatching turns any exception thrown while reading or matching into that same default
     * instead of letting it escape.
     */
    fun getQuestionLayout1(): LayoutVariant {
        val flag = QuestionLayout1Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            // values() is scanned in declaration order, so if two variants shared one value the
            // earlier variant would be returned.
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    /**
     * Same lookup and fallbacks as getQuestionLayout1, but read through QuestionLayout2Flag.
     */
    fun getQuestionLayout2(): LayoutVariant {
        val flag = QuestionLayout2Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    /**
     * The High and plain qes switches use separate keys, so one can be changed without affecting
     * the other.
     */
    fun showQes1NativeHigh(): Boolean = ShowQes1NativeHighFlag.getBooleanValue()
    fun showQes2NativeHigh(): Boolean = ShowQes2NativeHighFlag.getBooleanValue()
    fun showQes1Native(): Boolean = ShowQes1NativeFlag.getBooleanValue()
    fun showQes2Native(): Boolean = ShowQes2NativeFlag.getBooleanValue()
    fun showQuestionScreen(): Boolean = ShowQuestionScreenFlag.getBooleanValue()
    /**
     * Same lookup and fallbacks as getQuestionLayout1, but read through LanguageLayout1Flag.
     */
    fun getLanguageLayout1(): LayoutVariant {
        val flag = LanguageLayout1Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    fun showLfo1Native(): Boolean = ShowLfo1NativeFlag.getBooleanValue()
    fun showLfo1NativeHigh(): Boolean = ShowLfo1NativeHighFlag.getBooleanValue()
    fun isLanguageDupEnabled(): Boolean = EnableLanguageDupFlag.getBooleanValue()
    /**
     * Same lookup and fallbacks as getQuestionLayout1, but read through LanguageLayout2Flag.
     */
    fun getLanguageLayout2(): LayoutVariant {
        val flag = LanguageLayout2Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    fun showLfo2Native(): Boolean = ShowLfo2NativeFlag.getBooleanValue()
    fun showLfo2NativeHigh(): Boolean = ShowLfo2NativeHighFlag.getBooleanValue()
    /**
     * High1 and High2 have keys of their own, separate from the plain High switch for lfo2.
     */
    fun showLfo2NativeHigh1(): Boolean = ShowLfo2NativeHigh1Flag.getBooleanValue()
    fun showLfo2NativeHigh2(): Boolean = ShowLfo2NativeHigh2Flag.getBooleanValue()
    /**
     * Same lookup and fallbacks as getQuestionLayout1, but read through OnboardingLayout1Flag.
     */
    fun getOnboardingLayout1(): LayoutVariant {
        val flag = OnboardingLayout1Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    /**
     * Same lookup and fallbacks as getQuestionLayout1, but read through OnboardingLayout2Flag.
     */
    fun getOnboardingLayout2(): LayoutVariant {
        val flag = OnboardingLayout2Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    /**
     * Same lookup and fallbacks as getQuestionLayout1, but read through OnboardingLayout4Flag.
     */
    fun getOnboardingLayout4(): LayoutVariant {
        val flag = OnboardingLayout4Flag
        return runCatching {
            val stored = getPreferences().getString(flag.getKey(), flag.getDefaultValue().getValue())
                ?.takeIf { !it.isBlank() }
                ?: flag.getDefaultValue().getValue()
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: flag.getDefaultValue()
        }.getOrNull() ?: flag.getDefaultValue()
    }
    fun showOnb3Native(): Boolean = ShowOnb3NativeFlag.getBooleanValue()
    fun showOnb1NativeHigh(): Boolean = ShowOnb1NativeHighFlag.getBooleanValue()
    fun showOnb2NativeHigh(): Boolean = ShowOnb2NativeHighFlag.getBooleanValue()
    fun showOnb4NativeHigh(): Boolean = ShowOnb4NativeHighFlag.getBooleanValue()
    fun showOnb3NativeHigh(): Boolean = ShowOnb3NativeHighFlag.getBooleanValue()
    /**
     * onb3 has its plain switch plus High, High1 and High2 switches, and each of them is read from
     * its own key.
     */
    fun showOnb3NativeHigh1(): Boolean = ShowOnb3NativeHigh1Flag.getBooleanValue()
    fun showOnb3NativeHigh2(): Boolean = ShowOnb3NativeHigh2Flag.getBooleanValue()

    /**
     * Every BooleanKey in this object is built with true as its second argument.
     */
    private object ShowOnb1NativeFlag : RemoteKey.BooleanKey("show_301_onb1_n_native", true)
    private object ShowOnb2NativeFlag : RemoteKey.BooleanKey("show_302_onb2_n_native", true)
    private object ShowOnb4NativeFlag : RemoteKey.BooleanKey("show_304_onb4_n_native", true)
    /**
     * Each EnumKey here is declared with LAYOUT_1, which the layout getters return through
     * getDefaultValue() whenever a lookup fails. Its key string names the preference entry those
     * getters read, so renaming it changes which stored value is used.
     */
    private object QuestionLayout1Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_question_1",
        LayoutVariant.LAYOUT_1
    )

    private object QuestionLayout2Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_question_2",
        LayoutVariant.LAYOUT_1
    )
    /**
     * This key differs from the plain qes1 key below only by its suffix, so mixing the two up
     * reads the wrong switch without any error.
     */
    private object ShowQes1NativeHighFlag : RemoteKey.BooleanKey("show_205_qes1_n_native_high", true)
    private object ShowQes2NativeHighFlag : RemoteKey.BooleanKey("show_206_qes2_n_native_high", true)
    private object ShowQes1NativeFlag : RemoteKey.BooleanKey("show_205_qes1_n_native", true)
    private object ShowQes2NativeFlag : RemoteKey.BooleanKey("show_206_qes2_n_native", true)
    private object ShowQuestionScreenFlag : RemoteKey.BooleanKey("show_question_screen", true)
    private object LanguageLayout1Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_language_1",
        LayoutVariant.LAYOUT_1
    )

    private object ShowLfo1NativeFlag : RemoteKey.BooleanKey("show_201_lfo1_n_native", true)
    private object ShowLfo1NativeHighFlag : RemoteKey.BooleanKey("show_201_lfo1_n_native_high", true)
    private object EnableLanguageDupFlag : RemoteKey.BooleanKey("enable_language_dup", true)
    private object LanguageLayout2Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_language_2",
        LayoutVariant.LAYOUT_1
    )

    private object ShowLfo2NativeFlag : RemoteKey.BooleanKey("show_202_lfo2_n_native", true)
    private object ShowLfo2NativeHighFlag : RemoteKey.BooleanKey("show_202_lfo2_n_native_high", true)
    private object ShowLfo2NativeHigh1Flag : RemoteKey.BooleanKey("show_202_lfo2_n_native_high1", true)
    private object ShowLfo2NativeHigh2Flag : RemoteKey.BooleanKey("show_202_lfo2_n_native_high2", true)
    private object OnboardingLayout1Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_onb1",
        LayoutVariant.LAYOUT_1
    )

    private object OnboardingLayout2Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_onb2",
        LayoutVariant.LAYOUT_1
    )

    private object OnboardingLayout4Flag : RemoteKey.EnumKey<LayoutVariant>(
        "layout_native_ads_onb4",
        LayoutVariant.LAYOUT_1
    )

    private object ShowOnb3NativeFlag : RemoteKey.BooleanKey("show_303_onb3_n_native", true)

    /**
     * Each High key here is separate from the plain onboarding key for the same screen above, so
     * changing both needs both entries set.
     */
    private object ShowOnb1NativeHighFlag : RemoteKey.BooleanKey("show_301_onb1_n_native_high", true)
    private object ShowOnb2NativeHighFlag : RemoteKey.BooleanKey("show_302_onb2_n_native_high", true)
    private object ShowOnb4NativeHighFlag : RemoteKey.BooleanKey("show_304_onb4_n_native_high", true)
    private object ShowOnb3NativeHighFlag : RemoteKey.BooleanKey("show_303_onb3_n_native_high", true)
    private object ShowOnb3NativeHigh1Flag : RemoteKey.BooleanKey("show_303_onb3_n_native_high1", true)
    private object ShowOnb3NativeHigh2Flag : RemoteKey.BooleanKey("show_303_onb3_n_native_high2", true)
}
