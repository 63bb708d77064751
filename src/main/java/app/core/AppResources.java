package app.core;

/**
 * The colours of the share screen and of the prompt editor's character counter (typed count, then
 * the limit), joined to the app's colour resources.
 */
public final class AppResources {
    public static int primaryColor = R.color.share_primary;
    public static int editButtonColor = R.color.share_edit_button;
    public static int topBarColor = R.color.share_top_bar;
    public static int highlightColor = R.color.share_highlight;
    public static int counterCurrent = R.color.prompt_counter_current;
    public static int counterMax = R.color.prompt_counter_max;
    public static int statusBarColor = R.color.status_bar;

    public static int logoBackground = R.color.fitting_logo_background;
    public static int logoText = R.color.fitting_logo_text;

    public static int pickPhotoBackground = R.color.picker_background;
    public static int pickPhotoStroke = R.color.picker_stroke;
    public static int pickPhotoBorder = R.color.picker_border;
    public static int pickPhotoStatusBar = R.color.picker_background;

    public static int THEME_FITTING = R.color.fitting_status_bar;
    public static int COLOR_ACTIVE = R.color.fitting_title_active;
    public static int COLOR_INACTIVE = R.color.fitting_title_inactive;
}
