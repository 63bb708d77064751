/*
 * Maps each offered language to a drawable id held in a static int field, with English split into
 * US, Philippine, Canadian and British flags and Portuguese into Portugal and Brazil. The second
 * block copies each value under a shorter code-style name, so callers using either name set get
 * the same id.
 */
package app.localization;

/**
 * The flag of each language the app offers, joined to the app's drawable resources (placeholder
 * art). Both name sets of the code's versions (englishUs, iconEnUs, ...) stand for the same flags.
 */
public final class LanguageIcons {
    public static int englishUs = R.drawable.icon_english;
    public static int englishPh = R.drawable.icon_english_ph;
    public static int englishCa = R.drawable.icon_english_ca;
    public static int englishGb = R.drawable.icon_english_gb;
    public static int french = R.drawable.icon_french;
    public static int hindi = R.drawable.icon_hindi;
    public static int spanish = R.drawable.icon_spanish;
    public static int chinese = R.drawable.icon_chinese;
    public static int portuguesePt = R.drawable.icon_portuguese;
    public static int portugueseBr = R.drawable.icon_portuguese_br;
    public static int russian = R.drawable.icon_russian;
    public static int indonesian = R.drawable.icon_indonesian;
    public static int bengali = R.drawable.icon_bengali;
    public static int afrikaans = R.drawable.icon_afrikaans;
    public static int german = R.drawable.icon_german;
    public static int korean = R.drawable.icon_korean;
    public static int dutch = R.drawable.icon_dutch;
    /**
     * These aliases must stay below the fields they read, because a simple-name reference to a
     * static field declared later is a compile error in Java. None of the fields is final, so each
     * alias keeps the id copied when the class is initialized, and assigning englishUs again later
     * would leave iconEnUs unchanged.
     */
    public static int iconEnUs = englishUs;
    public static int iconEnPh = englishPh;
    public static int iconEnCa = englishCa;
    public static int iconEnGb = englishGb;
    public static int iconFr = french;
    public static int iconHi = hindi;
    public static int iconEs = spanish;
    public static int iconZh = chinese;
    public static int iconPtPt = portuguesePt;
    public static int iconPtBr = portugueseBr;
    public static int iconRu = russian;
    public static int iconIn = indonesian;
    public static int iconBn = bengali;
    public static int iconAfZa = afrikaans;
    public static int iconDe = german;
    public static int iconKo = korean;
    public static int iconNl = dutch;
}
