/*
 * Wraps one private SharedPreferences file, named after the package with a "_pref" suffix, as a
 * long set of typed getters and setters for remote switches, UI variant strings, ad and reward
 * flags, counters and JSON text, each under a fixed key. Every setter writes through the core-ktx
 * edit block or edit().apply(), so the disk write happens asynchronously while later reads in the
 * process see the new value at once. Derived checks combine stored values: the reward checks
 * compare per-feature counts with free allowances and pick the normal or "_high" flag from the
 * stored country group, and the day check compares the last splash timestamp with today's local
 * date. Two JSON loaders prefer a non-blank stored string and otherwise read a bundled asset. The
 * companion keeps a single instance on App, so init has to run before getInstance or get.
 */
package com.elrino.artimindchatbox.utils

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import app.billing.PremiumGate
import com.elrino.artimindchatbox.App
import app.resources2.BooleanFlags
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Keeps the given Context for the life of the object. It uses it once at construction to open the
 * preferences file in MODE_PRIVATE, and again later for asset reads in the JSON fallbacks. The
 * values live in the file, not in this object, so a second instance over the same file sees the
 * same data.
 */
class AppPreferences(private val appContext: Context) {

    /******************* PRIVATE MEMBERS ******************/
    private val sharedPrefs = appContext.getSharedPreferences(
        "${appContext.packageName}_pref",
        Context.MODE_PRIVATE
    )
    
    /**
     * Key strings held as fields because more than one method uses them. The style and banner JSON
     * setters, getters and the banner loader must all use the same field, or a stored config would
     * never be found by the reader.
     */
    private val normalSuggestPopKey = "prefersNormalSuggestPop"
    private val normalSuggestPopCountKey = "prefersNormalSuggestPopCount"
    private val vidSuggestPopKey = "prefersVidSuggestPop"
    private val vidSuggestPopCountKey = "prefersVidSuggestPopCount"
    private val styleLoadingKey = "prefersStyleLoading"
    private val styleCategoryKey = "prefersStyleCategory"
    private val bannerStyleCategoryKey = "prefersBannerStyleCategory"

    /******************* PRIVATE METHODS ******************/
    
    private var lastOpenSplashTime: Long
        get() = sharedPrefs.getLong(
            "last_time_open_splash",
            Clock.System.now().toEpochMilliseconds()
        )
        set(value) {
            // Stores epoch milliseconds. The getter's default is the current time, so before the
            // first write it reports "now". That makes the day check treat the very first splash
            // open as the same day rather than a new one.
            sharedPrefs.edit { putLong("last_time_open_splash", value) }
        }

    // Stored config wins when it is not blank; otherwise the bundled asset is read.
    private fun loadBannerStyleConfig(): String {
        // With "" as the default, a missing key and a stored empty string behave the same way:
        // both fall through to the bundled asset.
        val stored = sharedPrefs.getString(bannerStyleCategoryKey, "")
        // trim() makes whitespace-only text count as blank. For example, a stored "  " is skipped
        // and the asset is read instead of returning the spaces.
        if (stored != null && stored.trim().isNotEmpty()) {
            return stored
        }

        // isRegionUs() returns a literal false, so this always picks banner_style_in.json. The US
        // file is reached only if that method changes.
        val fileName = if (isRegionUs()) {
            "banner_style_us.json"
        } else {
            "banner_style_in.json"
        }

        // use closes the reader even when readText throws. A missing asset makes open throw
        // IOException, which nothing here catches, so it reaches whoever called
        // getBannerStyleConfig.
        return appContext.assets.open(fileName)
            .bufferedReader()
            .use { it.readText() }
    }

    /******************* PUBLIC METHODS ******************/
    fun updateLastOpenSplashTime() {
        // Order matters. Call this only after isNewDaySinceSplash has been evaluated for the
        // current open. Writing first would make the check compare today with today and never
        // report a new day.
        lastOpenSplashTime = Clock.System.now().toEpochMilliseconds()
    }

    fun setServiceApiKey(value: String) {
        sharedPrefs.edit { putString("service_api_key", value) }
    }

    fun getServiceApiKey(): String {
        // When BooleanFlags.falseFlag is true, the fixed literal is returned and the stored key is
        // not read at all. Otherwise the stored value is returned, or "" if nothing was ever set.
        return if (BooleanFlags.falseFlag) {
            "YOUR_SERVICE_API_KEY"
        } else {
            sharedPrefs.getString("service_api_key", "") ?: ""
        }
    }

    fun setFirstOnboardScr(value: Boolean) {
        sharedPrefs.edit { putBoolean("first_onboard_scr", value) }
    }

    fun getFirstOnboardScr(): Boolean {
        return sharedPrefs.getBoolean("first_onboard_scr", false)
    }

    fun setLastOnboardScr(value: Boolean) {
        sharedPrefs.edit { putBoolean("last_onboard_scr", value) }
    }

    fun getLastOnboardScr(): Boolean {
        return sharedPrefs.getBoolean("last_onboard_scr", false)
    }

    fun setSecondOnboardScr(value: Boolean) {
        sharedPrefs.edit { putBoolean("second_onboard_scr", value) }
    }

    fun getSecondOnboardScr(): Boolean {
        return sharedPrefs.getBoolean("second_onboard_scr", false)
    }

    fun isAnyOnboardingShown(): Boolean {
        // True when any of the three screen markers is stored as true. Each one defaults to false,
        // so a fresh install returns false until one of the setters writes true.
        return getFirstOnboardScr() || getSecondOnboardScr() || getLastOnboardScr()
    }

    fun setSubOnboarding(value: Boolean) {
        sharedPrefs.edit { putBoolean("sub_onboarding", value) }
    }

    fun getSubOnboarding(): Boolean {
        // Defaults to true, unlike the onboarding screen markers, so this counts as on until
        // something stores false.
        return sharedPrefs.getBoolean("sub_onboarding", true)
    }

    fun setOnboardingFlowNew(value: String) {
        sharedPrefs.edit { putString("Onboarding_flow_new", value) }
    }

    fun getOnboardingFlowNew(): String {
        // A missing key reads "old". The elvis covers the nullable platform return.
        // isNewOnboardingFlow compares this value with "new".
        return sharedPrefs.getString("Onboarding_flow_new", "old") ?: "old"
    }

    fun setOnboardingUiT2m(value: String?) {
        // A null value removes the key, since SharedPreferences treats putString with null like
        // remove. The getter then falls back to its default "new".
        sharedPrefs.edit { putString("onboarding_ui_t2m", value) }
    }

    fun getOnboardingUiT2m(): String? {
        // Declared nullable, but with "new" as the default an absent key returns "new", and a
        // removed key is simply absent.
        return sharedPrefs.getString("onboarding_ui_t2m", "new")
    }

    fun isOnboardingUiT2mNew(): Boolean {
        // Only the exact lowercase "new" counts. An unset key also gives true, through the
        // getter's default.
        return getOnboardingUiT2m() == "new"
    }

    fun setResultFlow(value: String) {
        sharedPrefs.edit { putString("result_flow", value) }
    }

    fun getResultFlow(): String {
        // Read by isResultFlowNew. Any stored value other than exactly "new" selects the other
        // flow.
        return sharedPrefs.getString("result_flow", "new") ?: "new"
    }

    fun setPremiumStyleFlow(value: String) {
        sharedPrefs.edit { putString("premium_style_flow", value) }
    }

    fun getPremiumStyleFlow(): String {
        // Read by isPremiumStyleFlowNew. The default "new" means the new flow until a remote value
        // says otherwise.
        return sharedPrefs.getString("premium_style_flow", "new") ?: "new"
    }

    fun setHomeUi(value: String) {
        sharedPrefs.edit { putString("home_ui", value) }
    }

    fun getHomeUi(): String {
        // Unset means "new".
        return sharedPrefs.getString("home_ui", "new") ?: "new"
    }

    fun setShowBeautySlpANative(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_beauty_slp_a_native", value) }
    }

    fun getShowBeautySlpANative(): Boolean {
        // Both beauty native flags default to true, so these placements are on until a remote
        // value stores false.
        return sharedPrefs.getBoolean("show_beauty_slp_a_native", true)
    }

    fun setShowBeautySlpANativeHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_beauty_slp_a_native_high", value) }
    }

    fun getShowBeautySlpANativeHigh(): Boolean {
        return sharedPrefs.getBoolean("show_beauty_slp_a_native_high", true)
    }

    fun setOnboardingScreen(value: String) {
        sharedPrefs.edit { putString("onboarding_screen", value) }
    }

    fun getOnboardingScreen(): String {
        // An empty string means no onboarding screen value has been stored yet.
        return sharedPrefs.getString("onboarding_screen", "") ?: ""
    }

    fun setNotiRequestConsent15Config(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_request_consent_15_config", value) }
    }

    fun getNotiRequestConsent15Config(): Boolean {
        // The two notification consent flags and the lock screen one all default to true.
        return sharedPrefs.getBoolean("noti_request_consent_15_config", true)
    }

    fun setNotiRequestConsentDaily(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_request_consent_daily", value) }
    }

    fun getNotiRequestConsentDaily(): Boolean {
        return sharedPrefs.getBoolean("noti_request_consent_daily", true)
    }

    fun setLockScreenRequestConsentDaily(value: Boolean) {
        sharedPrefs.edit { putBoolean("lock_screen_request_consent_daily", value) }
    }

    fun getLockScreenRequestConsentDaily(): Boolean {
        return sharedPrefs.getBoolean("lock_screen_request_consent_daily", true)
    }

    fun setRequestConsentFlow(value: String) {
        // Writes the same key that getConsentVersion reads. The setter and reader names differ,
        // but the key is shared.
        sharedPrefs.edit { putString("request_consent_flow", value) }
    }

    /**
     * The consent readers below default as Remote Config does for a key it lacks (false, ""), so
     * a first start without a fetch reads what a fetch without the key would write.
     */
    fun getConsentVersion(): String {
        return sharedPrefs.getString("request_consent_flow", "") ?: ""
    }

    fun setNotiPermissionConfig(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_permission_config", value) }
    }

    fun isRequestNotificationPermission(): Boolean {
        // Reads the key that setNotiPermissionConfig writes. It stays false until true is stored.
        return sharedPrefs.getBoolean("noti_permission_config", false)
    }

    fun setConsentConfig1(value: Boolean) {
        sharedPrefs.edit { putBoolean("consent_config_1", value) }
    }

    fun isConfig1Enable(): Boolean {
        // Shares its key with setConsentConfig1.
        return sharedPrefs.getBoolean("consent_config_1", false)
    }

    fun setConsentConfig2(value: Boolean) {
        sharedPrefs.edit { putBoolean("consent_config_2", value) }
    }

    fun setEnableUmp(value: Boolean) {
        sharedPrefs.edit { putBoolean("enable_ump", value) }
    }

    fun isUmpEnabled(): Boolean {
        // UMP stays off until enabled, in line with the false defaults of the other consent
        // readers.
        return sharedPrefs.getBoolean("enable_ump", false)
    }

    fun setOnboardingStyle(value: String?) {
        // Passing null removes the stored style.
        sharedPrefs.edit { putString("onboarding_style", value) }
    }

    fun setOnboarding(value: String) {
        sharedPrefs.edit { putString("onboarding", value) }
    }

    fun setNativeLanguageHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_language_high", value) }
    }

    fun getNativeLanguageHigh(): Boolean {
        return sharedPrefs.getBoolean("native_language_high", true)
    }

    fun setNativePreviewStyle(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_preview_style", value) }
    }

    fun getNativePreviewStyle(): Boolean {
        return sharedPrefs.getBoolean("native_preview_style", true)
    }

    fun setUserGroupCountry(value: String) {
        sharedPrefs.edit { putString("user_group_country", value) }
    }

    fun getUserGroupCountry(): String {
        // An empty string means no remote group has been stored. isNormalAdGroup treats that as a
        // normal group.
        return sharedPrefs.getString("user_group_country", "") ?: ""
    }

    // The remote country group picks the reward flags: the "_high" ones for a "high" group, the
    // normal ones for any other value, including none.
    fun isNormalAdGroup(): Boolean {
        // The compare is exact and case-sensitive, so "High" or " high" still count as normal.
        // Examples: "" gives true, "high" gives false.
        return getUserGroupCountry() != "high"
    }

    fun getRcCurrentIconHome(): Boolean {
        // The rc_current_* flags default to false, except the onboarding one, which defaults to
        // true.
        return sharedPrefs.getBoolean("rc_current_icon_home", false)
    }

    fun setRcCurrentIconHome(value: Boolean) {
        sharedPrefs.edit { putBoolean("rc_current_icon_home", value) }
    }

    fun getRcCurrentPremiumStyle(): Boolean {
        return sharedPrefs.getBoolean("rc_current_premium_style", false)
    }

    fun setRcCurrentPremiumStyle(value: Boolean) {
        sharedPrefs.edit { putBoolean("rc_current_premium_style", value) }
    }

    fun getRcCurrentSetting(): Boolean {
        return sharedPrefs.getBoolean("rc_current_setting", false)
    }

    fun setRcCurrentSetting(value: Boolean) {
        sharedPrefs.edit { putBoolean("rc_current_setting", value) }
    }

    fun getRcCurrentOnboarding(): Boolean {
        return sharedPrefs.getBoolean("rc_current_onboarding", true)
    }

    fun setRcCurrentOnboarding(value: Boolean) {
        sharedPrefs.edit { putBoolean("rc_current_onboarding", value) }
    }

    fun getGenerateCount(): Int {
        // Starts at 0 and is compared with getGenerateTimes in isMaxGenerateTimesReached.
        return sharedPrefs.getInt("generate_count", 0)
    }

    fun setGenerateCount(value: Int) {
        // Stores the count exactly as given. Incrementing is done by callers, which read the
        // value, add one and call this.
        sharedPrefs.edit { putInt("generate_count", value) }

    }

    fun getDownloadBestQualityCount(): Int {
        // Counted best-quality downloads, starting at 0. isMaxDownloadQualityReached compares it
        // with getDownloadBestQualityTimes.
        return sharedPrefs.getInt("download_best_quality_count", 0)
    }

    fun setDownloadBestQualityCount(value: Int) {
        sharedPrefs.edit { putInt("download_best_quality_count", value) }
    }

    // The splash resets these daily counters on the first open of a day.
    fun setShareCountInDay(value: Int) {
        sharedPrefs.edit { putInt("share_count_in_day", value) }
    }

    fun setRewardCountInDay(value: Int) {
        sharedPrefs.edit { putInt("reward_count_in_day", value) }
    }

    fun setInterCountInDay(value: Int) {
        sharedPrefs.edit { putInt("inter_count_in_day", value) }
    }

    fun setPaywallCountInDay(value: Int) {
        sharedPrefs.edit { putInt("paywall_count_in_day", value) }
    }

    fun setPaywallType(value: Int) {
        sharedPrefs.edit { putInt("paywall_type", value) }
    }

    fun setShowUmpFirstTime(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_ump_first_time", value) }
    }

    fun isNeedConvertSubscription(): Boolean {
        // False until the key is stored as true.
        return sharedPrefs.getBoolean("need_convert_subscription", false)
    }

    // The remote "onboarding" switch; "off" hides the onboarding.
    fun isShowOnboarding(): Boolean {
        // Any value except exactly "off" shows the onboarding. A missing key reads "on", so it
        // shows.
        return sharedPrefs.getString("onboarding", "on") != "off"
    }

    // The remote "inter_splash_ui" picks the splash interstitial: "off" none, "priority" the
    // priority pair, anything else the normal one.
    fun isSplashInterEnabled(): Boolean {
        // A missing key reads "on", so the splash interstitial is on by default.
        return sharedPrefs.getString("inter_splash_ui", "on") != "off"
    }

    fun isSplashPriorityEnabled(): Boolean {
        // For "priority" both this and isSplashInterEnabled return true. isSplashInterEnabled
        // alone therefore cannot tell the priority case from the normal one.
        return sharedPrefs.getString("inter_splash_ui", "on") == "priority"
    }

    // The remote style and category JSON configs (style_config, style_banner).
    fun getStyleConfig(): String {
        // Reads the key that setStyleCategory writes. Returns "" when nothing is stored, with no
        // asset fallback.
        return sharedPrefs.getString(styleCategoryKey, "") ?: ""
    }

    fun getCategoryConfig(): String {
        // Uses the same key as loadBannerStyleConfig, but has no asset fallback. It returns "" in
        // the case where getBannerStyleConfig would return the bundled JSON.
        return sharedPrefs.getString(bannerStyleCategoryKey, "") ?: ""
    }

    fun getDownloadBestQualityTimes(): Int {
        // The best-quality download allowance, default 1, compared against
        // getDownloadBestQualityCount.
        return sharedPrefs.getInt("download_best_quality_times", 1)
    }

    fun setDownloadBestQualityTimes(value: Int) {
        sharedPrefs.edit { putInt("download_best_quality_times", value) }
    }

    fun setGenerateTimeOutpaintIn(value: Int) {
        // The IN and US outpaint limits are kept under separate keys.
        sharedPrefs.edit { putInt("generate_time_outpaint_in", value) }
    }

    fun getGenerateTimeOutpaintUs(): Int {
        // Default limit 5, used by isSynevanUsLimitExceeded as the ceiling for the US counter.
        return sharedPrefs.getInt("generate_time_outpaint_us", 5)
    }

    fun setGenerateTimeOutpaintUs(value: Int) {
        sharedPrefs.edit { putInt("generate_time_outpaint_us", value) }
    }

    fun getCurrentTimeGenSyneVanUs(): Int {
        // Shares its key with setCurrentTimeGenSyneVanUs. The default is 1.
        return sharedPrefs.getInt(
            "PREF_CURRENT_TIME_GEN_OUT_PAINTING_US",
            1
        )
    }

    fun setCurrentTimeGenSyneVanUs(value: Int) {
        sharedPrefs.edit { putInt("PREF_CURRENT_TIME_GEN_OUT_PAINTING_US", value) }
    }

    fun setCurrentTimeGenSyneVanIn(value: Int) {
        // The IN counter has its own key, separate from the US one, so the two never mix.
        sharedPrefs.edit { putInt("PREF_CURRENT_TIME_GEN_OUT_PAINTING_IN", value) }
    }

    fun setSegmentTtom(value: String) {
        sharedPrefs.edit { putString("segment_ttom", value) }
    }

    fun getSegmentTtom(): String {
        // When unset, this returns the segment "US(TtoM)".
        return sharedPrefs.getString("segment_ttom", "US(TtoM)") ?: "US(TtoM)"
    }

    fun setArtCallApi(value: String) {
        sharedPrefs.edit { putString("art_call_api", value) }
    }

    fun getArtCallApi(): String {
        // Default "sametime". isArtCallApiAlternate is true only for exactly "alternate".
        return sharedPrefs.getString("art_call_api", "sametime") ?: "sametime"
    }

    /**
     * Computed on every access from the stored string, not cached.
     */
    val isArtCallApiAlternate: Boolean
        get() = getArtCallApi() == "alternate"

    fun setTtmCallApi(value: String) {
        sharedPrefs.edit { putString("ttm_call_api", value) }
    }

    fun getTtmCallApi(): String {
        return sharedPrefs.getString("ttm_call_api", "sametime") ?: "sametime"
    }

    /**
     * Same rule as the art flag, applied to the TTM key: true only for exactly "alternate".
     */
    val isTtmCallApiAlternate: Boolean
        get() = getTtmCallApi() == "alternate"

    fun isRegionUs(): Boolean {
        // Returns a literal false with no stored value behind it. Every branch on it in this class
        // takes the non-US side: the IN banner asset, a convert time default of 2, and
        // isNewOnboardingFlow reducing to the flow check.
        return false
    }

    fun setNativeSaveSuccessEnhance(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_save_success_enhance", value) }
    }

    fun getNativeSaveSuccessEnhance(): Boolean {
        return sharedPrefs.getBoolean("native_save_success_enhance", true)
    }

    fun setAdSaveSuccessOutpaintIn(value: String?) {
        // A null value removes the key for any of these save-success ad strings.
        sharedPrefs.edit { putString("ad_save_success_outpaint_in", value) }
    }

    fun setAdSaveSuccessEnhanceIn(value: String?) {
        sharedPrefs.edit { putString("ad_save_success_enhance_in", value) }
    }

    fun setAdSaveSuccess(value: String?) {
        sharedPrefs.edit { putString("ad_save_success", value) }
    }

    fun setAdSaveSuccessTtm(value: String?) {
        sharedPrefs.edit { putString("ad_save_success_ttm", value) }
    }

    fun getSubUi(): String {
        // The default when unset is "new_year".
        return sharedPrefs.getString("sub_ui", "new_year") ?: "new_year"
    }

    fun setSubUi(value: String) {
        sharedPrefs.edit { putString("sub_ui", value) }
    }

    fun setGenerateTimes(value: Int) {
        sharedPrefs.edit { putInt("generate_times", value) }
    }

    fun setGenerateTimesResult(value: Int) {
        sharedPrefs.edit { putInt("generate_times_result", value) }
    }

    fun getGenerateTimesResult(): Int {
        // The result generation allowance defaults to 5.
        return sharedPrefs.getInt("generate_times_result", 5)
    }

    fun setFreeTime(value: Int) {
        sharedPrefs.edit { putInt("free_time", value) }
    }

    fun getFreeTime(): Int {
        // The free allowance defaults to 5.
        return sharedPrefs.getInt("free_time", 5)
    }

    fun setConvertTime(value: Int) {
        // Same asynchronous apply as the edit blocks elsewhere. getConvertTime reads this key with
        // a default that depends on the region.
        sharedPrefs.edit()
            .putInt("KEY_CONVERT_TIME", value)
            .apply()
    }

    fun setImageArtGenerated(value: Boolean) {
        // isImageArtGenerated reads this key with default true, so it reports true until false is
        // stored.
        sharedPrefs.edit { putBoolean("KEY_IMAGE_ART_GENERATED", value) }
    }

    fun setGenerateFashionBannerTimes(value: Int) {
        sharedPrefs.edit { putInt("generate_fashion_banner_times", value) }
    }

    fun setFashionDownloadHdTimes(value: Int) {
        sharedPrefs.edit { putInt("fashion_download_hd_times", value) }
    }

    fun setShowFashionTutorial(value: Boolean) {
        sharedPrefs.edit { putBoolean("KEY_SHOW_FASHION_TUTORIAL", value) }
    }


    fun getGenerateTimes(): Int {
        // The default allowance is 3. See isMaxGenerateTimesReached for how it is compared.
        return sharedPrefs.getInt("generate_times", 3)
    }

    fun getIconSubHome(): String {
        return sharedPrefs.getString("icon_sub_home", "") ?: ""
    }

    fun setIconSubHome(value: String) {
        sharedPrefs.edit { putString("icon_sub_home", value) }
    }

    fun getNotification(): Boolean {
        // The notification, reminder and reminder-dismiss flags all default to true.
        return sharedPrefs.getBoolean("notification", true)
    }

    fun setNotification(value: Boolean) {
        sharedPrefs.edit { putBoolean("notification", value) }
    }

    fun getReminder(): Boolean {
        return sharedPrefs.getBoolean("reminder", true)
    }

    fun setReminder(value: Boolean) {
        sharedPrefs.edit { putBoolean("reminder", value) }
    }

    fun getReminderDismiss(): Boolean {
        return sharedPrefs.getBoolean("reminder_dismiss", true)
    }

    fun setReminderDismiss(value: Boolean) {
        sharedPrefs.edit { putBoolean("reminder_dismiss", value) }
    }

    fun setNoti02(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_02", value) }
    }

    fun getNoti03(): Boolean {
        // The numbered noti flags default to true.
        return sharedPrefs.getBoolean("noti_03", true)
    }

    fun setNoti03(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_03", value) }
    }

    fun getNoti04(): Boolean {
        return sharedPrefs.getBoolean("noti_04", true)
    }

    fun setNoti04(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_04", value) }
    }

    fun getNoti05(): Boolean {
        return sharedPrefs.getBoolean("noti_05", true)
    }

    fun setNoti05(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_05", value) }
    }

    fun getNoti06(): Boolean {
        return sharedPrefs.getBoolean("noti_06", true)
    }

    fun setNoti06(value: Boolean) {
        sharedPrefs.edit { putBoolean("noti_06", value) }
    }


    fun getOnboardingUi(): String {
        // Default "v0". isOnboardingUiV1 is true only for exactly "v1".
        return sharedPrefs.getString("onboarding_ui", "v0") ?: "v0"
    }

    fun setOnboardingUi(value: String) {
        sharedPrefs.edit { putString("onboarding_ui", value) }
    }

    fun getTopBannerUi(): String? {
        // Nullable with default "new". A null passed to the setter removes the key, which brings
        // back "new".
        return sharedPrefs.getString("top_banner_ui", "new")
    }

    fun setTopBannerUi(topBannerUi: String?) {
        sharedPrefs.edit { putString("top_banner_ui", topBannerUi) }
    }

    fun isOnboardingUiV1(): Boolean {
        return getOnboardingUi() == "v1"
    }

    fun getSettingButtonClickTimes(): Int {
        // Starts at 1 on a fresh install, which getRegionCode maps to "IN".
        return sharedPrefs.getInt("setting_button_click_times", 1)
    }

    fun setSettingButtonClickTimes(value: Int) {
        sharedPrefs.edit { putInt("setting_button_click_times", value) }
    }

    // The setting button click count selects the region: 6 is US, 8 is EU, anything else IN.
    fun getRegionCode(): String {
        // A stored 6 returns "US", 7 returns "IN" and 8 returns "EU". Any other count, such as the
        // default 1 or anything from 9 up, falls back to "IN", so only those exact counts select
        // US or EU.
        return when (getSettingButtonClickTimes()) {
            6 -> "US"
            7 -> "IN"
            8 -> "EU"
            else -> "IN"   // fallback
        }
    }


    fun getPopUpGenerateResult(): Boolean {
        // True until false is stored.
        return sharedPrefs.getBoolean("pop_up_generate_result", true)
    }

    fun setPopUpGenerateResult(isPopup: Boolean) {
        sharedPrefs.edit { putBoolean("pop_up_generate_result", isPopup) }
    }

    fun setPopUpSubSaleOff(type: String?) {
        sharedPrefs.edit { putString("pop_up_sub_sale_off", type) }
    }

    // When the sale-off countdown started, as an ISO instant; null until it first starts.
    fun getSaleOffStartTime(): String? {
        return sharedPrefs.getString("sale_off_start_time", null)
    }

    fun setSaleOffStartTime(value: String) {
        // The parameter is non-null, so this cannot clear the start time. Once set,
        // getSaleOffStartTime never returns null again.
        sharedPrefs.edit { putString("sale_off_start_time", value) }
    }

    fun getPopUpSubSaleOff(): String? {
        // When unset, the sale-off popup type reads "30_weekly".
        return sharedPrefs.getString("pop_up_sub_sale_off", "30_weekly")
    }

    fun setRewardWatchAds(isReward: Boolean) {
        sharedPrefs.edit { putBoolean("reward_watch_ads", isReward) }
    }

    fun getRewardWatchAds(): Boolean {
        // The reward flags here default to true, so rewards are offered until a remote value
        // stores false.
        return sharedPrefs.getBoolean("reward_watch_ads", true)
    }

    fun setRewardInterstitialGenerate(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_interstitial_generate", value) }
    }

    fun getRewardInterstitialGenerate(): Boolean {
        return sharedPrefs.getBoolean("reward_interstitial_generate", true)
    }

    fun setSubConvertUiIndia(value: Boolean) {
        sharedPrefs.edit { putBoolean("sub_convert_ui_india", value) }
    }

    fun getSubConvertUiIndia(): Boolean {
        return sharedPrefs.getBoolean("sub_convert_ui_india", true)
    }

    fun setSubSquareUi(value: Boolean) {
        sharedPrefs.edit { putBoolean("sub_square_ui", value) }
    }

    fun getSubSquareUi(): Boolean {
        return sharedPrefs.getBoolean("sub_square_ui", true)
    }

    fun setFirstViewSub(value: Boolean) {
        sharedPrefs.edit { putBoolean("FIRST_VIEW_SUB", value) }
    }

    fun getFirstViewSub(): Boolean {
        // FIRST_VIEW_SUB stays true until something stores false.
        return sharedPrefs.getBoolean("FIRST_VIEW_SUB", true)
    }

    fun setRemoteEnableShareTiktok(value: Boolean) {
        sharedPrefs.edit { putBoolean("remote_enable_share_tiktok", value) }
    }


    fun getRemoteEnableShareTiktok(): Boolean {
        return sharedPrefs.getBoolean("remote_enable_share_tiktok", true)
    }

    fun setTriggerSubscriptionSource(triggerSource: String) {
        sharedPrefs.edit { putString("trigger_subscription_source", triggerSource) }
    }

    fun getTriggerSubscriptionSource(): String {
        // An empty string means no trigger source has been recorded.
        return sharedPrefs.getString("trigger_subscription_source", "") ?: ""
    }

    fun setRateOutApp(type: String?) {
        sharedPrefs.edit { putString("rate_out_app", type) }
    }

    fun getRateOutApp(): String? {
        // Returned as one comma-separated string, default "1,2,3,4,5". Splitting it into numbers
        // is left to the caller.
        return sharedPrefs.getString("rate_out_app", "1,2,3,4,5")
    }

    fun setRateSaveDone(type: String?) {
        sharedPrefs.edit { putString("rate_save_done", type) }
    }

    fun getRateSaveDone(): String? {
        // Same format as getRateOutApp, with default "1,3,6,9".
        return sharedPrefs.getString("rate_save_done", "1,3,6,9")
    }

    fun getStartedTime(): String? {
        // Null until set. setStartedTime(null) removes the key, and this returns null again.
        return sharedPrefs.getString("started_time", null)
    }

    fun setStartedTime(time: String?) {
        sharedPrefs.edit { putString("started_time", time) }
    }

    fun setUmpConvert1Shown(shown: Boolean) {
        sharedPrefs.edit { putBoolean("ump_convert_1_shown", shown) }
    }

    /** Set once a custom consent screen has closed; the splash then goes to UMP without it. */
    fun isConvert1Shown(): Boolean {
        return sharedPrefs.getBoolean("ump_convert_1_shown", false)
    }

    fun getUserOpenAppCount(): Int {
        // Starts at 0 on a fresh install.
        return sharedPrefs.getInt("USER_OPEN_APP_COUNT", 0)
    }

    fun setUserOpenAppCount(value: Int) {
        sharedPrefs.edit { putInt("USER_OPEN_APP_COUNT", value) }
    }

    fun updateFailedTimes(value: Int) {
        // This is the setter for failed_times. The reader's default is 3.
        sharedPrefs.edit { putInt("failed_times", value) }
    }

    fun getFailedTimes(): Int {
        return sharedPrefs.getInt("failed_times", 3)
    }

    fun setSecretTimes(value: Int) {
        sharedPrefs.edit { putInt("secret_times", value) }
    }

    fun getSecretTimes(): Int {
        // Default 2. A stored 0 is treated as having no limit by isMaxSecretTimesReached.
        return sharedPrefs.getInt("secret_times", 2) // 2 times
    }

    fun setSecretStyle(value: Boolean) {
        sharedPrefs.edit { putBoolean("secret_style", value) }
    }

    fun getSecretStyle(): Boolean {
        return sharedPrefs.getBoolean("secret_style", true)
    }

    fun isSecretStyleOn(): Boolean {
        // Returns the same value as getSecretStyle, default true.
        return getSecretStyle()
    }

    fun getExclusionStyleIdForDailyNoti(): Set<String>? {
        // A missing key gives an empty set, not null. The returned set belongs to
        // SharedPreferences, so callers should copy it before changing it.
        return sharedPrefs.getStringSet(
            "exclusionStyleIdForDailyNoti",
            emptySet()
        )
    }

    fun setExclusionStyleIdForDailyNoti(data: Set<String>?) {
        // A null value removes the key, after which the getter again returns an empty set.
        sharedPrefs.edit().putStringSet("exclusionStyleIdForDailyNoti", data).apply()
    }

    fun setSelectedStyleAndGenFail(data: Set<String>?) {
        // Same store and remove rules as the exclusion set, under its own key.
        sharedPrefs.edit().putStringSet("selectedStyleAndGenFail", data).apply()
    }

    fun getSelectedStyleAndGenFail(): Set<String>? {
        // An empty set when nothing is stored.
        return sharedPrefs.getStringSet("selectedStyleAndGenFail", emptySet())
    }

    fun setNotificationStyleData(data: String?) {
        sharedPrefs.edit()
            .putString("notification_style_data", data)
            .apply()
    }

    fun getNotificationStyleData(): String? {
        // Null until notification style data has been stored.
        return sharedPrefs.getString("notification_style_data", null)
    }

    fun setStyleLoading(value: Boolean) {
        sharedPrefs.edit { putBoolean(styleLoadingKey, value) }
    }

    val isSplashUiNew: Boolean
        get() = getSplashUi() == "new"

    fun getSplashUi(): String {
        return sharedPrefs.getString("splash_ui", "new") ?: "new"
    }

    fun setSplashUi(value: String) {
        sharedPrefs.edit { putString("splash_ui", value) }
    }

    fun setInterSplashUi(interSplashUi: String) {
        // Writes the key read by isSplashInterEnabled and isSplashPriorityEnabled. "off",
        // "priority" or any other value selects the splash interstitial mode.
        sharedPrefs.edit { putString("inter_splash_ui", interSplashUi) }
    }

    fun setAdOpen(isAdOpen: Boolean) {
        sharedPrefs.edit { putBoolean("ad_open", isAdOpen) }
    }

    fun setAdLoading(loading: String) {
        sharedPrefs.edit { putString("ad_loading", loading) }
    }

    fun setHeaderLfoUi(value: String) {
        sharedPrefs.edit { putString("header_lfo_ui", value) }
    }

    val isUiAdMelreVanNew: Boolean
        get() = getUiAdMelreVan() == "new"

    fun getUiAdMelreVan(): String? {
        return sharedPrefs.getString("ui_ad_native_lfo", "new")
    }

    fun setUiAdMelreVan(value: String?) {
        sharedPrefs.edit { putString("ui_ad_native_lfo", value) }
    }

    val isUiAdEvmeTixNew: Boolean
        get() = getUiAdEvmeTix() == "new"

    fun getUiAdEvmeTix(): String? {
        return sharedPrefs.getString("ui_ad_native_ob", "new")
    }

    fun setUiAdEvmeTix(value: String?) {
        sharedPrefs.edit { putString("ui_ad_native_ob", value) }
    }

    fun setUiAdNativeChoosePhoto(value: String?) {
        sharedPrefs.edit { putString("ui_ad_native_choose_photo", value) }
    }

    fun setLfoUi(value: String) {
        sharedPrefs.edit { putString("lfo_ui", value) }
    }

    fun setListLfoUi(value: String) {
        sharedPrefs.edit { putString("list_lfo_ui", value) }
    }

    fun getBannerPremiumSetting(): String {
        // An empty string means no premium banner setting is stored.
        return sharedPrefs.getString("banner_premium_setting", "") ?: ""
    }

    fun setBannerPremiumSetting(value: String) {
        sharedPrefs.edit { putString("banner_premium_setting", value) }
    }

    fun setBannerHomeType(value: String) {
        sharedPrefs.edit { putString("banner_home_type", value) }
    }

    /** The remote "banner_home_type" that setBannerHomeType keeps ("" until remote config has run). */
    fun getBannerHomeType(): String = sharedPrefs.getString("banner_home_type", "") ?: ""

    fun getBannerStyleConfig(): String {
        // Returns the stored banner JSON, or the bundled asset when that is blank. It throws if
        // the stored value is blank and the asset is missing.
        return loadBannerStyleConfig()
    }

    val isNewOnboardingFlow: Boolean
        get() = !isRegionUs() && getOnboardingFlowNew() == "new"

    fun setLanguageFirstOpenUi(value: Boolean) {
        sharedPrefs.edit {
            putBoolean(
                "language_first_open_ui",
                value
            )
        }
    }

    fun isLanguageFirst(): Boolean {
        // False until the first-open language flag is stored as true.
        return sharedPrefs.getBoolean("language_first_open_ui", false)
    }

    fun setLanguageFirstOpenUiIndia(value: String) {
        sharedPrefs.edit { putString("language_first_open_ui_india", value) }
    }


    fun getEvmeTixInterest(): Boolean {
        // Reads native_ob_interest with default true. setEvmeTixInterest writes the same key.
        return sharedPrefs.getBoolean("native_ob_interest", true)
    }

    fun setEvmeTixInterest(isEvmeTixInterest: Boolean) {
        sharedPrefs.edit { putBoolean("native_ob_interest", isEvmeTixInterest) }
    }

    fun getMelreVan(): Boolean {
        // Reads native_lfo with default true.
        return sharedPrefs.getBoolean("native_lfo", true)
    }

    fun getEvmeTix1(): Boolean {
        // The native_ob1 to native_ob3 flags each default to true, and each setter writes its own
        // matching key.
        return sharedPrefs.getBoolean("native_ob1", true)
    }

    fun setEvmeTix1(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_ob1", value) }
    }

    fun getEvmeTix2(): Boolean {
        return sharedPrefs.getBoolean("native_ob2", true)
    }

    fun setEvmeTix2(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_ob2", value) }
    }

    fun getEvmeTix3(): Boolean {
        return sharedPrefs.getBoolean("native_ob3", true)
    }

    fun setEvmeTix3(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_ob3", value) }
    }

    fun getNativeLoadingEnhance(): Boolean {
        // True until false is stored.
        return sharedPrefs.getBoolean("native_loading_enhance", true)
    }

    fun setNativeLoadingEnhance(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_loading_enhance", value) }
    }

    fun setNativeSaveSuccess(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_save_success", value) }
    }

    fun setNativePopupRemoveWatermark(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_popup_remove_watermark", value) }
    }

    fun setNativeSaveSuccessExpand(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_save_success_expand", value) }
    }

    fun setNativeRemoveWatermarkExpand(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_remove_watermark_expand", value) }
    }

    fun setNativePopupExitResultExpand(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_popup_exit_result_expand", value) }
    }

    fun setNativePopupExitResult(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_popup_exit_result", value) }
    }

    fun setNativePopupExitEnhance(value: Boolean) {
        // isSimpleExitDialogEnabled reads this key inverted, so storing true turns the simple
        // dialog off.
        sharedPrefs.edit { putBoolean("native_popup_exit_enhance", value) }
    }

    /** The enhance result's exit dialog is the simple one unless the native-ad exit popup is on. */
    fun isSimpleExitDialogEnabled(): Boolean = !sharedPrefs.getBoolean("native_popup_exit_enhance", false)

    fun setNativePopupPreviewInspiration(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_popup_preview_inspiration", value) }
    }

    fun setNativeSaveTtm(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_save_ttm", value) }
    }

    fun setNativeRemoveWatermarkT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_remove_watermark_t2m", value) }
    }

    fun setNativePopupExitResultT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_popup_exit_result_t2m", value) }
    }

    fun getEvmeTixLike(): Boolean {
        return sharedPrefs.getBoolean("native_ob_like", true)
    }

    fun setEvmeTixLike(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_ob_like", value) }
    }

    fun setNativeLoadingGen(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_loading_gen", value) }
    }

    fun setNativeLoadingExpanding(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_loading_expanding", value) }
    }

    fun setNativeLoadingT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_loading_t2m", value) }
    }

    fun getNativeFullscrOnboarding(): Boolean {
        return sharedPrefs.getBoolean("native_fullscr_onboarding", true)
    }

    fun setNativeFullscrOnboarding(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_fullscr_onboarding", value) }
    }

    fun setNativeSuccess(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_success", value) }
    }

    /** The photo-choice native: whether it shows, and whether its high floor is asked first. */
    val isShowNativeAd: Boolean
        get() = sharedPrefs.getBoolean("native_choose_photo", true)
    /**
     * Reads natve_choose_photo_ro, the exact key setNativeChoosePhotoRo writes. Both must keep the
     * same spelling for the flag to round-trip.
     */
    val isShowHighFloorAd: Boolean
        get() = sharedPrefs.getBoolean("natve_choose_photo_ro", true)

    fun setNativeChoosePhoto(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_choose_photo", value) }
    }

    fun setNativeChoosePhotoRo(value: Boolean) {
        sharedPrefs.edit { putBoolean("natve_choose_photo_ro", value) }
    }

    fun setNativeSelectPhotoUs(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_select_photo_us", value) }
    }

    fun getEvmeTixDoing(): Boolean {
        // Reads native_ob_doing with default true.
        return sharedPrefs.getBoolean("native_ob_doing", true)
    }

    fun setEvmeTixDoing(value: Boolean) {
        sharedPrefs.edit { putBoolean("native_ob_doing", value) }
    }

    val isPremiumStyleFlowNew: Boolean
        get() = getPremiumStyleFlow() == "new"
    val isResultFlowNew: Boolean
        get() = getResultFlow() == "new"


    fun getOnboardingStyle1(): String? {
        // Nullable with default "ads". A null passed to the setter removes the key.
        return sharedPrefs.getString("onboarding_style_1", "ads")
    }

    fun setOnboardingStyle1(onboardingStyle1: String?) {
        sharedPrefs.edit {
            putString(
                "onboarding_style_1",
                onboardingStyle1
            )
        }
    }

    fun getLogUserPropertiesData(): Boolean {
        // False until stored as true.
        return sharedPrefs.getBoolean("LOG_USER_PROPERTIES_DATA", false)
    }

    fun setLogUserPropertiesData(value: Boolean) {
        sharedPrefs.edit { putBoolean("LOG_USER_PROPERTIES_DATA", value) }
    }

    fun getWarningIntegrity(): Boolean {
        // The integrity warning flag stays false until stored.
        return sharedPrefs.getBoolean("warning_integrity", false)
    }

    fun setWarningIntegrity(value: Boolean) {
        sharedPrefs.edit { putBoolean("warning_integrity", value) }
    }

    fun getShowRemoveObjIntro(): Boolean {
        // The intro flags default to false, so each intro counts as not yet shown until its setter
        // stores true.
        return sharedPrefs.getBoolean("is_show_remove_obj_intro", false)
    }

    fun setShowRemoveObjIntro(value: Boolean) {
        sharedPrefs.edit { putBoolean("is_show_remove_obj_intro", value) }
    }

    fun getShowEnhanceIntro(): Boolean {
        return sharedPrefs.getBoolean("is_show_enhance_intro", false)
    }

    fun setShowEnhanceIntro(value: Boolean) {
        sharedPrefs.edit { putBoolean("is_show_enhance_intro", value) }
    }

    fun getShowSynevanIntro(): Boolean {
        return sharedPrefs.getBoolean("is_show_synevan_intro", false)
    }

    fun setShowSynevanIntro(value: Boolean) {
        sharedPrefs.edit { putBoolean("is_show_synevan_intro", value) }
    }
    fun getWatermarkSubAds(): String {
        return sharedPrefs.getString("watermark_sub_ads", "sub") ?: "ads"
    }

    fun setWatermarkSubAds(value: String) {
        sharedPrefs.edit { putString("watermark_sub_ads", value) }
    }

    fun getArtGenCount(): Int {
        // Art generation count, default 0, compared with getArtGenFreeTimes (default 1) in
        // isArtRewardEligible.
        return sharedPrefs.getInt("art_gen_count", 0)
    }

    fun setArtGenCount(value: Int) {
        // edit().apply() has the same effect as the edit block used by other setters.
        sharedPrefs.edit().putInt("art_gen_count", value).apply()
    }

    fun getArtGenFreeTimes(): Int {
        return sharedPrefs.getInt(
            "art_gen_free_times",
            1
        )
    }

    fun setArtGenFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("art_gen_free_times", value).apply()
    }

    /**
     * Art photo download count, default 0, compared with getArtDownFreeTimes in
     * isArtPhotoDownEligible.
     */
    fun getArtPhotoDownCount(): Int {
        return sharedPrefs.getInt(
            "art_photo_down_count",
            0
        )
    }

    fun setArtPhotoDownCount(value: Int) {
        sharedPrefs.edit().putInt("art_photo_down_count", value).apply()
    }

    fun getArtDownFreeTimes(): Int {
        return sharedPrefs.getInt(
            "art_down_free_times",
            1
        )
    }

    fun setArtDownFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("art_down_free_times", value).apply()
    }

    /**
     * The enhance counts start at 0, against free allowances that default to 1.
     */
    fun getEnhanceGenCount(): Int {
        return sharedPrefs.getInt(
            "enhance_gen_count",
            0
        )
    }

    fun setEnhanceGenCount(value: Int) {
        sharedPrefs.edit().putInt("enhance_gen_count", value).apply()
    }

    fun getEnhanceGenFreeTimes(): Int {
        return sharedPrefs.getInt(
            "enhance_gen_free_times",
            1
        )
    }

    fun setEnhanceGenFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("enhance_gen_free_times", value).apply()
    }

    fun getEnhanceDownCount(): Int {
        return sharedPrefs.getInt(
            "enhance_down_count",
            0
        )
    }

    fun setEnhanceDownCount(value: Int) {
        sharedPrefs.edit().putInt("enhance_down_count", value).apply()
    }

    fun getEnhanceDownFreeTimes(): Int {
        return sharedPrefs.getInt(
            "enhance_down_free_times",
            1
        )
    }

    fun setEnhanceDownFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("enhance_down_free_times", value).apply()
    }

    /**
     * The expand counts follow the same pattern: count 0 against a free allowance of 1.
     */
    fun getExpandGenCount(): Int {
        return sharedPrefs.getInt(
            "expand_gen_count",
            0
        )
    }

    fun setExpandGenCount(value: Int) {
        sharedPrefs.edit().putInt("expand_gen_count", value).apply()
    }

    fun getExpandGenFreeTimes(): Int {
        return sharedPrefs.getInt(
            "expand_gen_free_times",
            1
        )
    }

    fun setExpandGenFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("expand_gen_free_times", value).apply()
    }

    fun getExpandDownCount(): Int {
        return sharedPrefs.getInt(
            "expand_down_count",
            0
        )
    }

    fun setExpandDownCount(value: Int) {
        sharedPrefs.edit().putInt("expand_down_count", value).apply()
    }

    fun getExpandDownFreeTimes(): Int {
        return sharedPrefs.getInt(
            "expand_down_free_times",
            1
        )
    }

    fun setExpandDownFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("expand_down_free_times", value).apply()
    }

    /**
     * Remove downloads have a count and a free allowance, used by isRemoveDownRewardEligible.
     */
    fun getRemoveDownCount(): Int {
        return sharedPrefs.getInt(
            "remove_down_count",
            0
        )
    }

    fun setRemoveDownCount(value: Int) {
        sharedPrefs.edit().putInt("remove_down_count", value).apply()
    }

    fun getRemoveDownFreeTimes(): Int {
        return sharedPrefs.getInt(
            "remove_down_free_times",
            1
        )
    }

    fun setRemoveDownFreeTimes(value: Int) {
        sharedPrefs.edit().putInt("remove_down_free_times", value).apply()
    }

    /**
     * Secret generation count, default 0, compared in isMaxSecretTimesReached.
     */
    fun getSecretGenCount(): Int {
        return sharedPrefs.getInt(
            "secret_gen_count",
            0
        )
    }

    fun setSecretGenCount(value: Int) {
        sharedPrefs.edit().putInt("secret_gen_count", value).apply()
    }

    fun isMaxGenerateTimesReached(): Boolean {
        // With the defaults, max is 3 and count is 0, so the result is false. Once the count
        // reaches 3, the check turns true and stays true until the count is lowered.
        val maxGenTimes = getGenerateTimes()
        val curGenTimes = getGenerateCount()
        // Logs both numbers at debug level on every call.
        Log.d("BasePrefers", "isMaxGenerateTimes: max $maxGenTimes - current $curGenTimes")
        return maxGenTimes <= curGenTimes
    }

    fun isMaxDownloadQualityReached(): Boolean {
        val maxDownloadMaxQualityTimes = getDownloadBestQualityTimes()
        val curGenTimes = getDownloadBestQualityCount()
        Log.d(
            "BasePrefers",
            "isMaxDownloadMaxQualityTimes: max $maxDownloadMaxQualityTimes - current $curGenTimes"
        )
        // With default allowance 1 and count 0 this is false. After one counted download it
        // becomes true.
        return maxDownloadMaxQualityTimes <= curGenTimes
    }

    fun isMaxSecretTimesReached(): Boolean {
        Log.d("BasePrefers", "isMaxSecretTimes: max ${getSecretTimes()} - current ${getSecretGenCount()}")
        val secretTimes = getSecretTimes()
        // A stored limit of 0 means no limit, so the result is false whatever the count.
        // Otherwise, for example, limit 2 with count 2 returns true, and count 1 returns false.
        if (secretTimes == 0) return false
        return secretTimes <= getSecretGenCount()
    }

    // Each reward check reads the normal flag or its "_high" variant, depending on the ad group.
    fun isArtPhotoDownEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // Both branches need the group's flag on and the free allowance used up. With
            // allowance 1 and count 0 the result is false. Once the count reaches 1 it is true, if
            // the flag is on.
            getShow443DowpReward() && getArtDownFreeTimes() <= getArtPhotoDownCount()
        } else {
            getShow443DowpRewardHigh() && getArtDownFreeTimes() <= getArtPhotoDownCount()
        }
    }

    fun isArtRewardEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // The flag is tested first. Because && stops early, the two counters are read only
            // when the flag is true.
            getShow421GenReward() && getArtGenFreeTimes() <= getArtGenCount()
        } else {
            getShow421GenRewardHigh() && getArtGenFreeTimes() <= getArtGenCount()
        }
    }

    fun isEnhanceDownRewardEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // Written as count >= free, which is the same test as free <= count in the other
            // checks.
            getShow742DowOReward() && getEnhanceDownCount() >= getEnhanceDownFreeTimes()
        } else {
            getShow742DowORewardHigh() && getEnhanceDownCount() >= getEnhanceDownFreeTimes()
        }
    }

    fun isEnhanceGenRewardEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // The enhance generation check works like the art one: flag, then allowance against
            // count.
            getShow721GenOReward() && getEnhanceGenFreeTimes() <= getEnhanceGenCount()
        } else {
            getShow721GenORewardHigh() && getEnhanceGenFreeTimes() <= getEnhanceGenCount()
        }
    }

    fun isExpandDownRewardEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // The expand download check uses the 633 flag pair and the expand download counters.
            getShow633DowReward() && getExpandDownFreeTimes() <= getExpandDownCount()
        } else {
            getShow633DowRewardHigh() && getExpandDownFreeTimes() <= getExpandDownCount()
        }
    }

    fun isExpandGenRewardEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // The expand generation check uses the 611 flag pair and the expand generation
            // counters.
            getShow611GenReward() && getExpandGenFreeTimes() <= getExpandGenCount()
        } else {
            getShow611GenRewardHigh() && getExpandGenFreeTimes() <= getExpandGenCount()
        }
    }

    fun isRemoveDownRewardEligible(): Boolean {
        return if (isNormalAdGroup()) {
            // The remove download check uses the 851 flag pair. The normal branch reads
            // getShow851DowOReward.
            getShow851DowOReward() && getRemoveDownFreeTimes() <= getRemoveDownCount()
        } else {
            getShow851DowORewardHigh() && getRemoveDownFreeTimes() <= getRemoveDownCount()
        }
    }

    val isImageArtGenerated: Boolean
        get() = sharedPrefs.getBoolean("KEY_IMAGE_ART_GENERATED", true)

    fun getUpdateApp(): String {
        // The update popup mode defaults to "off_pop_up_update".
        return sharedPrefs.getString("update_app", "off_pop_up_update")
            ?: "off_pop_up_update"
    }

    fun setUpdateApp(value: String) {
        sharedPrefs.edit { putString("update_app", value) }
    }

    fun isSynevanUsLimitExceeded(): Boolean {
        // Uses a strict greater-than, so with the default limit 5, a count of 5 is still allowed
        // and 6 is over. PremiumGate is asked only when the count is over, since &&
        // short-circuits. A premium user is never reported as over the limit.
        return getCurrentTimeGenSyneVanUs() > getGenerateTimeOutpaintUs() && !PremiumGate.Companion.getInstance()
            .isPremium()
    }

    fun getStyleForYouConfig(): String {
        // Same key that loadStyleForYouConfig reads, but with no asset fallback: "" when nothing
        // is stored.
        return sharedPrefs.getString("style_for_you_config", "") ?: ""
    }

    fun setStyleForYouConfig(jsonString: String) {
        sharedPrefs.edit().putString("style_for_you_config", jsonString).apply()
    }

    fun setStyleForNotificationDaily(jsonString: String) {
        sharedPrefs.edit().putString("KEY_STYLE_FOR_NOTIFICATION_DAILY", jsonString).apply()
    }

    fun getStyleForNotificationDaily(): String {
        // An empty string when no daily notification style JSON is stored.
        return sharedPrefs.getString("KEY_STYLE_FOR_NOTIFICATION_DAILY", "") ?: ""
    }

    fun getConvertTime(): Int {
        // Since isRegionUs is false, this branch is not taken.
        return if (isRegionUs()) {
            sharedPrefs.getInt(
                "KEY_CONVERT_TIME",
                1
            )
        } else {
            // Default 2 when the key has never been written.
            sharedPrefs.getInt(
                "KEY_CONVERT_TIME",
                2
            )
        }
    }

    fun setCountEnhanceTimes(value: Int): Unit {
        sharedPrefs.edit { putInt("COUNT_ENHANCE_TIMES", value) }
    }

    fun getCountEnhanceTimes(): Int {
        return sharedPrefs.getInt(
            "COUNT_ENHANCE_TIMES",
            0
        )
    }

    fun setStyleCategory(jsonString: String) {
        // Writes the key that getStyleConfig reads.
        sharedPrefs.edit { putString(styleCategoryKey, jsonString) }
    }

    fun setBannerStyleCategory(jsonString: String) {
        // Non-blank text stored here replaces the bundled banner asset in getBannerStyleConfig.
        // Storing blank text makes the asset be used again.
        sharedPrefs.edit { putString(bannerStyleCategoryKey, jsonString) }
    }

    fun setTemplateVideo(jsonString: String) {
        sharedPrefs.edit { putString("template_video", jsonString) }
    }

    fun getTemplateVideo(): String {
        // An empty string when no template video JSON is stored.
        return sharedPrefs.getString("template_video", "") ?: ""
    }

    fun setTemplateVideoIndia(jsonString: String) {
        sharedPrefs.edit { putString("template_video_india", jsonString) }
    }

    fun getTemplateVideoIndia(): String {
        // The India template JSON has its own key, separate from the default one.
        return sharedPrefs.getString("template_video_india", "") ?: ""
    }

    fun setOnboardingNoSwipe(value: String?) {
        // A null value removes the key.
        sharedPrefs.edit { putString("onboarding_no_swipe", value) }
    }

    fun getOnboardingLfoFlow(): String {
        // Default "old". isOnboardingLfoFlowNew is true only for exactly "new".
        return sharedPrefs.getString("onboarding_lfo_flow", "old") ?: "old"
    }

    fun setOnboardingLfoFlow(value: String) {
        sharedPrefs.edit { putString("onboarding_lfo_flow", value) }
    }

    fun isOnboardingLfoFlowNew(): Boolean {
        return getOnboardingLfoFlow() == "new"
    }

    fun setRewardGenerateResult(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_generate_result", value) }
    }

    fun getRewardGenerateResult(): Boolean {
        // True until false is stored.
        return sharedPrefs.getBoolean("reward_generate_result", true)
    }

    fun setBannerGenerating(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_generating", value) }
    }

    fun setBannerCreateVideo(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_create_video", value) }
    }

    fun setBannerHome(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_home", value) }
    }

    fun setBannerHomeHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_home_high", value) }
    }

    fun setBannerResult(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_result", value) }
    }

    fun setBannerResultEnhanceIn(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_result_enhance_in", value) }
    }

    fun setBannerResultOutpaintIn(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_result_outpaint_in", value) }
    }

    fun setBannerResultSuccessT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_result_success_t2m", value) }
    }

    fun setBannerSaveSuccess(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_save_success", value) }
    }

    fun setBannerSaveSuccessT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_save_success_t2m", value) }
    }

    fun setBannerSuccessEnhanceIn(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_success_enhance_in", value) }
    }

    fun setBannerSuccessOutpaintIn(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_success_outpaint_in", value) }
    }

    fun setVidSuggestPop(value: Boolean) {
        // The video and normal suggest-pop counts are stored as Long. A reader must use getLong,
        // because getInt on these keys throws ClassCastException.
        sharedPrefs.edit { putBoolean(vidSuggestPopKey, value) }
    }

    fun setVidSuggestPopCount(value: Long) {
        sharedPrefs.edit { putLong(vidSuggestPopCountKey, value) }
    }

    fun setNormalSuggestPop(value: Boolean) {
        sharedPrefs.edit { putBoolean(normalSuggestPopKey, value) }
    }

    fun setNormalSuggestPopCount(value: Long) {
        sharedPrefs.edit { putLong(normalSuggestPopCountKey, value) }
    }

    fun setStyleReminder(jsonString: String) {
        sharedPrefs.edit().putString("style_reminder ", jsonString).apply()
    }

    fun setVideoDownloadStandardTime(value: Long) {
        // The standard download times are stored as Long values under their own keys.
        sharedPrefs.edit { putLong("video_download_standard_time", value) }
    }

    fun setPhotoDownloadStandardTime(value: Long) {
        sharedPrefs.edit { putLong("photo_download_standard_time", value) }
    }

    fun setInterDialogSavePhotoStandard(value: Boolean) {
        sharedPrefs.edit { putBoolean("inter_dialog_save_photo_standard", value) }
    }

    fun getInterDialogSavePhotoStandard(): Boolean {
        // The inter flags with readers default to true.
        return sharedPrefs.getBoolean("inter_dialog_save_photo_standard", true)
    }

    fun setInterGenT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("inter_gen_t2m", value) }
    }

    fun getInterGenT2m(): Boolean {
        return sharedPrefs.getBoolean("inter_gen_t2m", true)
    }

    fun setInterDownloadT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("inter_download_t2m", value) }
    }

    fun getInterDownloadT2m(): Boolean {
        return sharedPrefs.getBoolean("inter_download_t2m", true)
    }

    fun setInterLoseIt(value: Boolean) {
        sharedPrefs.edit { putBoolean("inter_lose_it", value) }
    }

    fun setInterRegen(value: Boolean) {
        sharedPrefs.edit { putBoolean("inter_regen", value) }
    }

    fun setInterRegenExpand(value: Boolean) {
        sharedPrefs.edit { putBoolean("inter_regen_expand", value) }
    }

    fun getInterRegenExpand(): Boolean {
        return sharedPrefs.getBoolean("inter_regen_expand", true)
    }

    fun setDevelopAudience(value: Boolean) {
        sharedPrefs.edit { putBoolean("develop_audience", value) }
    }

    fun getDevelopAudience(): Boolean {
        // False until the develop audience flag is stored as true.
        return sharedPrefs.getBoolean("develop_audience", false)
    }

    fun getResultSaveButtonTimeMillis(): Long {
        // The stored value is in seconds and is multiplied here: the default 5 becomes 5000 ms.
        return sharedPrefs.getLong(
            "result_save_button_time",
            5L
        ) * 1000L
    }

    fun setResultSaveButtonTime(time: Long) {
        // Takes seconds, not milliseconds, because the reader multiplies by 1000.
        sharedPrefs.edit { putLong("result_save_button_time", time) }
    }

    fun setTextImageGenTimes(value: Int) {
        sharedPrefs.edit { putInt("TEXT_IMAGE_GEN_TIMES", value) }
    }

    fun getTextImageGenTimes(): Int {
        // Starts at 0 on a fresh install.
        return sharedPrefs.getInt("TEXT_IMAGE_GEN_TIMES", 0)
    }

    // Compares the current day with the day of the last splash open.
    fun isNewDaySinceSplash(): Boolean {
        // Both stamps are turned into local dates in the same time zone before they are compared,
        // so the two sides are derived the same way.
        val nowStamp = Clock.System.now()
        val currentDate = nowStamp.toLocalDateTime(TimeZone.currentSystemDefault())

        // lastOpenSplashTime falls back to the current time when never written. On a first run
        // both dates then match and the result is false.
        val lastOpenStamp = Instant.fromEpochMilliseconds(lastOpenSplashTime)
        val lastOpenDate = lastOpenStamp.toLocalDateTime(TimeZone.currentSystemDefault())

        // Only the calendar date is compared, not elapsed time. Opens at 23:59 and 00:01 count as
        // a new day, while 00:01 and 23:59 on the same date do not. Both stamps use the zone in
        // effect at this call.
        return currentDate.date != lastOpenDate.date
    }

    fun setExpandEnhanceNavigationIndia(value: Boolean) {
        sharedPrefs.edit {
            putBoolean(
                "expand_enhance_navigation_india",
                value
            )
        }
    }

    fun getExpandEnhanceNavigationIndia(): Boolean {
        // True until false is stored.
        return sharedPrefs.getBoolean("expand_enhance_navigation_india", true)
    }

    fun setTextToImageDefaultTab(value: Boolean) {
        sharedPrefs.edit {
            putBoolean(
                "text_to_image_default_tab",
                value
            )
        }
    }

    fun getTextToImageDefaultTab(): Boolean {
        // The default tab flag is true until false is stored.
        return sharedPrefs.getBoolean("text_to_image_default_tab", true)
    }

    fun setOptionalUpdateTimesShow(value: Int) {
        sharedPrefs.edit { putInt("optional_update_times_show", value) }
    }

    fun getOptionalUpdateTimesShow(): Int {
        // Default 1 when unset.
        return sharedPrefs.getInt("optional_update_times_show", 1)
    }

    fun setTriggerT2mSaveSuccessScreen(value: Boolean) {
        sharedPrefs.edit { putBoolean("PREF_TRIGGER_T2M_SAVE_SUCCESS_SCREEN", value) }
    }

    fun getTriggerT2mSaveSuccessScreen(): Boolean {
        // False until the trigger is stored as true.
        return sharedPrefs.getBoolean("PREF_TRIGGER_T2M_SAVE_SUCCESS_SCREEN", false)
    }

    fun setCropPhotoBannerEnhance(value: Boolean) {
        sharedPrefs.edit { putBoolean("banner_crop_photo_enhance", value) }
    }

    fun setPreviewStyleScreen(value: Boolean) {
        sharedPrefs.edit { putBoolean("preview_style_screen", value) }
    }

    fun getPreviewStyleScreen(): Boolean {
        // Both preview style flags default to true.
        return sharedPrefs.getBoolean("preview_style_screen", true)
    }

    fun setPopUpPreviewStyle(value: Boolean) {
        sharedPrefs.edit { putBoolean("pop_up_preview_style", value) }
    }

    fun getPopUpPreviewStyle(): Boolean {
        return sharedPrefs.getBoolean("pop_up_preview_style", true)
    }

    fun setUserSegmentContent(value: String) {
        sharedPrefs.edit { putString("user_segment_content", value) }
    }

    fun getRewardDownloadVideo(): Boolean {
        // The video reward and video flow flags default to true.
        return sharedPrefs.getBoolean("reward_download_video", true)
    }

    fun setRewardDownloadVideo(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_download_video", value) }
    }

    fun setVideoFlow(value: Boolean) {
        sharedPrefs.edit { putBoolean("video_flow", value) }
    }

    fun getVideoFlow(): Boolean {
        return sharedPrefs.getBoolean("video_flow", true)
    }

    fun setVideoFlowIndia(value: Boolean) {
        sharedPrefs.edit { putBoolean("video_flow_india", value) }
    }

    fun setTtmConfigIndia(value: Boolean) {
        sharedPrefs.edit { putBoolean("ttm_config_india", value) }
    }

    /** Whether the India home skips the subscription popup when the paywall is closed without buying. */
    fun getDisableSubPopupOnCancel(): Boolean {
        return sharedPrefs.getBoolean("disable_sub_popup_on_cancel", false)
    }

    fun getTtmConfigIndia(): Boolean {
        // True until false is stored.
        return sharedPrefs.getBoolean("ttm_config_india", true)
    }

    fun getPreGenerateConceptFree(): Boolean {
        // False until the pre-generate flag is stored as true.
        return sharedPrefs.getBoolean("PRE_GENERATE_CONCEPT_FREE", false)
    }

    // Stored config wins when it is not blank; otherwise the bundled asset is read.
    fun loadStyleForYouConfig(): String {
        // Same key that setStyleForYouConfig writes. Unlike getStyleForYouConfig, this falls back
        // to the bundled file.
        val stored = sharedPrefs.getString("style_for_you_config", "")
        // A blank or whitespace-only stored string is skipped in favour of the asset.
        if (stored != null && stored.trim().isNotEmpty()) {
            return stored
        }
        // An IOException from a missing asset is not caught here, and use closes the reader either
        // way.
        return appContext.assets
            .open("style_for_you_config.json")
            .bufferedReader()
            .use { it.readText() }
    }

    fun setShowRewardGenRemoveObjectHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH", value) }
    }

    fun getShowRewardGenRemoveObjectHigh(): Boolean {
        // The remove-object reward has a high and a normal key, and both default to true.
        return sharedPrefs.getBoolean("PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH", true)
    }

    fun setShowRewardGenRemoveObjectNormal(value: Boolean) {
        sharedPrefs.edit { putBoolean("PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL", value) }
    }

    fun getShowRewardGenRemoveObjectNormal(): Boolean {
        return sharedPrefs.getBoolean("PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL", true)
    }

    fun setPreShowRewardAlleDorHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("PRE_SHOW_REWARD_AI_ART_HIGH", value) }
    }

    fun getPreShowRewardAlleDorHigh(): Boolean {
        // Each pre-show setter and getter pair shares one key, and every one defaults to true.
        return sharedPrefs.getBoolean("PRE_SHOW_REWARD_AI_ART_HIGH", true)
    }

    fun setPreShowRewardAlleDorNormal(value: Boolean) {
        sharedPrefs.edit { putBoolean("PRE_SHOW_REWARD_AI_ART_NORMAL", value) }
    }

    fun getPreShowRewardAlleDorNormal(): Boolean {
        return sharedPrefs.getBoolean("PRE_SHOW_REWARD_AI_ART_NORMAL", true)
    }

    fun setPreShowRewardEnhanceHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("PRE_SHOW_REWARD_ENHANCE_HIGH", value) }
    }

    fun getPreShowRewardEnhanceHigh(): Boolean {
        return sharedPrefs.getBoolean("PRE_SHOW_REWARD_ENHANCE_HIGH", true)
    }

    fun setPreShowRewardEnhanceNormal(value: Boolean) {
        sharedPrefs.edit { putBoolean("PRE_SHOW_REWARD_ENHANCE_NORMAL", value) }
    }

    fun getPreShowRewardEnhanceNormal(): Boolean {
        return sharedPrefs.getBoolean("PRE_SHOW_REWARD_ENHANCE_NORMAL", true)
    }

    fun setPreShowRewardExpandHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("PRE_SHOW_REWARD_EXPAND_HIGH", value) }
    }

    fun getPreShowRewardExpandHigh(): Boolean {
        return sharedPrefs.getBoolean("PRE_SHOW_REWARD_EXPAND_HIGH", true)
    }

    fun setPreShowRewardExpandNormal(value: Boolean) {
        sharedPrefs.edit { putBoolean("PRE_SHOW_REWARD_EXPAND_NORMAL", value) }
    }

    fun getPreShowRewardExpandNormal(): Boolean {
        return sharedPrefs.getBoolean("PRE_SHOW_REWARD_EXPAND_NORMAL", true)
    }

    fun setRewardDownloadPhotoOutpaintUs(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_download_photo_outpaint_us", value) }
    }
    fun getRewardDownloadPhotoOutpaintUs(): Boolean {
        // The US and TTM reward flags default to true.
        return sharedPrefs.getBoolean("reward_download_photo_outpaint_us", true)
    }

    fun setRewardDownloadVideoUs(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_download_video_us", value) }
    }
    fun getRewardDownloadVideoUs(): Boolean {
        return sharedPrefs.getBoolean("reward_download_video_us", true)
    }

    fun setRewardGenerateEnhanceUs(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_generate_enhance_us", value) }
    }
    fun getRewardGenerateEnhanceUs(): Boolean {
        return sharedPrefs.getBoolean("reward_generate_enhance_us", true)
    }


    fun setRewardGenerateOutpaintUs(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_generate_outpaint_us", value) }
    }

    fun getRewardGenerateOutpaintUs(): Boolean {
        return sharedPrefs.getBoolean("reward_generate_outpaint_us", true)
    }

    fun setRewardGenerateTtm(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_generate_ttm", value) }
    }

    fun getRewardGenerateTtm(): Boolean {
        return sharedPrefs.getBoolean("reward_generate_ttm", true)
    }

    fun setRewardRemoveWatermark(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_remove_watermark", value) }
    }

    fun getRewardRemoveWatermark(): Boolean {
        // The watermark reward flags default to true.
        return sharedPrefs.getBoolean("reward_remove_watermark", true)
    }

    fun setRewardRemoveWatermarkExpand(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_remove_watermark_expand", value) }
    }

    fun getRewardRemoveWatermarkExpand(): Boolean {
        return sharedPrefs.getBoolean("reward_remove_watermark_expand", true)
    }

    fun setRewardRemoveWatermarkT2m(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_remove_watermark_t2m", value) }
    }

    fun getRewardRemoveWatermarkT2m(): Boolean {
        return sharedPrefs.getBoolean("reward_remove_watermark_t2m", true)
    }

    fun setRewardTemplateVideo(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_template_video", value) }
    }

    fun getRewardTemplateVideo(): Boolean {
        return sharedPrefs.getBoolean("reward_template_video", true)
    }

    fun setRewardDownloadStandardFashion(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_download_standard_fashion", value) }
    }

    fun setEnhanceTimesUs(value: Int) {
        sharedPrefs.edit { putInt("enhance_times_us", value) }
    }

    fun getEnhanceTimesUs(): Int {
        // Default 5 when unset.
        return sharedPrefs.getInt("enhance_times_us", 5)
    }


    fun setShow611GenReward(value: Boolean) {
        // Each show_* reward feature has a normal key and a "_high" key, both defaulting to true.
        // The eligibility checks pick one of each pair through isNormalAdGroup.
        sharedPrefs.edit { putBoolean("show_611_gen_o_reward", value) }
    }

    fun getShow611GenReward(): Boolean {
        return sharedPrefs.getBoolean("show_611_gen_o_reward", true)
    }

    fun setShow611GenRewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_611_gen_o_reward_high", value) }
    }

    fun getShow611GenRewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_611_gen_o_reward_high", true)
    }

    fun setShow421GenReward(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_421_gen_o_reward", value) }
    }

    fun getShow421GenReward(): Boolean {
        return sharedPrefs.getBoolean("show_421_gen_o_reward", true)
    }

    fun setShow421GenRewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_421_gen_o_reward_high", value) }
    }

    fun getShow421GenRewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_421_gen_o_reward_high", true)
    }

    fun setShow443DowpReward(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_443_dowp_o_reward", value) }
    }

    fun getShow443DowpReward(): Boolean {
        return sharedPrefs.getBoolean("show_443_dowp_o_reward", true)
    }

    fun setShow443DowpRewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_443_dowp_o_reward_high", value) }
    }

    fun getShow443DowpRewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_443_dowp_o_reward_high", true)
    }

    fun setShow633DowReward(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_633_dow_o_reward", value) }
    }

    fun getShow633DowReward(): Boolean {
        return sharedPrefs.getBoolean("show_633_dow_o_reward", true)
    }

    fun setShow633DowRewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_633_dow_o_reward_high", value) }
    }

    fun getShow633DowRewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_633_dow_o_reward_high", true)
    }


    fun setShow721GenOReward(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_721_gen_o_reward", value) }
    }

    fun getShow721GenOReward(): Boolean {
        return sharedPrefs.getBoolean("show_721_gen_o_reward", true)
    }

    fun setShow721GenORewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_721_gen_o_reward_high", value) }
    }

    fun getShow721GenORewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_721_gen_o_reward_high", true)
    }

    fun setShow742DowOReward(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_742_dow_o_reward", value) }
    }

    fun getShow742DowOReward(): Boolean {
        return sharedPrefs.getBoolean("show_742_dow_o_reward", true)
    }

    fun setShow742DowORewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_742_dow_o_reward_high", value) }
    }

    fun getShow742DowORewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_742_dow_o_reward_high", true)
    }

    fun setShow851DowReward(value: Boolean) {
        // Writes the same key that getShow851DowOReward reads.
        sharedPrefs.edit { putBoolean("show_851_dow_o_reward", value) }
    }

    fun setShow851DowORewardHigh(value: Boolean) {
        sharedPrefs.edit { putBoolean("show_851_dow_o_reward_high", value) }
    }

    fun getShow851DowORewardHigh(): Boolean {
        return sharedPrefs.getBoolean("show_851_dow_o_reward_high", true)
    }

    fun getShow851DowOReward(): Boolean {
        return sharedPrefs.getBoolean("show_851_dow_o_reward", true)
    }

    fun setRewardGen(value: Boolean) {
        sharedPrefs.edit { putBoolean("reward_gen", value) }
    }

    fun getRewardGen(): Boolean {
        // True until false is stored.
        return sharedPrefs.getBoolean("reward_gen", true)
    }

    companion object {
        /**
         * Does not create an instance. It returns the one held on App and throws
         * IllegalStateException when init has not run.
         */
        fun getInstance(): AppPreferences {
            return App.getInstance().preferences
                ?: throw IllegalStateException("GoPreferences not initialized!")
        }

        /**
         * Same lookup and same exception as getInstance.
         */
        fun get(): AppPreferences = getInstance()

        fun init(context: Context) {
            // Synchronized on the companion object, so concurrent init calls run one at a time.
            // Each call replaces the held instance with a new one over the same file.
            synchronized(this) {
                App.getInstance().preferences = AppPreferences(context)
            }
        }
    }

}
