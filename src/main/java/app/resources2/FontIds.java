package app.resources2;

/**
 * The font resources the code reads by these names.
 */
public final class FontIds {
    public static int captionFont = R.font.caption_font;
    public static int digitFont = R.font.digit_font;
    public static int FONT_SEMI_BOLD = R.font.font_semibold;
    public static int labelFont = R.font.label_font;
}
