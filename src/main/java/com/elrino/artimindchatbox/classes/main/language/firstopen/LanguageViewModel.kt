/*
 * Holds the language picker state as a StateFlow of UiState, whose list is built from a region
 * check and whose selected language is the first item flagged isSelected. selectItem marks the
 * item with a matching code and clears the flag on the rest, while selectLanguage only moves a
 * matching item to the front. saveLanguage and the onboarding flag calls read and write through
 * sharedPrefsApi, which must be assigned before any of them runs. LanguageItem is also the row
 * type that LanguageAdapter diffs and binds.
 */
package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.base2.BaseDialogFragment2
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import prefs.OnboardingAdapterListener as SharedPrefsApi
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

class LanguageViewModel : BaseDialogFragment2() {

    /**
     * languageCode identifies an item for both selection and adapter diffing; isSelected defaults
     * to false, so a freshly built list has no selection.
     */
    data class LanguageItem(
        val languageCode: String,
        @StringRes val languageNameStrId: Int,
        @DrawableRes val languageIconDrawId: Int,
        val isSelected: Boolean = false
    ) {
        override fun toString(): String {
            return "LanguageItemUiState(languageCode=$languageCode, languageNameStrId=$languageNameStrId, languageIconDrawId=$languageIconDrawId, isSelected=$isSelected)"
        }
    }

    /**
     * The default list is built each time UiState is created without one, so the region check runs
     * at that moment.
     */
    data class UiState(
        val listLanguage: List<LanguageItem> = createDefaultLanguages()
    ) {
        override fun toString(): String {
            return "LFOUiState(listLanguage=$listLanguage)"
        }

        /**
         * Returns null when nothing is flagged, as in a fresh default list; if several were
         * flagged, the first in list order wins.
         */
        val selectedLanguage: LanguageItem?
            get() = listLanguage.firstOrNull { it.isSelected }
        companion object {
            /**
             * Create the default language items. The US region gets
             * English, Spanish, French, Hindi, Portuguese and Russian;
             * otherwise they come in the following order:
             * 1. Hindi (hi)
             * 2. Bengali (bn)
             * 3. Marathi (mr)
             * 4. English (en)
             * 5. Spanish (es)
             * 6. Portuguese (pt)
             * 7. French (fr)
             * 8. German (de)
             * 9. Japanese (ja)
             * 10. Korean (ko)
             * 11. Italian (it)
             * 12. Dutch (nl)
             * 13. Irish (ga)
             * 14. Chinese (zh)
             */
            private fun createDefaultLanguages(): List<LanguageItem> = buildList {
                if(AppPreferences.getInstance().isRegionUs()) {
                    add(LanguageItem("en", ResourceIds2.english, DrawableIds.ic_english))
                    add(LanguageItem("es", ResourceIds2.spanish, DrawableIds.ic_spanish))
                    add(LanguageItem("fr", ResourceIds2.french, DrawableIds.ic_french))
                    add(LanguageItem("hi", ResourceIds2.hindi, DrawableIds.ic_hindi))
                    add(LanguageItem("pt", ResourceIds2.portuguese, DrawableIds.ic_portuguese))
                    add(LanguageItem("ru", ResourceIds2.russian, DrawableIds.ic_russian))
                } else {
                    add(LanguageItem("hi", ResourceIds2.hindi, DrawableIds.ic_hindi))
                    add(LanguageItem("bn", ResourceIds2.bengali, DrawableIds.ic_hindi))
                    add(LanguageItem("mr", ResourceIds2.marathi, DrawableIds.ic_hindi))
                    add(LanguageItem("en", ResourceIds2.english, DrawableIds.ic_english))
                    add(LanguageItem("es", ResourceIds2.spanish, DrawableIds.ic_spanish))
                    add(LanguageItem("pt", ResourceIds2.portuguese, DrawableIds.ic_portuguese))
                    add(LanguageItem("fr", ResourceIds2.french, DrawableIds.ic_french))
                    add(LanguageItem("de", ResourceIds2.german, DrawableIds.ic_german))
                    add(LanguageItem("ja", ResourceIds2.japanese, DrawableIds.ic_japanese))
                    add(LanguageItem("ko", ResourceIds2.korean, DrawableIds.ic_korean))
                    add(LanguageItem("it", ResourceIds2.italian, DrawableIds.ic_italian))
                    add(LanguageItem("nl", ResourceIds2.dutch, DrawableIds.ic_dutch))
                    add(LanguageItem("ga", ResourceIds2.irish, DrawableIds.ic_irish))
                    add(LanguageItem("zh", ResourceIds2.chinese, DrawableIds.ic_chinese))
                }
            }
        }
    }

    /**
     * UiState() runs while this object is constructed, so AppPreferences.getInstance() must
     * already be usable then.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    fun getSelectedItem() : LanguageItem? {
        return _uiState.value.selectedLanguage
    }

    fun saveLanguage(context: Context) {
        // With no selection nothing is written. Otherwise the code and the display name are
        // stored, and the name is resolved through the given context, so it is in that context's
        // current language.
        getSelectedItem()?.let {
            sharedPrefsApi.putString("LanguageAppCode", it.languageCode)
            val appName = context.getString(it.languageNameStrId)
            sharedPrefsApi.putString("LanguageAppName", appName)
        }
    }
    fun clearFirstLogin() {
        sharedPrefsApi.putBoolean("FIST_LOGIN", false)
    }
    /**
     * lateinit: calling saveLanguage, clearFirstLogin or getFirstSelectLanguage before this is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefsApi: SharedPrefsApi
    fun getFirstSelectLanguage(): Boolean {
        // Returns false when the key has never been written.
        return sharedPrefsApi.getBoolean("FIST_SELECT_ON_BOARDING", false)
    }
    /**
     * Reorders the list without touching isSelected. Example: [hi, bn, mr, en, …] with "en"
     * becomes [en, hi, bn, mr, …]; an unknown code leaves selectedItems empty and the filter keeps
     * every item, so the order is unchanged.
     */
    fun selectLanguage(localeCode: String) {
        _uiState.update { currentState ->
            val selectedItems = listOfNotNull(currentState.listLanguage.firstOrNull { it.languageCode == localeCode })
            val unselectedItems = currentState.listLanguage.filter { it.languageCode != localeCode }
            currentState.copy(listLanguage = selectedItems + unselectedItems)
        }
    }

    /**
     * Each entry is flagged by comparing codes, so selecting "fr" after "en" clears "en". An item
     * with no match in the list leaves every flag false, and selectedLanguage becomes null. List
     * order is preserved, and update retries its transform if another update lands first.
     */
    fun selectItem(item: LanguageItem) = _uiState.update {
        it.copy(listLanguage = it.listLanguage.map { entry ->
            entry.copy(isSelected = entry.languageCode == item.languageCode)
        })
    }
}
