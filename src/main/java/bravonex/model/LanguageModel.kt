/*
 * Implements LanguageItem as a Parcelize data class, so the optional flag, the name and the code
 * are carried as constructor properties.
 */
package bravonex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import language.model.LanguageItem

@Parcelize
data class LanguageModel constructor(
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : LanguageItem {

    override fun toString(): String =
        "VslTemplate2LanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"
}
