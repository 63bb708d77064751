package app.core;

/**
 * The texts and icons of the shared content dialogs and editor messages, joined to the app's
 * resources. Several names of the code's versions stand for the same text.
 */
public final class LabelIds {
    public static int defaultButton = R.string.dialog_ok;
    public static int defaultButtonText = defaultButton;
    public static int TEXT_DEFAULT = R.string.all_feature_share;
    public static int outfit = R.string.feature_outfit;
    public static int beautify = R.string.feature_beautify;
    public static int makeup = R.string.feature_makeup;
    public static int aiEnhance = R.string.feature_ai_enhance;
    public static int aiExpand = R.string.feature_ai_expand;
    public static int hairstyle = R.string.feature_hairstyle;
    public static int aiFitting = R.string.feature_ai_fitting;
    public static int aiRemove = R.string.feature_ai_remove;
    public static int restore = R.string.feature_restore;
    public static int defaultNegative = R.string.dialog_cancel;
    public static int commonNegative = R.string.dialog_cancel;
    public static int loadingMessage = R.string.loading_message;
    public static int LOADING = loadingMessage;
    public static int SAVED = R.string.expand_saved;
    public static int GENERATE_FAILED = R.string.expand_generate_failed;
    public static int generateFailed = GENERATE_FAILED;
    public static int generatingNotice = R.string.enhance_generating_notice;
    public static int detectLoading = R.string.remove_object_detecting;
    public static int detectFailed = R.string.remove_object_detect_failed;
    public static int detectFailedInternet = R.string.remove_object_detect_failed_internet;
    public static int removeLoading = R.string.remove_object_removing;
    public static int removeFailed = R.string.remove_object_remove_failed;
    public static int reportSubmitted = R.string.report_submitted;
    public static int MSG_GENERATE_HINT = R.string.fitting_generate_hint;
    public static int MSG_DOWNLOAD_SUCCESS = R.string.fitting_download_success;
    public static int MSG_WATERMARK_REMOVED = R.string.fitting_watermark_removed;

    public static int serviceFailedTitle = R.string.dialog_service_failed_title;
    public static int serviceFailedMessage = R.string.dialog_service_failed_message;
    public static int serviceFailedPositive = R.string.dialog_try_again;
    public static int serviceFailedNegative = R.string.dialog_cancel;
    public static int serviceFailureTitle = serviceFailedTitle;
    public static int serviceFailureMessage = serviceFailedMessage;
    public static int serviceFailurePositive = serviceFailedPositive;
    public static int serviceFailureNegative = serviceFailedNegative;

    public static int watchAdsTitle = R.string.dialog_watch_ads_title;
    public static int watchAdsMessage = R.string.dialog_watch_ads_message;
    public static int watchAdsPositive = R.string.dialog_watch_ads_positive;
    public static int watchAdsNegative = R.string.dialog_cancel;
    public static int adsRewardTitle = watchAdsTitle;
    public static int adsRewardContent = watchAdsMessage;
    public static int showAdsRewardTitle = watchAdsTitle;
    public static int showAdsRewardMessage = watchAdsMessage;
    public static int showAdsRewardPositive = watchAdsPositive;

    public static int exitTitle = R.string.dialog_exit_title;
    public static int exitMessage = R.string.dialog_exit_message;
    public static int exitDescription = exitMessage;
    public static int exitPositive = R.string.dialog_exit_positive;
    public static int exitButton = exitPositive;
    public static int exitNegative = R.string.dialog_exit_negative;
    public static int exitIcon = R.drawable.ic_dialog_exit;

    public static int confirmExpandTitle = R.string.dialog_confirm_expand_title;
    public static int confirmExpandMessage = R.string.dialog_confirm_expand_message;
    public static int confirmExpandPositive = R.string.dialog_confirm_expand_positive;

    public static int changePhotoTitle = R.string.dialog_change_photo_title;
    public static int changePhotoMessage = R.string.dialog_change_photo_message;
    public static int changePhotoDescription = changePhotoMessage;
    public static int changePhotoPositive = R.string.dialog_change_photo_positive;
    public static int changePhotoIcon = R.drawable.ic_dialog_change_photo;

    public static int downloadNowTitle = R.string.dialog_download_now_title;
    public static int downloadNowMessage = R.string.dialog_download_now_message;
    public static int downloadNowDescription = downloadNowMessage;
    public static int downloadNowPositive = R.string.dialog_download_now_positive;
    public static int downloadNowIcon = R.drawable.ic_dialog_download;

    public static int confirmBeautyTitle = R.string.dialog_confirm_beauty_title;
    public static int confirmBeautyMessage = R.string.dialog_confirm_beauty_message;
    public static int confirmBeautyPositive = R.string.dialog_apply;

    public static int serverErrorTitle = R.string.dialog_server_error_title;
    public static int serverErrorMessage = R.string.dialog_server_error_message;
    public static int serverErrorDescription = serverErrorMessage;
    public static int serverErrorPositive = R.string.dialog_try_again;
    public static int serverErrorNegative = R.string.dialog_cancel;
    public static int serverErrorButton = R.string.dialog_ok;
    public static int serverErrorButtonText = serverErrorButton;
    public static int serverErrorIcon = R.drawable.ic_dialog_server_error;

    public static int applyStyleTitle = R.string.dialog_apply_style_title;
    public static int applyStyleMessage = R.string.dialog_apply_style_message;
    public static int applyStylePositive = R.string.dialog_apply;

    public static int gotoSettingTitle = R.string.dialog_goto_setting_title;
    public static int gotoSettingMessage = R.string.dialog_goto_setting_message;
    public static int gotoSettingPositive = R.string.dialog_goto_setting_positive;
    public static int gotoSettingNegative = R.string.dialog_not_now;

    public static int watchAdsToGenTitle = R.string.dialog_watch_ads_to_gen_title;
    public static int watchAdsToGenMessage = R.string.dialog_watch_ads_to_gen_message;
    public static int watchAdsToGenPositive = watchAdsPositive;

    public static int removeWatermarkTitle = R.string.dialog_remove_watermark_title;
    public static int removeWatermarkDescription = R.string.dialog_remove_watermark_message;
    public static int removeWatermarkMessage = removeWatermarkDescription;
    public static int removeWatermarkIcon = R.drawable.ic_dialog_remove_watermark;

    public static int generatePhotoTitle = R.string.dialog_generate_photo_title;
    public static int generatePhotoDescription = R.string.dialog_generate_photo_message;
    public static int generatePhotoMessage = generatePhotoDescription;
    public static int generatePhotoIcon = R.drawable.ic_dialog_generate;

    public static int editFailed = R.string.edit_failed;
    public static int save_failed = R.string.save_failed;
    public static int save_success = R.string.save_success;
    public static int facebookNotInstalled = R.string.facebook_not_installed;
    public static int facebookShareUnavailable = R.string.facebook_share_unavailable;
    public static int appNotInstalled = R.string.app_not_installed;
    public static int shareTitle = R.string.share_title;
    public static int shareDescription = R.string.share_description;
    public static int shareButtonText = R.string.share_button_text;
    public static int icon = R.color.theme_icon;
    public static int text = R.color.theme_text;
    public static int accent = R.color.accent;
}
