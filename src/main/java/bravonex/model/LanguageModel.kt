package bravonex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import language.model.LanguageItem

@Parcelize
data class LanguageModel constructor(
    private val flag: Int?,
    private val languageName: String,
    override val languageCode: String
) : LanguageItem {

    fun getFlag(): Int? = flag

    fun getLanguageName(): String = languageName

    override fun toString(): String =
        "VslTemplate2LanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"
}
