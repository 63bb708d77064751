package app.remoteconfig3

import app.melrotia.VslTemplate3Sdk
import remoteconfig.LayoutVariant
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteKey

/**
 * Each private key object pairs a stored key with its default. All layout keys here default to
 * LAYOUT_1 and all boolean flags default to true, so an absent value leaves every ad slot shown
 * with the first layout.
 */
object FeatureConfig : RemoteConfigStore() {

    override val preferencesName: String = "vsl_template3_remote_first_open"

    // Reads the stored layout value; a blank, unknown or unreadable value falls back to the key's default.
    private fun readLayoutVariant(configKey: RemoteKey.EnumKey<LayoutVariant>): LayoutVariant =
        runCatching {
            // The key's own default is passed to the lookup, so a missing entry and a blank entry
            // both resolve to the default.
            val stored = preferences.getString(configKey.key, configKey.defaultValue.value)
                ?.takeIf { it.isNotBlank() }
                ?: configKey.defaultValue.value
            // Matching compares the stored text with LayoutVariant.value, not the enum constant's
            // name.
            LayoutVariant.values().firstOrNull { it.value == stored } ?: configKey.defaultValue
        }.getOrNull() ?: configKey.defaultValue

    // Native ad layout variants
    private object LanguageLayout1 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_language_1",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    /**
     * Lookups go through the key string, so renaming a key stops reading any value stored under
     * the old name.
     */
    fun getLanguageLayout1(): LayoutVariant = readLayoutVariant(LanguageLayout1)

    private object LanguageLayout2 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_language_2",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getLanguageLayout2(): LayoutVariant = readLayoutVariant(LanguageLayout2)

    private object QuestionLayout1 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_question_1",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getQuestionLayout1(): LayoutVariant = readLayoutVariant(QuestionLayout1)

    private object QuestionLayout2 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_question_2",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getQuestionLayout2(): LayoutVariant = readLayoutVariant(QuestionLayout2)

    private object OnboardingLayout1 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_onb1",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getOnboardingLayout1(): LayoutVariant = readLayoutVariant(OnboardingLayout1)

    private object OnboardingLayout2 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_onb2",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getOnboardingLayout2(): LayoutVariant = readLayoutVariant(OnboardingLayout2)

    private object OnboardingLayout4 : RemoteKey.EnumKey<LayoutVariant>(
        key = "layout_native_ads_onb4",
        defaultValue = LayoutVariant.LAYOUT_1,
    )

    fun getOnboardingLayout4(): LayoutVariant = readLayoutVariant(OnboardingLayout4)

    private object ShowOnb1NativeHigh1 : RemoteKey.BooleanKey(
        key = "show_301_onb1_n_native_high1",
        defaultValue = true,
    )

    fun isShowOnb1NativeHigh1(): Boolean = getBooleanValue(ShowOnb1NativeHigh1)

    private object ShowOnb1NativeHigh2 : RemoteKey.BooleanKey(
        key = "show_301_onb1_n_native_high2",
        defaultValue = true,
    )

    fun isShowOnb1NativeHigh2(): Boolean = getBooleanValue(ShowOnb1NativeHigh2)

    private object ShowOnb1NativeHigh : RemoteKey.BooleanKey(
        key = "show_301_onb1_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb1NativeHigh(): Boolean = getBooleanValue(ShowOnb1NativeHigh)

    private object ShowOnb2NativeHigh : RemoteKey.BooleanKey(
        key = "show_302_onb2_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb2NativeHigh(): Boolean = getBooleanValue(ShowOnb2NativeHigh)

    private object ShowOnb4NativeHigh : RemoteKey.BooleanKey(
        key = "show_304_onb4_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb4NativeHigh(): Boolean = getBooleanValue(ShowOnb4NativeHigh)

    private object ShowOnb3NativeHigh1 : RemoteKey.BooleanKey(
        key = "show_303_onb3_n_native_high1",
        defaultValue = true,
    )

    fun isShowOnb3NativeHigh1(): Boolean = getBooleanValue(ShowOnb3NativeHigh1)

    private object ShowOnb3NativeHigh2 : RemoteKey.BooleanKey(
        key = "show_303_onb3_n_native_high2",
        defaultValue = true,
    )

    fun isShowOnb3NativeHigh2(): Boolean = getBooleanValue(ShowOnb3NativeHigh2)

    private object ShowOnb3NativeHigh : RemoteKey.BooleanKey(
        key = "show_303_onb3_n_native_high",
        defaultValue = true,
    )

    fun isShowOnb3NativeHigh(): Boolean = getBooleanValue(ShowOnb3NativeHigh)

    private object ShowLfo1NativeHigh1 : RemoteKey.BooleanKey(
        key = "show_201_lfo1_n_native_high1",
        defaultValue = true,
    )

    fun isShowLfo1NativeHigh1(): Boolean = getBooleanValue(ShowLfo1NativeHigh1)

    private object ShowLfo1NativeHigh2 : RemoteKey.BooleanKey(
        key = "show_201_lfo1_n_native_high2",
        defaultValue = true,
    )

    fun isShowLfo1NativeHigh2(): Boolean = getBooleanValue(ShowLfo1NativeHigh2)

    private object ShowLfo1NativeHigh : RemoteKey.BooleanKey(
        key = "show_201_lfo1_n_native_high",
        defaultValue = true,
    )

    fun isShowLfo1NativeHigh(): Boolean = getBooleanValue(ShowLfo1NativeHigh)

    private object ShowLfo2NativeHigh1 : RemoteKey.BooleanKey(
        key = "show_202_lfo2_n_native_high1",
        defaultValue = true,
    )

    fun isShowLfo2NativeHigh1(): Boolean = getBooleanValue(ShowLfo2NativeHigh1)

    private object ShowLfo2NativeHigh2 : RemoteKey.BooleanKey(
        key = "show_202_lfo2_n_native_high2",
        defaultValue = true,
    )

    fun isShowLfo2NativeHigh2(): Boolean = getBooleanValue(ShowLfo2NativeHigh2)

    private object ShowLfo2NativeHigh : RemoteKey.BooleanKey(
        key = "show_202_lfo2_n_native_high",
        defaultValue = true,
    )

    fun isShowLfo2NativeHigh(): Boolean = getBooleanValue(ShowLfo2NativeHigh)

    private object ShowQes1NativeHigh : RemoteKey.BooleanKey(
        key = "show_205_qes1_n_native_high",
        defaultValue = true,
    )

    fun isShowQes1NativeHigh(): Boolean = getBooleanValue(ShowQes1NativeHigh)

    private object ShowQes2NativeHigh : RemoteKey.BooleanKey(
        key = "show_206_qes2_n_native_high",
        defaultValue = true,
    )

    fun isShowQes2NativeHigh(): Boolean = getBooleanValue(ShowQes2NativeHigh)

    private object ShowOnb1Native : RemoteKey.BooleanKey(
        key = "show_301_onb1_n_native",
        defaultValue = true,
    )

    fun isShowOnb1Native(): Boolean = getBooleanValue(ShowOnb1Native)

    private object ShowOnb2Native : RemoteKey.BooleanKey(
        key = "show_302_onb2_n_native",
        defaultValue = true,
    )

    fun isShowOnb2Native(): Boolean = getBooleanValue(ShowOnb2Native)

    private object ShowOnb3Native : RemoteKey.BooleanKey(
        key = "show_303_onb3_n_native",
        defaultValue = true,
    )

    fun isShowOnb3Native(): Boolean = getBooleanValue(ShowOnb3Native)

    private object ShowOnb4Native : RemoteKey.BooleanKey(
        key = "show_304_onb4_n_native",
        defaultValue = true,
    )

    fun isShowOnb4Native(): Boolean = getBooleanValue(ShowOnb4Native)

    private object ShowLfo1Native : RemoteKey.BooleanKey(
        key = "show_201_lfo1_n_native",
        defaultValue = true,
    )

    fun isShowLfo1Native(): Boolean = getBooleanValue(ShowLfo1Native)

    private object ShowLfo2Native : RemoteKey.BooleanKey(
        key = "show_202_lfo2_n_native",
        defaultValue = true,
    )

    fun isShowLfo2Native(): Boolean = getBooleanValue(ShowLfo2Native)

    private object ShowQes1Native : RemoteKey.BooleanKey(
        key = "show_205_qes1_n_native",
        defaultValue = true,
    )

    fun isShowQes1Native(): Boolean = getBooleanValue(ShowQes1Native)

    private object ShowQes2Native : RemoteKey.BooleanKey(
        key = "show_206_qes2_n_native",
        defaultValue = true,
    )

    fun isShowQes2Native(): Boolean = getBooleanValue(ShowQes2Native)

    /**
     * This holds the result of getLanguageList and is written only there.
     */
    private val selectedLanguages = mutableListOf<String>()

    private object ShowQuestionScreen : RemoteKey.BooleanKey(
        key = "show_question_screen",
        defaultValue = true,
    )

    /**
     * When the stored flag is missing, this returns true and the question screen is shown.
     */
    fun isShowQuestionScreen(): Boolean = getBooleanValue(ShowQuestionScreen)

    // Language dup native ad enable
    private object LanguageDupEnabled : RemoteKey.BooleanKey(
        key = "enable_language_dup",
        defaultValue = true,
    )

    /**
     * When the stored flag is missing, this returns true and the duplicate language native ad
     * stays enabled.
     */
    fun isLanguageDupEnabled(): Boolean = getBooleanValue(LanguageDupEnabled)

    private object LanguageList : RemoteKey.StringKey(
        key = "list_language",
        defaultValue = "",
    )

    /**
     * Every call clears and refills the same backing list and returns it, so a list returned
     * earlier changes when this is called again.
     */
    fun getLanguageList(): List<String> {
        // All whitespace is removed before the check, so "fr, en-US, hi" becomes "fr,en-US,hi" and
        // still matches the marker below.
        val defaultRemoteConfigValue =
            getStringValue(LanguageList).replace(Regex("\\s"), "")

        selectedLanguages.clear()

        val listLanguage =
            if (defaultRemoteConfigValue.isEmpty() || !defaultRemoteConfigValue.contains("fr,en-US,hi")) {
                // The fallback keeps the SDK's language order and takes only each language's code.
                VslTemplate3Sdk.getConfig().getLanguageSettings().getLanguages().map { it.languageCode }
            } else {
                // Split keeps empty entries, so "fr,en-US,hi," gives a trailing "" in the result.
                defaultRemoteConfigValue.split(",").map { it.trim() }
            }

        selectedLanguages.addAll(listLanguage)
        return selectedLanguages
    }
}
