/*
 * Turns a list of language codes into display items of a class the caller chooses, each pairing a
 * code with a localized name and a flag icon. buildLanguageItems sends every code through a fixed
 * table of supported codes, and createLanguageItem builds an instance of the requested class. Only
 * BasicLanguageItem and LanguageItemLv can be built; for any other class every item comes back
 * null.
 */
package support

import android.content.Context
import app.uiconfig.LanguageItemLv
import kotlin.reflect.KClass
import language.basic.BasicLanguageItem
import language.model.LanguageItem
import app.localization.LanguageIcons as DrawableIds
import app.localization.LanguageStrings

object LanguageItemFactory {

    // Returns null when the requested class is not a supported item type.
    private fun <T : Any> createLanguageItem(
        key: String,
        name: String,
        icon: Int?,
        clazz: KClass<T>
    ): LanguageItem? {
        // The KClass is matched by equality, so a subclass of either type does not match and gets
        // null. Both constructors take icon, name and key in that order.
        return when (clazz) {
            BasicLanguageItem::class -> {
                BasicLanguageItem(icon, name, key)
            }
            LanguageItemLv::class -> {
                LanguageItemLv(icon, name, key)
            }
            else -> null
        }
    }

    /**
     * The result has one item per input code, in input order, and an empty input gives an empty
     * list.
     */
    fun <T : LanguageItem> buildLanguageItems(
        context: Context,
        listLangCode: List<String>,
        clazz: KClass<T>
    ) : List<T> {
        // Names come from context.getString, so they follow that context's current locale. English
        // and Portuguese variants share one name string each and differ only in key and icon, so
        // en-CA and en-GB show the same name with different flags. An unknown code such as "xx"
        // becomes an en-US item, so the result can hold several en-US entries.
        val langCode = listLangCode.map {
            when (it) {
                "af-ZA" -> createLanguageItem(
                    "af-ZA",
                    context.getString(LanguageStrings.nameAfZa),
                    DrawableIds.iconAfZa,
                    clazz
                )
                "bn" -> createLanguageItem(
                    "bn",
                    context.getString(LanguageStrings.nameBn),
                    DrawableIds.iconBn,
                    clazz
                )
                "de" -> createLanguageItem(
                    "de",
                    context.getString(LanguageStrings.nameDe),
                    DrawableIds.iconDe,
                    clazz
                )
                "en-US" -> createLanguageItem(
                    "en-US",
                    context.getString(LanguageStrings.nameEn),
                    DrawableIds.iconEnUs,
                    clazz
                )
                "en-CA" -> createLanguageItem(
                    "en-CA",
                    context.getString(LanguageStrings.nameEn),
                    DrawableIds.iconEnCa,
                    clazz
                )
                "en-PH" -> createLanguageItem(
                    "en-PH",
                    context.getString(LanguageStrings.nameEn),
                    DrawableIds.iconEnPh,
                    clazz
                )
                "en-GB" -> createLanguageItem(
                    "en-GB",
                    context.getString(LanguageStrings.nameEn),
                    DrawableIds.iconEnGb,
                    clazz
                )
                "fr" -> createLanguageItem(
                    "fr",
                    context.getString(LanguageStrings.nameFr),
                    DrawableIds.iconFr,
                    clazz
                )
                "hi" -> createLanguageItem(
                    "hi",
                    context.getString(LanguageStrings.nameHi),
                    DrawableIds.iconHi,
                    clazz
                )
                "in" -> createLanguageItem(
                    "in",
                    context.getString(LanguageStrings.nameIn),
                    DrawableIds.iconIn,
                    clazz
                )
                "ko" -> createLanguageItem(
                    "ko",
                    context.getString(LanguageStrings.nameKo),
                    DrawableIds.iconKo,
                    clazz
                )
                "nl" -> createLanguageItem(
                    "nl",
                    context.getString(LanguageStrings.nameNl),
                    DrawableIds.iconNl,
                    clazz
                )
                "pt-PT" -> createLanguageItem(
                    "pt-PT",
                    context.getString(LanguageStrings.namePt),
                    DrawableIds.iconPtPt,
                    clazz
                )
                "pt-BR" -> createLanguageItem(
                    "pt-BR",
                    context.getString(LanguageStrings.namePt),
                    DrawableIds.iconPtBr,
                    clazz
                )
                "ru" -> createLanguageItem(
                    "ru",
                    context.getString(LanguageStrings.nameRu),
                    DrawableIds.iconRu,
                    clazz
                )
                "es" -> createLanguageItem(
                    "es",
                    context.getString(LanguageStrings.nameEs),
                    DrawableIds.iconEs,
                    clazz
                )
                "zh" -> createLanguageItem(
                    "zh",
                    context.getString(LanguageStrings.nameZh),
                    DrawableIds.iconZh,
                    clazz
                )
                // Unknown codes fall back to en-US.
                else -> createLanguageItem(
                    "en-US",
                    context.getString(LanguageStrings.nameEn),
                    DrawableIds.iconEnUs,
                    clazz
                )
            }
        }
        // Because of type erasure this cast does not check the elements; each one is whatever
        // createLanguageItem returned for clazz.
        return langCode as List<T>
    }
}
