package app.core;

/**
 * The colours of the share screen, joined to the app's colour resources.
 */
public final class AppResources {
    public static int primaryColor = R.color.share_primary;
    public static int editButtonColor = R.color.share_edit_button;
    public static int topBarColor = R.color.share_top_bar;
    public static int highlightColor = R.color.share_highlight;
}
