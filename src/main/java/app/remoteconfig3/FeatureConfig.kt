/*
 * Serves remote-tunable settings: native ad layout variants, on/off flags for native ads on each
 * screen, a question screen flag and a language list. Each setting is a private RemoteKey object
 * with a public getter. Layout getters go through readLayoutVariant, which reads the inherited
 * preferences on every call and turns any bad or missing value into the key's default. Boolean
 * getters hand off to the key's own getBooleanValue. getLanguageList checks a comma-separated
 * string and either uses it or takes the SDK's configured languages, then refills one shared list
 * and returns it.
 */
package app.remoteconfig3

import app.melrotia.VslTemplate3Sdk
import remoteconfig.LayoutVariant
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteKey

/**
 * Because this is an object, every caller shares one instance, one preferences name and the single
 * selectedLanguages list.
 */
object FeatureConfig : RemoteConfigStore() {

    override fun getPreferencesName(): String = "vsl_template3_remote_first_open"

    // Reads the stored layout value; a blank, unknown or unreadable value falls back to the key's default.
    private fun readLayoutVariant(configKey: RemoteKey.EnumKey<LayoutVariant>): LayoutVariant =
        runCatching {
            // getString gets the default's string value as its fallback, and a null or blank
            // result also maps back to it. So stored is either a non-blank saved string or the
            // default's value; for example, a saved "   " becomes the default's value.
            val stored = getPreferences().getString(configKey.getKey(), configKey.getDefaultValue().getValue())
                ?.takeIf { it.isNotBlank() }
                ?: configKey.getDefaultValue().getValue()
            // A variant is matched by its getValue string, not by enum name. A stored string that
            // no variant reports falls back to the default, which is LAYOUT_1 for every layout key
            // here.
            LayoutVariant.values().firstOrNull { it.getValue() == stored } ?: configKey.getDefaultValue()
        }.getOrNull() ?: configKey.getDefaultValue()

    // Native ad layout variants
    private object LanguageLayout1 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_language_1",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    /**
     * All seven layout keys in this object default to LAYOUT_1, so with nothing stored every
     * layout getter returns LAYOUT_1. No result is cached: each call reads storage again, so a
     * newly written value shows up on the next call.
     */
    fun getLanguageLayout1(): LayoutVariant = readLayoutVariant(LanguageLayout1)

    private object LanguageLayout2 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_language_2",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getLanguageLayout2(): LayoutVariant = readLayoutVariant(LanguageLayout2)

    private object QuestionLayout1 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_question_1",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getQuestionLayout1(): LayoutVariant = readLayoutVariant(QuestionLayout1)

    private object QuestionLayout2 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_question_2",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getQuestionLayout2(): LayoutVariant = readLayoutVariant(QuestionLayout2)

    private object OnboardingLayout1 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_onb1",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getOnboardingLayout1(): LayoutVariant = readLayoutVariant(OnboardingLayout1)

    private object OnboardingLayout2 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_onb2",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getOnboardingLayout2(): LayoutVariant = readLayoutVariant(OnboardingLayout2)

    private object OnboardingLayout4 : RemoteKey.EnumKey<LayoutVariant>(
        remoteKey = "layout_native_ads_onb4",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    /**
     * Onboarding has layout keys only for 1, 2 and 4, so the onb3 flags below have no layout
     * getter to pair with.
     */
    fun getOnboardingLayout4(): LayoutVariant = readLayoutVariant(OnboardingLayout4)

    /**
     * Every BooleanKey in this object passes true as its defaultValue. These getters call
     * getBooleanValue on the key object, not readLayoutVariant, so the blank and unknown-value
     * handling above does not cover them.
     */
    private object ShowOnb1NativeHigh1 : RemoteKey.BooleanKey(
        remoteKey = "show_301_onb1_n_native_high1",
        defaultValue = true,
    )

    fun isShowOnb1NativeHigh1(): Boolean = ShowOnb1NativeHigh1.getBooleanValue()

    private object ShowOnb1NativeHigh2 : RemoteKey.BooleanKey(
        remoteKey = "show_301_onb1_n_native_high2",
        defaultValue = true,
    )

    fun isShowOnb1NativeHigh2(): Boolean = ShowOnb1NativeHigh2.getBooleanValue()

    private object ShowOnb1NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_301_onb1_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb1NativeHigh(): Boolean = ShowOnb1NativeHigh.getBooleanValue()

    private object ShowOnb2NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_302_onb2_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb2NativeHigh(): Boolean = ShowOnb2NativeHigh.getBooleanValue()

    private object ShowOnb4NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_304_onb4_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb4NativeHigh(): Boolean = ShowOnb4NativeHigh.getBooleanValue()

    private object ShowOnb3NativeHigh1 : RemoteKey.BooleanKey(
        remoteKey = "show_303_onb3_n_native_high1",
        defaultValue = true,
    )

    fun isShowOnb3NativeHigh1(): Boolean = ShowOnb3NativeHigh1.getBooleanValue()

    private object ShowOnb3NativeHigh2 : RemoteKey.BooleanKey(
        remoteKey = "show_303_onb3_n_native_high2",
        defaultValue = true,
    )

    fun isShowOnb3NativeHigh2(): Boolean = ShowOnb3NativeHigh2.getBooleanValue()

    private object ShowOnb3NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_303_onb3_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb3NativeHigh(): Boolean = ShowOnb3NativeHigh.getBooleanValue()

    private object ShowLfo1NativeHigh1 : RemoteKey.BooleanKey(
        remoteKey = "show_201_lfo1_n_native_high1",
        defaultValue = true,
    )

    fun isShowLfo1NativeHigh1(): Boolean = ShowLfo1NativeHigh1.getBooleanValue()

    private object ShowLfo1NativeHigh2 : RemoteKey.BooleanKey(
        remoteKey = "show_201_lfo1_n_native_high2",
        defaultValue = true,
    )

    fun isShowLfo1NativeHigh2(): Boolean = ShowLfo1NativeHigh2.getBooleanValue()

    private object ShowLfo1NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_201_lfo1_n_native_high",
        defaultValue = true,
    )

    fun isShowLfo1NativeHigh(): Boolean = ShowLfo1NativeHigh.getBooleanValue()

    private object ShowLfo2NativeHigh1 : RemoteKey.BooleanKey(
        remoteKey = "show_202_lfo2_n_native_high1",
        defaultValue = true,
    )

    fun isShowLfo2NativeHigh1(): Boolean = ShowLfo2NativeHigh1.getBooleanValue()

    private object ShowLfo2NativeHigh2 : RemoteKey.BooleanKey(
        remoteKey = "show_202_lfo2_n_native_high2",
        defaultValue = true,
    )

    fun isShowLfo2NativeHigh2(): Boolean = ShowLfo2NativeHigh2.getBooleanValue()

    private object ShowLfo2NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_202_lfo2_n_native_high",
        defaultValue = true,
    )

    fun isShowLfo2NativeHigh(): Boolean = ShowLfo2NativeHigh.getBooleanValue()

    private object ShowQes1NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_205_qes1_n_native_high",
        defaultValue = true,
    )

    fun isShowQes1NativeHigh(): Boolean = ShowQes1NativeHigh.getBooleanValue()

    private object ShowQes2NativeHigh : RemoteKey.BooleanKey(
        remoteKey = "show_206_qes2_n_native_high",
        defaultValue = true,
    )

    fun isShowQes2NativeHigh(): Boolean = ShowQes2NativeHigh.getBooleanValue()

    /**
     * Each plain _n_native key is a separate stored key, alongside the _native_high, _native_high1
     * and _native_high2 keys for the same screen code. Within this object, changing one of them
     * leaves the others as they are.
     */
    private object ShowOnb1Native : RemoteKey.BooleanKey(
        remoteKey = "show_301_onb1_n_native",
        defaultValue = true,
    )

    fun isShowOnb1Native(): Boolean = ShowOnb1Native.getBooleanValue()

    private object ShowOnb2Native : RemoteKey.BooleanKey(
        remoteKey = "show_302_onb2_n_native",
        defaultValue = true,
    )

    fun isShowOnb2Native(): Boolean = ShowOnb2Native.getBooleanValue()

    private object ShowOnb3Native : RemoteKey.BooleanKey(
        remoteKey = "show_303_onb3_n_native",
        defaultValue = true,
    )

    fun isShowOnb3Native(): Boolean = ShowOnb3Native.getBooleanValue()

    private object ShowOnb4Native : RemoteKey.BooleanKey(
        remoteKey = "show_304_onb4_n_native",
        defaultValue = true,
    )

    fun isShowOnb4Native(): Boolean = ShowOnb4Native.getBooleanValue()

    private object ShowLfo1Native : RemoteKey.BooleanKey(
        remoteKey = "show_201_lfo1_n_native",
        defaultValue = true,
    )

    fun isShowLfo1Native(): Boolean = ShowLfo1Native.getBooleanValue()

    private object ShowLfo2Native : RemoteKey.BooleanKey(
        remoteKey = "show_202_lfo2_n_native",
        defaultValue = true,
    )

    fun isShowLfo2Native(): Boolean = ShowLfo2Native.getBooleanValue()

    private object ShowQes1Native : RemoteKey.BooleanKey(
        remoteKey = "show_205_qes1_n_native",
        defaultValue = true,
    )

    fun isShowQes1Native(): Boolean = ShowQes1Native.getBooleanValue()

    private object ShowQes2Native : RemoteKey.BooleanKey(
        remoteKey = "show_206_qes2_n_native",
        defaultValue = true,
    )

    fun isShowQes2Native(): Boolean = ShowQes2Native.getBooleanValue()

    /**
     * getLanguageList owns this list: each call clears and refills it, then returns the list
     * itself rather than a copy. A list a caller got earlier therefore changes whenever
     * getLanguageList runs again.
     */
    private val selectedLanguages = mutableListOf<String>()

    private object ShowQuestionScreen : RemoteKey.BooleanKey(
        remoteKey = "show_question_screen",
        defaultValue = true,
    )

    fun isShowQuestionScreen(): Boolean = ShowQuestionScreen.getBooleanValue()

    // Language dup native ad enable
    private object LanguageDupEnabled : RemoteKey.BooleanKey(
        remoteKey = "enable_language_dup",
        defaultValue = true,
    )

    fun isLanguageDupEnabled(): Boolean = LanguageDupEnabled.getBooleanValue()

    private object LanguageList : RemoteKey.StringKey(
        remoteKey = "list_language",
        defaultValue = "",
    )

    /**
     * Returns language codes, either from the remote string when it passes the check below or from
     * the SDK's language settings, in that source's order.
     */
    fun getLanguageList(): List<String> {
        /**
         * All whitespace is removed first, even inside entries, so " fr, en-US , hi " becomes
         * "fr,en-US,hi" before the check.
         */
        val defaultRemoteConfigValue =
            LanguageList.getStringValue().replace(Regex("\\s"), "")

        /**
         * The list is cleared before it is filled, so a repeated call replaces the previous result
         * instead of appending to it.
         */
        selectedLanguages.clear()

        val listLanguage =
            if (defaultRemoteConfigValue.isEmpty() || !defaultRemoteConfigValue.contains("fr,en-US,hi")) {
                // Keeps only each configured language's languageCode, in the order the SDK
                // settings list them.
                VslTemplate3Sdk.getConfig().getLanguageSettings().getLanguages().map { it.languageCode }
            } else {
                // Codes come out in the remote string's order. The trim changes nothing, because
                // the whitespace was already removed above.
                defaultRemoteConfigValue.split(",").map { it.trim() }
            }

        selectedLanguages.addAll(listLanguage)
        return selectedLanguages
    }
}
