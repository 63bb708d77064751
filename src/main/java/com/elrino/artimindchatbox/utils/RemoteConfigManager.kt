package com.elrino.artimindchatbox.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.RemoteConfigSettingsBuilder

/**
 * Reads server-driven flags and copies them into AppPreferences, which the rest of the app then
 * reads.
 */
object RemoteConfigManager {

    /**
     * Preferences are looked up on first use rather than when the object is initialised.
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
        val config = FirebaseRemoteConfig.getInstance()
        // Fetched values are treated as fresh for 3600 s (one hour), so repeated calls within that
        // window do not reach the server; a fetch gives up after 30 s.
        val configSettings = RemoteConfigSettingsBuilder.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .setFetchTimeoutInSeconds(30L)
            .build()

        config.setConfigSettingsAsync(configSettings)

        // Three separate listeners: completion stores values, failure and success only notify the
        // caller.
        config.i()
            .addOnCompleteListener { task ->
                onFetchComplete(config, onCompleted, task)
            }
            .addOnFailureListener { e ->
                onFetchFailed(onFailure, e)
            }
            .addOnSuccessListener { onActivateSuccess(onSuccess, it) }
    }

    /**
     * Values are stored only when the task succeeded, and onCompleted runs in both cases, after
     * storing, so callers can proceed even when the fetch fails.
     */
    private fun onFetchComplete(
        config: FirebaseRemoteConfig,
        onCompleted: () -> Unit,
        task: Task<Boolean>
    ) {
        if (task.isSuccessful) {
            applyConfig(config)
        }
        onCompleted()
    }

    /**
     * The exception is not passed on; the caller only learns that the fetch failed.
     */
    private fun onFetchFailed(onFailure: () -> Unit, e: Exception) {
        onFailure()
    }

    private fun onActivateSuccess(onSuccess: () -> Unit, b: Boolean?) {
        onSuccess()
    }

    private fun createSettings(): AppPreferences {
        return AppPreferences.getInstance()
    }

    /**
     * Every key overwrites the stored preference, so a key missing from both server and in-app
     * defaults resets a boolean to false and a number to 0.
     */
    fun applyConfig(config: FirebaseRemoteConfig) {
        // Keys are matched exactly, including case, so each string must match the key defined on
        // the server.
        settings.apply {
            adOpen = config.getBoolean("ad_open")
            rewardGen = config.getBoolean("reward_gen")
            rewardWatchAds = config.getBoolean("reward_watch_ads")
            interLoseIt = config.getBoolean("inter_lose_it")
            bannerHome = config.getBoolean("banner_home")
            bannerHomeHigh = config.getBoolean("banner_home_high")
            interGenT2m = config.getBoolean("inter_gen_t2m")
            normalSuggestPop = config.getBoolean("normal_suggest_pop")
            // These counts stay Long, while counts further down are narrowed to Int.
            normalSuggestPopCount = config.getLong("normal_suggest_pop_count")
            vidSuggestPop = config.getBoolean("vid_suggest_pop")
            vidSuggestPopCount = config.getLong("vid_suggest_pop_count")
            styleLoading = config.getBoolean("style_loading")
            rateOutApp = config.getString("rate_out_app")
            rateSaveDone = config.getString("rate_save_done")
            onboarding = config.getString("onboarding")
            styleCategory = config.getString("style_config")
            bannerStyleCategory = config.getString("style_banner")
            onboardingStyle = config.getString("onboarding_style")
            resultSaveButtonTime = config.getLong("result_save_button_time")
            photoDownloadStandardTime = config.getLong("photo_download_standard_time")
            videoDownloadStandardTime = config.getLong("video_download_standard_time")
            interDialogSavePhotoStandard = config.getBoolean("inter_dialog_save_photo_standard")
            nativeSuccess = config.getBoolean("native_success")
            reminder = config.getBoolean("reminder")
            reminder = reminder
            notification = config.getBoolean("notification")
            notification = notification
            reminderDismiss = config.getBoolean("reminder_dismiss")
            reminderDismiss = reminderDismiss
            onboardingStyle1 = config.getString("onboarding_style_1")
            nativeChoosePhoto = config.getBoolean("native_choose_photo")
            nativeSelectPhotoUs = config.getBoolean("native_select_photo_us")
            interRegen = config.getBoolean("inter_regen")
            rewardRemoveWatermark = config.getBoolean("reward_remove_watermark")
            popUpSubSaleOff = config.getString("pop_up_sub_sale_off")
            notificationStyleData = config.getString("notification_style_data")
            userGroupCountry = config.getString("user_group_country")
            bannerHomeType = config.getString("banner_home_type")
            homeUi = config.getString("home_ui")
            // toInt() keeps only the low 32 bits, so a value above 2147483647 wraps to a negative
            // count.
            downloadBestQualityTimes = config.getLong("download_best_quality_times").toInt()
            secretTimes = config.getLong("secret_times").toInt()
            generateTimes = config.getLong("generate_times").toInt()
            languageFirstOpenUi = config.getBoolean("language_first_open_ui")
            nativeLoadingGen = config.getBoolean("native_loading_gen")
            styleReminder = config.getString("style_reminder ")
            subUi = config.getString("sub_ui")
            onboardingUi = config.getString("onboarding_ui")
            nativePopupRemoveWatermark = config.getBoolean("native_popup_remove_watermark")
            nativePopupExitResult = config.getBoolean("native_popup_exit_result")
            bannerSaveSuccess = config.getBoolean("banner_save_success")
            bannerResult = config.getBoolean("banner_result")
            bannerCreateVideo = config.getBoolean("banner_create_video")
            rewardDownloadVideoUs = config.getBoolean("reward_download_video_us")
            videoFlow = config.getBoolean("video_flow")
            videoFlowIndia = config.getBoolean("video_flow_india")
            rewardDownloadVideo = config.getBoolean("reward_download_video")
            rewardDownloadStandardFashion = config.getBoolean("reward_download_standard_fashion")
            rewardGenerateResult = config.getBoolean("reward_generate_result")
            nativePreviewStyle = config.getBoolean("native_preview_style")
            bannerCreateVideo = config.getBoolean("banner_create_video")
            updateApp = config.getString("update_app")
            optionalUpdateTimesShow = config.getLong("optional_update_times_show").toInt()
            premiumStyleFlow = config.getString("premium_style_flow")
            noti02 = config.getBoolean("noti_02")
            noti03 = config.getBoolean("noti_03")
            noti04 = config.getBoolean("noti_04")
            noti05 = config.getBoolean("noti_05")
            noti06 = config.getBoolean("noti_06")
            generateFashionBannerTimes = config.getLong("generate_fashion_banner_times").toInt()
            fashionDownloadHdTimes = config.getLong("fashion_download_hd_times").toInt()
            interSplashUi = config.getString("inter_splash_ui")
            secretStyle = config.getBoolean("secret_style")
            styleForYouConfig = config.getString("style_for_you_config")
            resultFlow = config.getString("result_flow")
            languageFirstOpenUiIndia = config.getString("language_first_open_ui_india")
            subOnboarding = config.getBoolean("sub_onboarding")
            templateVideo = config.getString("template_video")
            templateVideoIndia = config.getString("template_video_india")
            lfoUi = config.getString("lfo_ui")
            userSegmentContent = config.getString("user_segment_content")
            splashUi = config.getString("splash_ui")
            serviceApiKey = config.getString("service_api_key")
            popUpGenerateResult = config.getBoolean("pop_up_generate_result")
            generateTimesResult = config.getLong("generate_times_result").toInt()
            previewStyleScreen = config.getBoolean("preview_style_screen")
            rewardGenerateTtm = config.getBoolean("reward_generate_ttm")
            warningIntegrity = config.getBoolean("warning_integrity")
            freeTime = config.getLong("free_time").toInt()
            segmentTtom = config.getString("segment_ttom")
            nativeLoadingT2m = config.getBoolean("native_loading_t2m")
            bannerResultSuccessT2m = config.getBoolean("banner_result_success_t2m")
            bannerSaveSuccessT2m = config.getBoolean("banner_save_success_t2m")
            interDownloadT2m = config.getBoolean("inter_download_t2m")
            nativeRemoveWatermarkT2m = config.getBoolean("native_remove_watermark_t2m")
            rewardRemoveWatermarkT2m = config.getBoolean("reward_remove_watermark_t2m")
            nativePopupExitResultT2m = config.getBoolean("native_popup_exit_result_t2m")
            watermarkSubAds = config.getString("watermark_sub_ads")
            nativePopupPreviewInspiration = config.getBoolean("native_popup_preview_inspiration")
            rewardTemplateVideo = config.getBoolean("reward_template_video")
            topBannerUi = config.getString("top_banner_ui")
            textToImageDefaultTab = config.getBoolean("text_to_image_default_tab")
            popUpPreviewStyle = config.getBoolean("pop_up_preview_style")
            onboardingUiT2m = config.getString("onboarding_ui_t2m")
            enableUmp = config.getBoolean("enable_ump")
            requestConsentFlow = config.getString("request_consent_flow")
            consentConfig1 = config.getBoolean("consent_config_1")
            consentConfig2 = config.getBoolean("consent_config_2")
            notiPermissionConfig = config.getBoolean("noti_permission_config")
            remoteEnableShareTiktok = config.getBoolean("remote_enable_share_tiktok")
            generateTimeOutpaintUs = config.getLong("generate_time_outpaint_us").toInt()
            rewardGenerateOutpaintUs = config.getBoolean("reward_generate_outpaint_us")
            rewardDownloadPhotoOutpaintUs = config.getBoolean("reward_download_photo_outpaint_us")
            nativeRemoveWatermarkExpand = config.getBoolean("native_remove_watermark_expand")
            bannerResultOutpaintIn = config.getBoolean("banner_result_outpaint_in")
            bannerSuccessOutpaintIn = config.getBoolean("banner_success_outpaint_in")
            rewardRemoveWatermarkExpand = config.getBoolean("reward_remove_watermark_expand")
            nativeLoadingExpanding = config.getBoolean("native_loading_expanding")
            nativePopupExitResultExpand = config.getBoolean("native_popup_exit_result_expand")
            interRegenExpand = config.getBoolean("inter_regen_expand")
            generateTimeOutpaintIn = config.getLong("generate_time_outpaint_in").toInt()
            adLoading = config.getString("ad_loading")
            bannerGenerating = config.getBoolean("banner_generating")
            headerLfoUi = config.getString("header_lfo_ui")
            listLfoUi = config.getString("list_lfo_ui")
            ttmConfigIndia = config.getBoolean("ttm_config_india")
            subSquareUi = config.getBoolean("sub_square_ui")
            subConvertUiIndia = config.getBoolean("sub_convert_ui_india")
            enhanceTimesUs = config.getLong("enhance_times_us").toInt()
            rewardGenerateEnhanceUs = config.getBoolean("reward_generate_enhance_us")
            bannerCropPhotoEnhance = config.getBoolean("banner_crop_photo_enhance")
            nativeLoadingEnhance = config.getBoolean("native_loading_enhance")
            bannerResultEnhanceIn = config.getBoolean("banner_result_enhance_in")
            nativePopupExitEnhance = config.getBoolean("native_popup_exit_enhance")
            bannerSuccessEnhanceIn = config.getBoolean("banner_success_enhance_in")
            expandEnhanceNavigationIndia = config.getBoolean("expand_enhance_navigation_india")
            lockScreenRequestConsentDaily = config.getBoolean("lock_screen_request_consent_daily")
            notiRequestConsentDaily = config.getBoolean("noti_request_consent_daily")
            notiRequestConsent15Config = config.getBoolean("noti_request_consent_15_config")
            onboardingLfoFlow = config.getString("onboarding_lfo_flow")
            iconSubHome = config.getString("icon_sub_home")
            bannerPremiumSetting = config.getString("banner_premium_setting")
            adSaveSuccess = config.getString("ad_save_success")
            adSaveSuccessTtm = config.getString("ad_save_success_ttm")
            adSaveSuccessOutpaintIn = config.getString("ad_save_success_outpaint_in")
            adSaveSuccessEnhanceIn = config.getString("ad_save_success_enhance_in")
            nativeSaveSuccess = config.getBoolean("native_save_success")
            nativeSaveTtm = config.getBoolean("native_save_ttm")
            nativeSaveSuccessExpand = config.getBoolean("native_save_success_expand")
            nativeSaveSuccessEnhance = config.getBoolean("native_save_success_enhance")
            rcCurrentOnboarding = config.getBoolean("rc_current_onboarding")
            rcCurrentIconHome = config.getBoolean("rc_current_icon_home")
            rcCurrentSetting = config.getBoolean("rc_current_setting")
            rcCurrentPremiumStyle = config.getBoolean("rc_current_premium_style")
            natveChoosePhotoRo = config.getBoolean("natve_choose_photo_ro")
            onboardingScreen = config.getString("onboarding_screen")
            onboardingFlowNew = config.getString("Onboarding_flow_new")
            nativeLanguageHigh = config.getBoolean("native_language_high")
            nativeFullscrOnboarding = config.getBoolean("native_fullscr_onboarding")
            onboardingNoSwipe = config.getString("onboarding_no_swipe")
            rewardInterstitialGenerate = config.getBoolean("reward_interstitial_generate")
            evmeTixDoing = config.getBoolean("native_ob_doing")
            evmeTixLike = config.getBoolean("native_ob_like")
            evmeTixInterest = config.getBoolean("native_ob_interest")
            firstOnboardScr = config.getBoolean("first_onboard_scr")
            secondOnboardScr = config.getBoolean("second_onboard_scr")
            lastOnboardScr = config.getBoolean("last_onboard_scr")
            evmeTix1 = config.getBoolean("native_ob1")
            evmeTix2 = config.getBoolean("native_ob2")
            evmeTix3 = config.getBoolean("native_ob3")
            ttmCallApi = config.getString("ttm_call_api")
            artCallApi = config.getString("art_call_api")
            uiAdMelreVan = config.getString("ui_ad_native_lfo")
            uiAdEvmeTix = config.getString("ui_ad_native_ob")
            uiAdNativeChoosePhoto = config.getString("ui_ad_native_choose_photo")
            // Runs last so the reward flags are written in the same pass as the other settings.
            applyRewardConfig(config)
        }
    }

    /**
     * The seven *RewardHigh flags written here are the ones RewardAdManager.isRewardEnabled ORs
     * together.
     */
    private fun applyRewardConfig(config: FirebaseRemoteConfig) {
        val appPreferences = AppPreferences.getInstance()
        appPreferences.show421GenORewardHigh = config.getBoolean("show_421_gen_o_reward_high")
        appPreferences.show421GenOReward = config.getBoolean("show_421_gen_o_reward")
        // Free-use counts are narrowed from Long to Int the same way as in applyConfig.
        appPreferences.artGenFreeTimes = config.getLong("art_gen_free_times").toInt()
        appPreferences.show443DowpORewardHigh =
            config.getBoolean("show_443_dowp_o_reward_high")
        appPreferences.show443DowpOReward = config.getBoolean("show_443_dowp_o_reward")
        appPreferences.artDownFreeTimes = config.getLong("art_down_free_times").toInt()
        appPreferences.show611GenORewardHigh =
            config.getBoolean("show_611_gen_o_reward_high")
        appPreferences.show611GenOReward = config.getBoolean("show_611_gen_o_reward")
        appPreferences.expandGenFreeTimes = config.getLong("expand_gen_free_times").toInt()
        appPreferences.show633DowORewardHigh =
            config.getBoolean("show_633_dow_o_reward_high")
        appPreferences.show633DowOReward = config.getBoolean("show_633_dow_o_reward")
        appPreferences.expandDownFreeTimes = config.getLong("expand_down_free_times").toInt()
        appPreferences.show721GenORewardHigh =
            config.getBoolean("show_721_gen_o_reward_high")
        appPreferences.show721GenOReward = config.getBoolean("show_721_gen_o_reward")
        appPreferences.enhanceGenFreeTimes = config.getLong("enhance_gen_free_times").toInt()
        appPreferences.show742DowORewardHigh =
            config.getBoolean("show_742_dow_o_reward_high")
        appPreferences.show742DowOReward = config.getBoolean("show_742_dow_o_reward")
        appPreferences.enhanceDownFreeTimes = config.getLong("enhance_down_free_times")
            .toInt()

        appPreferences.show851DowORewardHigh =
            config.getBoolean("show_851_dow_o_reward_high")
        appPreferences.show851DowOReward = config.getBoolean("show_851_dow_o_reward")
        appPreferences.removeDownFreeTimes = config.getLong("remove_down_free_times")
            .toInt()

        appPreferences.showBeautySlpANative =
            config.getBoolean("show_beauty_slp_a_native")
        appPreferences.showBeautySlpANativeHigh =
            config.getBoolean("show_beauty_slp_a_native_high")
        // Stored like the free-use counts; a server value above Int range wraps when narrowed.
        appPreferences.failedTimes = config.getLong("failed_times").toInt()
    }
}
