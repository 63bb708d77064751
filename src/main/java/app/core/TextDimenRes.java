package app.core;

/** The fitting watermark's text size, joined to the app's dimension resources. */
public final class TextDimenRes {
    public static int logoTextSize = R.dimen.fitting_logo_text_size;
}
