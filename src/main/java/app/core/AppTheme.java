package app.core;

/**
 * The drawables of the shared dialogs, lists and editor screens, joined to the app's drawable
 * resources. Several names of the code's versions stand for the same button art.
 */
public final class AppTheme {
    public static int imageLoadTimeout = 2500;
    public static int iconValid = R.drawable.ic_photo_valid;
    public static int iconInvalid = R.drawable.ic_photo_invalid;
    public static int thumbValid1 = R.drawable.img_suggest_valid_1;
    public static int thumbValid2 = R.drawable.img_suggest_valid_2;
    public static int thumbValid3 = R.drawable.img_suggest_valid_3;
    public static int thumbInvalid1 = R.drawable.img_suggest_invalid_1;
    public static int thumbInvalid2 = R.drawable.img_suggest_invalid_2;
    public static int thumbInvalid3 = R.drawable.img_suggest_invalid_3;
    public static int positiveButtonBackground = R.drawable.bg_dialog_button_positive;
    public static int negativeButtonBackground = R.drawable.bg_dialog_button_negative;
    public static int buttonPositive = positiveButtonBackground;
    public static int buttonNegative = negativeButtonBackground;
    public static int confirmClick = positiveButtonBackground;
    public static int cancelClick = negativeButtonBackground;
    public static int actionIcon = R.drawable.ic_dialog_action;
    public static int thumbnailFallback = R.drawable.img_thumbnail_fallback;
    public static int saveIcon = R.drawable.ic_save;
    public static int ratio1x1 = R.drawable.ic_ratio_square;
    public static int ratio2x3 = R.drawable.ic_ratio_portrait;
    public static int ratio3x2 = R.drawable.ic_spinner_ratio_landscape;
    public static int ratio4x5 = R.drawable.ic_spinner_ratio_portrait;
    public static int ratio5x4 = R.drawable.ic_spinner_ratio_landscape;
    public static int IC_REPORT = R.drawable.ic_fitting_report;
    public static int IC_COMPARE = R.drawable.ic_fitting_compare;
}
