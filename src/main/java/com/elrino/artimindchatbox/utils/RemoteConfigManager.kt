/*
 * Pulls Firebase Remote Config values and copies them into the shared AppPreferences store that
 * other code reads. fetchRemoteConfig sets the fetch limits, starts fetchAndActivate and attaches
 * three listeners to that one task. The completion listener writes every value through applyConfig
 * when the task succeeded and then calls onCompleted, while the failure and success listeners only
 * forward to the caller's callbacks. applyConfig writes the general keys first and then hands off
 * to applyRewardConfig, so one successful fetch rewrites the whole stored set in a single pass.
 */
package com.elrino.artimindchatbox.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigManager {

    /**
     * lazy defers AppPreferences.getInstance() until the first applyConfig call, and its default
     * synchronized mode makes every later read return that same object.
     */
    private val settingsLazy = lazy { createSettings() }

    private val settings: AppPreferences
        get() = settingsLazy.value

    /**
     * Applies the fetch settings, runs the remote config task and stores the values when it succeeds.
     *
     * @param onCompleted Called when the task completes, whatever its result.
     * @param onSuccess Called when the task succeeds.
     * @param onFailure Called when the task fails.
     */
    fun fetchRemoteConfig(
        onCompleted: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Uses the default Firebase app's instance, so Firebase must be initialised before this is
        // called.
        val config = FirebaseRemoteConfig.getInstance()
        // With a 3600 s minimum interval, a fetch within an hour of the last successful one is
        // answered from cached values instead of the network; 30 s caps how long one network fetch
        // may take.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .setFetchTimeoutInSeconds(30L)
            .build()

        config.setConfigSettingsAsync(configSettings)

        // fetchAndActivate yields true when newly fetched values became active and false when the
        // active ones were already current, and both count as success. On failure the complete and
        // failure listeners both run, and on success the complete and success listeners both run.
        config.fetchAndActivate()
            .addOnCompleteListener { task ->
                onFetchComplete(config, onCompleted, task)
            }
            .addOnFailureListener { e ->
                onFetchFailed(onFailure, e)
            }
            .addOnSuccessListener { onActivateSuccess(onSuccess, it) }
    }

    private fun onFetchComplete(
        config: FirebaseRemoteConfig,
        onCompleted: () -> Unit,
        task: Task<Boolean>
    ) {
        // Any success, true or false, reapplies the active values, so the preferences are
        // rewritten even when nothing new arrived.
        if (task.isSuccessful) {
            applyConfig(config)
        }
        // Runs after applyConfig, so code in onCompleted sees the updated preferences after a
        // success and the previous ones after a failure.
        onCompleted()
    }

    /**
     * The exception is received here but not passed on; onFailure takes no argument.
     */
    private fun onFetchFailed(onFailure: () -> Unit, e: Exception) {
        onFailure()
    }

    /**
     * The activated flag is not read, so onSuccess fires for both a true and a false result.
     */
    private fun onActivateSuccess(onSuccess: () -> Unit, activated: Boolean?) {
        onSuccess()
    }

    /**
     * Only the lazy property above calls this, so the instance is requested once.
     */
    private fun createSettings(): AppPreferences {
        return AppPreferences.getInstance()
    }

    /**
     * Public, so it can be run with any FirebaseRemoteConfig and not only after a fetch. For a key
     * with no remote or in-app default, getBoolean returns false, getLong 0 and getString an empty
     * string, so each setter still runs and overwrites the stored value with that default.
     */
    fun applyConfig(config: FirebaseRemoteConfig) {
        // Inside apply the receiver is the AppPreferences instance, so the bare setter calls below
        // all target it.
        settings.apply {
            // Most lines read one key with the getter for its type and pass it to a setter; only
            // the key string has to match the console, the setter name does not.
            setAdOpen(config.getBoolean("ad_open"))
            setRewardGen(config.getBoolean("reward_gen"))
            setRewardWatchAds(config.getBoolean("reward_watch_ads"))
            setInterLoseIt(config.getBoolean("inter_lose_it"))
            setBannerHome(config.getBoolean("banner_home"))
            setBannerHomeHigh(config.getBoolean("banner_home_high"))
            setInterGenT2m(config.getBoolean("inter_gen_t2m"))
            setNormalSuggestPop(config.getBoolean("normal_suggest_pop"))
            // Count values read with getLong are stored as Long here, unlike the later counters
            // that are narrowed with toInt.
            setNormalSuggestPopCount(config.getLong("normal_suggest_pop_count"))
            setVidSuggestPop(config.getBoolean("vid_suggest_pop"))
            setVidSuggestPopCount(config.getLong("vid_suggest_pop_count"))
            setStyleLoading(config.getBoolean("style_loading"))
            // String values are stored exactly as received; nothing in this file parses or checks
            // them.
            setRateOutApp(config.getString("rate_out_app"))
            setRateSaveDone(config.getString("rate_save_done"))
            setOnboarding(config.getString("onboarding"))
            // Setter and key names differ here: setStyleCategory stores style_config and
            // setBannerStyleCategory stores style_banner, so trace a value by its key string.
            setStyleCategory(config.getString("style_config"))
            setBannerStyleCategory(config.getString("style_banner"))
            setOnboardingStyle(config.getString("onboarding_style"))
            // The three time values stay Long, as read.
            setResultSaveButtonTime(config.getLong("result_save_button_time"))
            setPhotoDownloadStandardTime(config.getLong("photo_download_standard_time"))
            setVideoDownloadStandardTime(config.getLong("video_download_standard_time"))
            setInterDialogSavePhotoStandard(config.getBoolean("inter_dialog_save_photo_standard"))
            setNativeSuccess(config.getBoolean("native_success"))
            setReminder(config.getBoolean("reminder"))
            setReminder(getReminder())
            setNotification(config.getBoolean("notification"))
            setNotification(getNotification())
            setReminderDismiss(config.getBoolean("reminder_dismiss"))
            setReminderDismiss(getReminderDismiss())
            setOnboardingStyle1(config.getString("onboarding_style_1"))
            setNativeChoosePhoto(config.getBoolean("native_choose_photo"))
            setNativeSelectPhotoUs(config.getBoolean("native_select_photo_us"))
            setInterRegen(config.getBoolean("inter_regen"))
            setRewardRemoveWatermark(config.getBoolean("reward_remove_watermark"))
            setPopUpSubSaleOff(config.getString("pop_up_sub_sale_off"))
            setNotificationStyleData(config.getString("notification_style_data"))
            setUserGroupCountry(config.getString("user_group_country"))
            setBannerHomeType(config.getString("banner_home_type"))
            setHomeUi(config.getString("home_ui"))
            // toInt keeps only the low 32 bits of the Long, so 5 stays 5, 4294967301 becomes 5 and
            // 2147483648 becomes -2147483648.
            setDownloadBestQualityTimes(config.getLong("download_best_quality_times").toInt())
            setSecretTimes(config.getLong("secret_times").toInt())
            setGenerateTimes(config.getLong("generate_times").toInt())
            setLanguageFirstOpenUi(config.getBoolean("language_first_open_ui"))
            setNativeLoadingGen(config.getBoolean("native_loading_gen"))
            setStyleReminder(config.getString("style_reminder"))
            setSubUi(config.getString("sub_ui"))
            setOnboardingUi(config.getString("onboarding_ui"))
            setNativePopupRemoveWatermark(config.getBoolean("native_popup_remove_watermark"))
            setNativePopupExitResult(config.getBoolean("native_popup_exit_result"))
            setBannerSaveSuccess(config.getBoolean("banner_save_success"))
            setBannerResult(config.getBoolean("banner_result"))
            setBannerCreateVideo(config.getBoolean("banner_create_video"))
            setRewardDownloadVideoUs(config.getBoolean("reward_download_video_us"))
            setVideoFlow(config.getBoolean("video_flow"))
            setVideoFlowIndia(config.getBoolean("video_flow_india"))
            setRewardDownloadVideo(config.getBoolean("reward_download_video"))
            setRewardDownloadStandardFashion(config.getBoolean("reward_download_standard_fashion"))
            setRewardGenerateResult(config.getBoolean("reward_generate_result"))
            setNativePreviewStyle(config.getBoolean("native_preview_style"))
            setBannerCreateVideo(config.getBoolean("banner_create_video"))
            setUpdateApp(config.getString("update_app"))
            setOptionalUpdateTimesShow(config.getLong("optional_update_times_show").toInt())
            setPremiumStyleFlow(config.getString("premium_style_flow"))
            setNoti02(config.getBoolean("noti_02"))
            setNoti03(config.getBoolean("noti_03"))
            setNoti04(config.getBoolean("noti_04"))
            setNoti05(config.getBoolean("noti_05"))
            setNoti06(config.getBoolean("noti_06"))
            setGenerateFashionBannerTimes(config.getLong("generate_fashion_banner_times").toInt())
            setFashionDownloadHdTimes(config.getLong("fashion_download_hd_times").toInt())
            setInterSplashUi(config.getString("inter_splash_ui"))
            setSecretStyle(config.getBoolean("secret_style"))
            setStyleForYouConfig(config.getString("style_for_you_config"))
            setResultFlow(config.getString("result_flow"))
            setLanguageFirstOpenUiIndia(config.getString("language_first_open_ui_india"))
            setSubOnboarding(config.getBoolean("sub_onboarding"))
            setTemplateVideo(config.getString("template_video"))
            setTemplateVideoIndia(config.getString("template_video_india"))
            setLfoUi(config.getString("lfo_ui"))
            setUserSegmentContent(config.getString("user_segment_content"))
            setSplashUi(config.getString("splash_ui"))
            setServiceApiKey(config.getString("service_api_key"))
            setPopUpGenerateResult(config.getBoolean("pop_up_generate_result"))
            setGenerateTimesResult(config.getLong("generate_times_result").toInt())
            setPreviewStyleScreen(config.getBoolean("preview_style_screen"))
            setRewardGenerateTtm(config.getBoolean("reward_generate_ttm"))
            setWarningIntegrity(config.getBoolean("warning_integrity"))
            // Same Long-to-Int narrowing as above applies to every toInt call in this block.
            setFreeTime(config.getLong("free_time").toInt())
            setSegmentTtom(config.getString("segment_ttom"))
            setNativeLoadingT2m(config.getBoolean("native_loading_t2m"))
            setBannerResultSuccessT2m(config.getBoolean("banner_result_success_t2m"))
            setBannerSaveSuccessT2m(config.getBoolean("banner_save_success_t2m"))
            setInterDownloadT2m(config.getBoolean("inter_download_t2m"))
            setNativeRemoveWatermarkT2m(config.getBoolean("native_remove_watermark_t2m"))
            setRewardRemoveWatermarkT2m(config.getBoolean("reward_remove_watermark_t2m"))
            setNativePopupExitResultT2m(config.getBoolean("native_popup_exit_result_t2m"))
            setWatermarkSubAds(config.getString("watermark_sub_ads"))
            setNativePopupPreviewInspiration(config.getBoolean("native_popup_preview_inspiration"))
            setRewardTemplateVideo(config.getBoolean("reward_template_video"))
            setTopBannerUi(config.getString("top_banner_ui"))
            setTextToImageDefaultTab(config.getBoolean("text_to_image_default_tab"))
            setPopUpPreviewStyle(config.getBoolean("pop_up_preview_style"))
            setOnboardingUiT2m(config.getString("onboarding_ui_t2m"))
            setEnableUmp(config.getBoolean("enable_ump"))
            setRequestConsentFlow(config.getString("request_consent_flow"))
            setConsentConfig1(config.getBoolean("consent_config_1"))
            setConsentConfig2(config.getBoolean("consent_config_2"))
            setNotiPermissionConfig(config.getBoolean("noti_permission_config"))
            setRemoteEnableShareTiktok(config.getBoolean("remote_enable_share_tiktok"))
            setGenerateTimeOutpaintUs(config.getLong("generate_time_outpaint_us").toInt())
            setRewardGenerateOutpaintUs(config.getBoolean("reward_generate_outpaint_us"))
            setRewardDownloadPhotoOutpaintUs(config.getBoolean("reward_download_photo_outpaint_us"))
            setNativeRemoveWatermarkExpand(config.getBoolean("native_remove_watermark_expand"))
            setBannerResultOutpaintIn(config.getBoolean("banner_result_outpaint_in"))
            setBannerSuccessOutpaintIn(config.getBoolean("banner_success_outpaint_in"))
            setRewardRemoveWatermarkExpand(config.getBoolean("reward_remove_watermark_expand"))
            setNativeLoadingExpanding(config.getBoolean("native_loading_expanding"))
            setNativePopupExitResultExpand(config.getBoolean("native_popup_exit_result_expand"))
            setInterRegenExpand(config.getBoolean("inter_regen_expand"))
            setGenerateTimeOutpaintIn(config.getLong("generate_time_outpaint_in").toInt())
            setAdLoading(config.getString("ad_loading"))
            setBannerGenerating(config.getBoolean("banner_generating"))
            setHeaderLfoUi(config.getString("header_lfo_ui"))
            setListLfoUi(config.getString("list_lfo_ui"))
            setTtmConfigIndia(config.getBoolean("ttm_config_india"))
            setSubSquareUi(config.getBoolean("sub_square_ui"))
            setSubConvertUiIndia(config.getBoolean("sub_convert_ui_india"))
            setEnhanceTimesUs(config.getLong("enhance_times_us").toInt())
            setRewardGenerateEnhanceUs(config.getBoolean("reward_generate_enhance_us"))
            // The key banner_crop_photo_enhance puts its words in a different order from the
            // setter name.
            setCropPhotoBannerEnhance(config.getBoolean("banner_crop_photo_enhance"))
            setNativeLoadingEnhance(config.getBoolean("native_loading_enhance"))
            setBannerResultEnhanceIn(config.getBoolean("banner_result_enhance_in"))
            setNativePopupExitEnhance(config.getBoolean("native_popup_exit_enhance"))
            setBannerSuccessEnhanceIn(config.getBoolean("banner_success_enhance_in"))
            setExpandEnhanceNavigationIndia(config.getBoolean("expand_enhance_navigation_india"))
            setLockScreenRequestConsentDaily(config.getBoolean("lock_screen_request_consent_daily"))
            setNotiRequestConsentDaily(config.getBoolean("noti_request_consent_daily"))
            setNotiRequestConsent15Config(config.getBoolean("noti_request_consent_15_config"))
            setOnboardingLfoFlow(config.getString("onboarding_lfo_flow"))
            setIconSubHome(config.getString("icon_sub_home"))
            setBannerPremiumSetting(config.getString("banner_premium_setting"))
            setAdSaveSuccess(config.getString("ad_save_success"))
            setAdSaveSuccessTtm(config.getString("ad_save_success_ttm"))
            setAdSaveSuccessOutpaintIn(config.getString("ad_save_success_outpaint_in"))
            setAdSaveSuccessEnhanceIn(config.getString("ad_save_success_enhance_in"))
            setNativeSaveSuccess(config.getBoolean("native_save_success"))
            setNativeSaveTtm(config.getBoolean("native_save_ttm"))
            setNativeSaveSuccessExpand(config.getBoolean("native_save_success_expand"))
            setNativeSaveSuccessEnhance(config.getBoolean("native_save_success_enhance"))
            // These four rc_current keys are plain booleans read and stored one-to-one.
            setRcCurrentOnboarding(config.getBoolean("rc_current_onboarding"))
            setRcCurrentIconHome(config.getBoolean("rc_current_icon_home"))
            setRcCurrentSetting(config.getBoolean("rc_current_setting"))
            setRcCurrentPremiumStyle(config.getBoolean("rc_current_premium_style"))
            setNativeChoosePhotoRo(config.getBoolean("natve_choose_photo_ro"))
            setOnboardingScreen(config.getString("onboarding_screen"))
            // Keys are matched case-sensitively, so this one must exist in the console with its
            // capital O.
            setOnboardingFlowNew(config.getString("Onboarding_flow_new"))
            setNativeLanguageHigh(config.getBoolean("native_language_high"))
            setNativeFullscrOnboarding(config.getBoolean("native_fullscr_onboarding"))
            setOnboardingNoSwipe(config.getString("onboarding_no_swipe"))
            setRewardInterstitialGenerate(config.getBoolean("reward_interstitial_generate"))
            // These setters take the native_ob_doing, native_ob_like and native_ob_interest keys,
            // and the three below take native_ob1 to native_ob3; the setter names do not follow
            // the keys.
            setEvmeTixDoing(config.getBoolean("native_ob_doing"))
            setEvmeTixLike(config.getBoolean("native_ob_like"))
            setEvmeTixInterest(config.getBoolean("native_ob_interest"))
            setFirstOnboardScr(config.getBoolean("first_onboard_scr"))
            setSecondOnboardScr(config.getBoolean("second_onboard_scr"))
            setLastOnboardScr(config.getBoolean("last_onboard_scr"))
            setEvmeTix1(config.getBoolean("native_ob1"))
            setEvmeTix2(config.getBoolean("native_ob2"))
            setEvmeTix3(config.getBoolean("native_ob3"))
            setTtmCallApi(config.getString("ttm_call_api"))
            setArtCallApi(config.getString("art_call_api"))
            // Likewise ui_ad_native_lfo feeds setUiAdMelreVan and ui_ad_native_ob feeds
            // setUiAdEvmeTix.
            setUiAdMelreVan(config.getString("ui_ad_native_lfo"))
            setUiAdEvmeTix(config.getString("ui_ad_native_ob"))
            setUiAdNativeChoosePhoto(config.getString("ui_ad_native_choose_photo"))
            // Runs last, so the reward keys are written after all general keys in the same pass.
            applyRewardConfig(config)
        }
    }

    /**
     * Writes each reward feature as a group of a high flag, a normal flag and a free-use count,
     * for example the two show_421 flags with art_gen_free_times. RewardAdManager.isRewardEnabled
     * reads only the high flags written here.
     */
    private fun applyRewardConfig(config: FirebaseRemoteConfig) {
        // Takes the preferences through getInstance directly rather than through the lazy settings
        // property.
        val appPreferences = AppPreferences.getInstance()
        appPreferences.setShow421GenRewardHigh(config.getBoolean("show_421_gen_o_reward_high"))
        appPreferences.setShow421GenReward(config.getBoolean("show_421_gen_o_reward"))
        // Free-use counts are narrowed to Int exactly as in applyConfig.
        appPreferences.setArtGenFreeTimes(config.getLong("art_gen_free_times").toInt())
        appPreferences.setShow443DowpRewardHigh(
            config.getBoolean("show_443_dowp_o_reward_high"))
        appPreferences.setShow443DowpReward(config.getBoolean("show_443_dowp_o_reward"))
        appPreferences.setArtDownFreeTimes(config.getLong("art_down_free_times").toInt())
        appPreferences.setShow611GenRewardHigh(
            config.getBoolean("show_611_gen_o_reward_high"))
        appPreferences.setShow611GenReward(config.getBoolean("show_611_gen_o_reward"))
        appPreferences.setExpandGenFreeTimes(config.getLong("expand_gen_free_times").toInt())
        appPreferences.setShow633DowRewardHigh(
            config.getBoolean("show_633_dow_o_reward_high"))
        appPreferences.setShow633DowReward(config.getBoolean("show_633_dow_o_reward"))
        appPreferences.setExpandDownFreeTimes(config.getLong("expand_down_free_times").toInt())
        appPreferences.setShow721GenORewardHigh(
            config.getBoolean("show_721_gen_o_reward_high"))
        appPreferences.setShow721GenOReward(config.getBoolean("show_721_gen_o_reward"))
        appPreferences.setEnhanceGenFreeTimes(config.getLong("enhance_gen_free_times").toInt())
        appPreferences.setShow742DowORewardHigh(
            config.getBoolean("show_742_dow_o_reward_high"))
        appPreferences.setShow742DowOReward(config.getBoolean("show_742_dow_o_reward"))
        appPreferences.setEnhanceDownFreeTimes(config.getLong("enhance_down_free_times")
            .toInt())

        appPreferences.setShow851DowORewardHigh(
            config.getBoolean("show_851_dow_o_reward_high"))
        appPreferences.setShow851DowReward(config.getBoolean("show_851_dow_o_reward"))
        appPreferences.setRemoveDownFreeTimes(config.getLong("remove_down_free_times")
            .toInt())

        // The beauty group has only the two flags and no free-use count.
        appPreferences.setShowBeautySlpANative(
            config.getBoolean("show_beauty_slp_a_native"))
        appPreferences.setShowBeautySlpANativeHigh(
            config.getBoolean("show_beauty_slp_a_native_high"))
        // failed_times goes through updateFailedTimes rather than a setter; what that does with
        // the value is up to AppPreferences.
        appPreferences.updateFailedTimes(config.getLong("failed_times").toInt())
    }
}
