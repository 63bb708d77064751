/*
 * Maps each language to a string resource id in a static int field, then copies every id under a
 * short code-style alias. Unlike the flag table, there is only one english and one portuguese
 * entry, against four English and two Portuguese flags in LanguageIcons.
 */
package app.localization;

/**
 * The display names of the app's languages, joined to the app's string resources. Both name sets
 * of the code's versions (english, nameEn, ...) stand for the same texts.
 */
public final class LanguageStrings {
    public static int english = R.string.language_english;
    public static int french = R.string.language_french;
    public static int hindi = R.string.language_hindi;
    public static int spanish = R.string.language_spanish;
    public static int chinese = R.string.language_chinese;
    public static int portuguese = R.string.language_portuguese;
    public static int russian = R.string.language_russian;
    public static int indonesian = R.string.language_indonesian;
    public static int bengali = R.string.language_bengali;
    public static int afrikaans = R.string.language_afrikaans;
    public static int german = R.string.language_german;
    public static int korean = R.string.language_korean;
    public static int dutch = R.string.language_dutch;
    /**
     * Each alias is a copy taken when the class is initialized, not a link. The fields are not
     * final, so a later assignment to english would not reach nameEn.
     */
    public static int nameEn = english;
    public static int nameFr = french;
    public static int nameHi = hindi;
    public static int nameEs = spanish;
    public static int nameZh = chinese;
    public static int namePt = portuguese;
    public static int nameRu = russian;
    public static int nameIn = indonesian;
    public static int nameBn = bengali;
    public static int nameAfZa = afrikaans;
    public static int nameDe = german;
    public static int nameKo = korean;
    public static int nameNl = dutch;
}
