package app.core;

/** The fitting watermark's font, joined to the app's font resources. */
public final class FontRes {
    public static int logoFont = R.font.font_semibold;
}
