/*
 * Holds resource ids, mostly drawables with some colours, in mutable static ints. Alias fields
 * such as buttonPositive copy another field's value once, when the class is initialised. Assigning
 * the original later leaves the alias holding the old id.
 */
package app.core;

/**
 * The drawables of the shared dialogs, lists and editor screens, joined to the app's drawable
 * resources. Several names of the code's versions stand for the same button art.
 */
public final class AppTheme {
    /**
     * Unlike every other field, this is a plain number, not a resource id.
     */
    public static int imageLoadTimeout = 2500;
    /**
     * Paired valid and invalid sets: one marker icon and three example images each, from the
     * img_suggest resources.
     */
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
    /**
     * These four aliases copy the two dialog-button backgrounds at class load. Reassigning
     * positiveButtonBackground afterwards leaves buttonPositive and confirmClick unchanged.
     */
    public static int buttonPositive = positiveButtonBackground;
    public static int buttonNegative = negativeButtonBackground;
    public static int confirmClick = positiveButtonBackground;
    public static int cancelClick = negativeButtonBackground;
    public static int actionIcon = R.drawable.ic_dialog_action;
    public static int thumbnailFallback = R.drawable.img_thumbnail_fallback;
    /**
     * These two are colour ids, not drawables, though they sit in this table.
     */
    public static int textColorSelected = R.color.category_text_selected;
    public static int textColorNormal = R.color.category_text_unselected;
    public static int saveIcon = R.drawable.ic_save;
    /**
     * The upper-case fields sit beside camel-case ones as separate fields. DEFAULT_BACK_BUTTON and
     * icBack both hold ic_share_back, so changing one does not change the other.
     */
    public static int DEFAULT_BACK_BUTTON = R.drawable.ic_share_back;
    public static int DEFAULT_DOWNLOAD_BUTTON = R.drawable.ic_all_feature_download;
    public static int DEFAULT_CHANGE_IMAGE_BUTTON = R.drawable.ic_all_feature_change_image;
    public static int DEFAULT_REPORT_BUTTON = R.drawable.ic_all_feature_report;
    /**
     * One icon per feature, matching LabelIds' names under the same words, such as icOutfit with
     * outfit.
     */
    public static int icOutfit = R.drawable.ic_feature_outfit;
    public static int icBeautify = R.drawable.ic_feature_beautify;
    public static int icMakeup = R.drawable.ic_feature_makeup;
    public static int icAiEnhance = R.drawable.ic_feature_ai_enhance;
    public static int icAiExpand = R.drawable.ic_feature_ai_expand;
    public static int icHairstyle = R.drawable.ic_feature_hairstyle;
    public static int icAiFitting = R.drawable.ic_feature_ai_fitting;
    public static int icAiRemove = R.drawable.ic_feature_ai_remove;
    public static int icRestore = R.drawable.ic_feature_restore;
    public static int ratio1x1 = R.drawable.ic_ratio_square;
    public static int ratio2x3 = R.drawable.ic_ratio_portrait;
    /**
     * 3x2 and 5x4 share the landscape spinner icon, and 4x5 uses the spinner portrait icon while
     * 2x3 uses a different portrait one. The five ratios therefore show four drawables.
     */
    public static int ratio3x2 = R.drawable.ic_spinner_ratio_landscape;
    public static int ratio4x5 = R.drawable.ic_spinner_ratio_portrait;
    public static int ratio5x4 = R.drawable.ic_spinner_ratio_landscape;
    public static int IC_REPORT = R.drawable.ic_fitting_report;
    public static int IC_COMPARE = R.drawable.ic_fitting_compare;
    /**
     * icReport and icCompare copy the upper-case fields once, at class load.
     */
    public static int icReport = IC_REPORT;
    public static int icCompare = IC_COMPARE;
    public static int bgExpand = R.drawable.bg_expand;
    public static int icBack = R.drawable.ic_share_back;
    public static int icHome = R.drawable.ic_share_home;
    public static int icButton = R.drawable.ic_share_edit;
    public static int iconX = R.drawable.ic_share_x;
    public static int iconInstagram = R.drawable.ic_share_instagram;
    public static int iconFacebook = R.drawable.ic_share_facebook;
    public static int iconMessenger = R.drawable.ic_share_messenger;
    public static int iconMore = R.drawable.ic_share_more;
    /**
     * Theme colour ids follow: primary and background use the app's plain colour names, the rest
     * use theme_ ones.
     */
    public static int primary = R.color.primary;
    public static int secondary = R.color.theme_secondary;
    public static int tertiary = R.color.theme_tertiary;
    public static int surface = R.color.theme_surface;
    public static int background = R.color.background;
    public static int onSurface = R.color.theme_on_surface;
    public static int divider = R.color.theme_divider;
    /**
     * The upper-case beauty tool fields hold the icons, and LabelIds holds each tool's text under
     * the same name.
     */
    public static int EYES = R.drawable.ic_beauty_tool_eyes;
    public static int LIPS = R.drawable.ic_beauty_tool_lips;
    public static int SKIN = R.drawable.ic_beauty_tool_skin;
    public static int TEETH = R.drawable.ic_beauty_tool_teeth;
    public static int SMILE = R.drawable.ic_beauty_tool_smile;
    public static int V_LINE = R.drawable.ic_beauty_tool_v_line;
    /**
     * The pickPhoto fields hold drawable ids whatever their names say. The padding, corner radius
     * and elevation fields are icons or a placeholder, and pickPhotoPaddingBottom is the close
     * icon.
     */
    public static int pickPhotoSample = R.drawable.sample_image;
    public static int pickPhotoPaddingTop = R.drawable.padding_top_icon;
    public static int pickPhotoPaddingBottom = R.drawable.ic_close;
    public static int pickPhotoCornerRadius = R.drawable.corner_radius_icon;
    public static int pickPhotoElevation = R.drawable.img_placeholder;
}
