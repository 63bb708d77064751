package app.uiconfig

import kotlinx.parcelize.Parcelize
import language.model.LanguageItem

/**
 * A row of the template-4 language screens: flag, display name and language code.
 */
@Parcelize
data class LanguageItemLv(
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : LanguageItem
