package language.basic

import kotlinx.parcelize.Parcelize
import language.model.LanguageItem

/**
 * A plain language row: flag, display name and language code.
 */
@Parcelize
data class BasicLanguageItem(
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : LanguageItem
