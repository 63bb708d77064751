/*
 * Declares the parcelable language entry: optional flag, name and code.
 */
package language.model

import android.os.Parcelable

interface LanguageItem : Parcelable {
    val flag: Int?
    val languageName: String
    val languageCode: String
}
