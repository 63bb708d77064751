/*
 * Drives a splash and onboarding entry screen built on BaseSplashWcbActivity:
 * buildOnboardingConfig supplies the onboarding pages, theme and ad unit lists, and
 * onCreateContent runs the startup work in startInit. startInit resolves any incoming deep link,
 * copies notification extras into the notificationType and styleId fields, bumps the launch
 * counter, resets the per-day usage counters on a new day and sets analytics user properties.
 * openNextScreen stores the chosen language, reports a notification open, and routes by
 * notificationType to the subscription screen, the main screen or a style detail screen. The
 * appDeepLink field is shared by startInit, handleDeepLink and openNextScreen, and must be
 * assigned in startInit before openNextScreen reads it.
 */
package com.elrino.artimindchatbox.tutorialsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf

import ads.AdsManager
import adsdebug.AdsDebugManager
import appconfig.RemoteConfigManager
import billing.BillingManager
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertThreePackageActivity
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.RemoteConfigUtils
import com.elrino.artimindchatbox.utils.WindowUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases

import dagger.hilt.android.AndroidEntryPoint

import dailynotification.DailyNotification
import dailynotification.getDailyNotifications
import language.LanguageSelection
import nativead.NativeAdPreloader
import nativead.NativeAdRequest
import navigation.AppNavigator
import notification.NotificationScheduler
import reminder.ReminderManager
import session.SessionTracker
import splash.AppDeepLink
import splash.SplashViewModel
import storage.LocalStorage
import tutorial.OnboardingConfig
import tutorialconfig.AdUnitConfig
import tutorialconfig.IntroNativeAdConfig
import tutorialconfig.OnboardingPage
import tutorialconfig.ScreenAdConfig
import tutorialconfig.TextStyle
import tutorialconfig.ThemeConfig
import tutorialmodel.LanguageItem

import java.lang.ref.WeakReference

import dimens.R as DimenR
import flags.R as FlagR

/**
 * Hilt entry point, so the SplashViewModel obtained through viewModels() can have its dependencies
 * injected.
 */
@AndroidEntryPoint
class SDKSplashWcbActivity : BaseSplashWcbActivity() {
    /**
     * Assigned first in startInit from intent.data, and replaced in handleDeepLink once a dynamic
     * link resolves. openNextScreen's default branch reads it, so that branch throws
     * UninitializedPropertyAccessException if it runs before startInit.
     */
    private lateinit var appDeepLink: AppDeepLink
    private val viewModel: SplashViewModel by viewModels()
    /**
     * The AdsManager singleton is fetched on first use, which is the first setActivityRef call.
     */
    private val adsManager by lazy {
        createAdsManager()
    }

    /**
     * Taken from the KEY_NOTIFICATION_TYPE extra in readIntentExtras. It selects the branch in
     * openNextScreen, and a null value falls through to the default main-screen route.
     */
    private var notificationType: String? = null
    /**
     * Set only when the intent carries KEY_STYLE_ID. The NOTIFICATION_DAILY route dereferences it
     * with !!, so that notification type requires this extra.
     */
    private var styleId: String? = null
    private var deepLinkHandled = false
    private var notificationId: Int? = null
    private fun createIntroPage(): OnboardingPage {
        return OnboardingPage(
            title = getString(R.string.onboarding_intro_title),
            description = getString(R.string.onboarding_intro_description)
        )
    }

    private fun createLanguagePage(): OnboardingPage {
        return OnboardingPage(
            title = getString(R.string.onboarding_language_title),
            description = getString(R.string.onboarding_language_description),
            languageData = createLanguageItems()
        )
    }

    private fun createFeaturePage(): OnboardingPage {
        return OnboardingPage(
            title = getString(R.string.onboarding_privacy_title),
            description = getString(R.string.onboarding_privacy_description),
            featureData = createFeatureItems(),
            privacyRoles = createPrivacyItems()
        )
    }

    /**
     * Pages appear in this order: intro, language choice, then features with privacy items.
     */
    private fun buildPages(): List<OnboardingPage> {
        return listOf(
            createIntroPage(),
            createLanguagePage(),
            createFeaturePage()
        )
    }

    private fun createAdUnitConfig(): AdUnitConfig {
        return AdUnitConfig(
            bannerSplash = listOf(
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2"
            ),
            nativeLanguage = listOf(
                "YOUR_AD_UNIT_ID_3",
                "YOUR_AD_UNIT_ID_4",
                "YOUR_AD_UNIT_ID_5"
            )
        )
    }

    /**
     * Resources.getDimension returns the dimen already converted to pixels, so every
     * TextStyle.textSize here is a pixel value, not sp.
     */
    private fun createThemeConfig(): ThemeConfig {
        return ThemeConfig(
            backgroundColor = getColor(R.color.splash_background),

            titleStyle = TextStyle(
                textColor = getColor(R.color.title_text),
                textSize = resources.getDimension(DimenR.dimen.text_size_title),
                typeface = ResourcesCompat.getFont(this, R.font.font_semibold),
            ),
            descriptionStyle = TextStyle(
                textColor = getColor(R.color.description_text),
                textSize = resources.getDimension(DimenR.dimen.text_size_body),
                typeface = ResourcesCompat.getFont(this, R.font.font_regular),
            ),
            itemLanguageStyle = TextStyle(
                textColor = getColor(R.color.language_item_text),
                textSize = resources.getDimension(DimenR.dimen.text_size_item),
                typeface = ResourcesCompat.getFont(this, R.font.font_regular),
            ),
            privacyStyle = TextStyle(
                textColor = getColor(R.color.privacy_text),
                textSize = resources.getDimension(DimenR.dimen.text_size_body),
                typeface = ResourcesCompat.getFont(this, R.font.font_regular),
            )
        )
    }

    /**
     * Eighteen entries: seventeen use flag drawables from the flags module with fixed names, and
     * the last uses an app drawable with a localized label from R.string.other_languages.
     */
    private fun createLanguageItems() = listOf(
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_france, name = "France"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_america, name = "America"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_india, name = "India"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_espanol, name = "Espanol"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_chinese, name = "Chinese"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_portugal, name = "Portugal"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_russia, name = "Russia"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_indonesia, name = "Indonesia"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_philippines, name = "Philippines"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_bangladesh, name = "Bangladesh"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_brazil, name = "Brazil"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_afrikaans, name = "Afrikaans"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_deutsch, name = "Deutsch"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_canada, name = "Canada"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_english, name = "English"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_korean, name = "Korean"),
        LanguageItem(provinceResId = FlagR.drawable.ic_flag_dutch, name = "Dutch"),
        LanguageItem(provinceResId = R.drawable.ic_language_other, name = getString(R.string.other_languages))
    )

    /**
     * Eight localized privacy lines, shown together with the feature list on the third onboarding
     * page.
     */
    private fun createPrivacyItems() = listOf(
        getString(R.string.privacy_role_1),
        getString(R.string.privacy_role_2),
        getString(R.string.privacy_role_3),
        getString(R.string.privacy_role_4),
        getString(R.string.privacy_role_5),
        getString(R.string.privacy_role_6),
        getString(R.string.privacy_role_7),
        getString(R.string.privacy_role_8)
    )

    private fun createFeatureItems(): List<String> {
        return listOf(
            getString(R.string.feature_item_1),
            getString(R.string.feature_item_2),
            getString(R.string.feature_item_3),
            getString(R.string.feature_item_4),
            getString(R.string.feature_item_5),
            getString(R.string.feature_item_6)
        )
    }

    private fun createNativeAdConfig(): IntroNativeAdConfig {
        return IntroNativeAdConfig(
            nativeIntro = listOf(
                "YOUR_AD_UNIT_ID_6",
                "YOUR_AD_UNIT_ID_7",
                "YOUR_AD_UNIT_ID_8",
            )
        )
    }

    /**
     * Calls onNext once per route, with a bundle that is empty unless the resolved link passes
     * isValid() and has a non-empty target id. For example, a resolved Uri whose target id is ""
     * still calls onNext, but without "deeplink_data". The try only catches exceptions thrown
     * while the request is started, because the success and failure listeners run later, outside
     * it.
     */
    private fun handleDeepLink(onNext: (Bundle) -> Unit) {
        val bundle = bundleOf()
        if (appDeepLink.hasDeepLink()) {
            try {
                resolveDynamicLink(
                    onSuccess = {
                        appDeepLink = AppDeepLink(it)
                        if (appDeepLink.isValid() && !appDeepLink.getTargetId().isNullOrEmpty()) {
                            bundle.putParcelable("deeplink_data", appDeepLink)
                        }
                        onNext(bundle)
                    },
                    onFail = {
                        Log.e("SplashWcbActivity", "handleDeeplink: exception $it")
                        onNext(bundle)
                    })
            } catch (e: Exception) {
                onNext(bundle)
            }
        } else {
            onNext(bundle)
        }
    }

    /**
     * Collects everything the base activity needs for onboarding. The medium native layout is the
     * primary layout and the large one is the alternative.
     */
    override fun buildOnboardingConfig(): OnboardingConfig {
        return OnboardingConfig(
            adUnitConfig = createAdUnitConfig(),
            nativeAdConfig = createNativeAdConfig(),
            pages = buildPages(),
            themeConfig = createThemeConfig(),
            screenConfig = ScreenAdConfig(
                splash = listOf(
                    "YOUR_AD_UNIT_ID_9",
                    "YOUR_AD_UNIT_ID_10",
                    "YOUR_AD_UNIT_ID_11",
                ),
                language = listOf(
                    "YOUR_AD_UNIT_ID_12",
                    "YOUR_AD_UNIT_ID_13",
                    "YOUR_AD_UNIT_ID_14",
                    "YOUR_AD_UNIT_ID_15",
                ),
                nativeLayoutId = R.layout.layout_native_ad_medium,
                nativeLayoutIdAlternative = R.layout.layout_native_ad_large
            )
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_sdk_splash_wcb

    override fun onCreateContent(savedInstanceState: Bundle?) {
        AnalyticsLogger.logEvent("splash_view")
        // The counter is local to this call and captured by the listener, so it starts again at
        // zero whenever the activity is recreated.
        var counterLogoClick = 0
        // Tapping the logo five times turns on the ads debug mode
        findViewById<ImageView>(R.id.img_logo)
            .setOnClickListener {
                counterLogoClick++
                if (counterLogoClick == 5) {
                    AdsDebugManager.getInstance().setDebugMode(true)
                }
            }

        startInit()

    }

    override fun getLanguageCode(): String {
        // Reads the same "LanguageAppCode" key that openNextScreen writes, and falls back to "en"
        // when nothing is stored yet.
        return LocalStorage(App.getAppContext()).getString("LanguageAppCode") ?: "en"
    }

    override fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        val notificationScheduler = NotificationScheduler.getInstance(this)
        // The two-day notification is cancelled and then scheduled again under the same key on
        // each remote config fetch.
        notificationScheduler.cancelNotification("NOTIFICATION_TWO_DAYS")
        notificationScheduler.scheduleNotification("NOTIFICATION_TWO_DAYS")
        RemoteConfigUtils.loadRemoteConfig(remoteConfig)
        val reminderManager = ReminderManager.getInstance(this)
        val appPreferences = AppPreferences.getInstance()
        // The reminder window is read from AppPreferences after RemoteConfigUtils.loadRemoteConfig
        // has run for the fetched config.
        reminderManager.scheduleReminder(appPreferences.reminderStartHour, appPreferences.reminderEndHour)
    }

    override fun openNextScreen(activityContext: Context, block: Bundle?) {
        App.getOpenedFromSplash().setValue(true)
        // Only a bundle that carries a language code under LanguageSelection.languageCodeKey()
        // changes the stored app language. A null bundle or a missing key leaves it as it is.
        block?.getString(LanguageSelection.languageCodeKey())?.let {
            LocalStorage(App.getAppContext()).putString("LanguageAppCode", it)
        }
        Log.d("SplashWcbActivity", "openNextScreen: notificationType $notificationType")
        // The open is reported before routing, for any non-null type, including types that reach
        // the default branch.
        notificationType?.let {
            NotificationScheduler.getInstance(activityContext).onNotificationOpened(
                it
            )
        }
        when (notificationType) {
            "NOTIFICATION_DOWNLOAD" -> {
                // Inside apply, the Intent is `this`, so startActivity(this) launches it.
                // startActivity and finish resolve to the activity. This is the only branch that
                // finishes the splash here, and it skips the native ad preload and the ads
                // activity reference.
                Intent(this, UsSubscriptionConvertThreePackageActivity::class.java).apply {
                    putExtra("KEY_POSITION_TRIGGER", "TRIGGER_AT_ONBOARDING")
                    putExtras(
                        bundleOf(
                            "KEY_NOTIFICATION_TYPE" to notificationType
                        )
                    )
                    startActivity(this)
                    finish()
                }
            }

            "NOTIFICATION_TWO_DAYS" -> {
                // The native ad preload starts and the AdsManager gets the activity before
                // navigation, in each non-subscription branch.
                loadNativeAd(this)
                // A WeakReference does not keep the activity from being garbage collected after it
                // is destroyed.
                setActivityRef(WeakReference(this))
                AppNavigator.getInstance().openMainScreen(this)
            }

            "NOTIFICATION_DAILY" -> {
                loadNativeAd(this)
                setActivityRef(WeakReference(this))
                // Needs the styleId set by readIntentExtras. A daily notification intent without
                // KEY_STYLE_ID throws NullPointerException here.
                AppNavigator.getInstance().openStyleDetail(this, styleId!!)

            }

            else -> {
                loadNativeAd(this)
                setActivityRef(WeakReference(this))
                // The whole AppDeepLink is passed, whether or not it is valid. This differs from
                // handleDeepLink, which adds it to the bundle only after the isValid and target id
                // checks.
                val bundle = bundleOf(
                    "deeplink_data" to appDeepLink
                )
                AppNavigator.getInstance().openMainScreen(this, bundle)
            }
        }

    }

    private fun loadNativeAd(activityContext: Context) {
        // The primary and fallback native configs both come from the remote ads config, and the
        // preload is filed under the "key_native_select_photo" request key.
        NativeAdPreloader.preload(
            context = activityContext,
            nativeId = NativeAdRequest(
                nativeAlternateId = "YOUR_AD_UNIT_ID_16",
                nativeAlternativePopupReward = "YOUR_AD_UNIT_ID_17",
                defaultConfig = RemoteConfigManager.getAdsConfig().getNativeSelectPhotoConfig(),
                remoteConfig = RemoteConfigManager.getAdsConfig().getNativeSelectPhotoAltConfig(),
                layoutId = R.layout.layout_native_ad_medium
            ),
            requestKey = "key_native_select_photo"
        )
    }

    /**
     * Hands the activity to the shared AdsManager and triggers the lazy adsManager initialization
     * on first call.
     */
    fun setActivityRef(activityWeakReference: WeakReference<Activity>) {
        adsManager.setActivityReference(activityWeakReference)
    }

    private fun createAdsManager(): AdsManager {
        return AdsManager.getInstance()
    }

    /**
     * Assigns "0" or "1" at random, since the range 0..1 is inclusive, and only while
     * isExperimentGroupLogged is false. The persisted flag keeps later launches from drawing a new
     * group.
     */
    private fun updateExperimentGroup() {
        if (!AppPreferences.getInstance().isExperimentGroupLogged) {
            FirebaseAnalytics.getInstance(this).setUserProperty(
                "experiment_group",
                (0..1).random().toString()
            )
            AppPreferences.getInstance()
                .isExperimentGroupLogged = true
        }
    }

    private fun initFirebase() {
        // The installation id is set as the "fid" user property on every launch where the lookup
        // succeeds. Failures are ignored.
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            if (it.isSuccessful) {
                FirebaseAnalytics.getInstance(this).setUserProperty(
                    "fid",
                    it.result
                )
            }
        }
        // startInit calls this before incrementing openAppCount. If the stored count begins at 0,
        // the first launch reads 0 and skips this block, and the second launch reads 1 and logs
        // the FCM token and user id.
        if (AppPreferences.getInstance().openAppCount == 1) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result // Get the token
                        AnalyticsLogger.setFcmToken(token)
                    }
                }
            // Purchases.sharedInstance needs RevenueCat to be configured before this runs.
            val userID = Purchases.sharedInstance.appUserID
            AnalyticsLogger.setUserId(userID)
        }
    }

    private fun resolveDynamicLink(
        onSuccess: (Uri) -> Unit,
        onFail: (Exception) -> Unit
    ) {
        // The dynamic link lookup is asynchronous, and its outcome is reported through exactly one
        // of the two listeners.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingLink ->
                if (pendingLink == null) {
                    val data = intent.data
                    if (data != null) {
                        onSuccess(data)
                        return@addOnSuccessListener
                    }
                }
                val uri = pendingLink.link
                if (uri != null) {
                    onSuccess(uri)
                } else {
                    onFail(NullPointerException("Uri is null"))
                }
                // Logged after onSuccess or onFail has run, with a null host when no Uri was
                // found.
                Log.i("SplashWcbActivity", "getDynamicLink: success ${uri?.host}")
            }
            .addOnFailureListener {
                Log.i("SplashWcbActivity", "getDynamicLink: fail")
                onFail(it)
            }
    }

    private fun readIntentExtras() {
        val styleId = intent.extras?.getString("KEY_STYLE_ID")
        // Bundle.getInt returns 0 for a missing key, so the elvis fallback to the previous value
        // applies only when the intent has no extras at all.
        notificationId =
            intent.extras?.getInt("KEY_NOTIFICATION_ID") ?: notificationId
        // Overwritten on every call, so an intent without the extra resets the type to null.
        notificationType = intent.extras?.getString("KEY_NOTIFICATION_TYPE")
        styleId?.let {
            Log.d("SplashWcbActivity", "getDataIntent: styleId $styleId")
            this.styleId = it
            val clickFrom = intent.extras?.getString("KEY_CLICK_FROM")
            // Never null when extras exist, because a missing key reads as 0, which selects the
            // first daily notification. An index outside getDailyNotifications() throws.
            val indexNotiInDay = intent.extras?.getInt("INDEX_NOTI_IN_DAY")
            if (clickFrom != null && indexNotiInDay != null) {
                if (clickFrom == "notification") {
                    val notiData = getDailyNotifications()[indexNotiInDay] as DailyNotification
                    AnalyticsLogger.logEventWithParams(
                        eventName = "noti_click",
                        data = mapOf(
                            "style" to (this.styleId!!),
                            "time" to notiData.time.toString()
                        )
                    )
                }
            }
        }
    }


    /**
     * Deep link handling starts first and completes asynchronously. Nothing that follows waits for
     * it.
     */
    private fun startInit() {
        appDeepLink = AppDeepLink(intent?.data)
        if (appDeepLink.hasDeepLink()) {
            handleDeepLink {
                deepLinkHandled = true
                Log.i("SplashWcbActivity", "onCreate: handle deeplink success")
            }
        } else{
            deepLinkHandled = true
        }

        SessionTracker.track(this)
        viewModel.setStorage(LocalStorage(this))
        BillingManager.getInstance().init()

        WindowUtils.applyWindowStyle(this)
        updateExperimentGroup()
        initFirebase()
        // Runs before openAppCount is incremented, like initFirebase, so both see the count from
        // before this launch.
        readIntentExtras()
        val appPreferences = AppPreferences.getInstance()
        appPreferences.openAppCount = appPreferences.openAppCount + 1

        // Thirteen daily usage counters are reset to zero. This check runs before
        // updateLastOpenTime in the same launch.
        if (AppPreferences.getInstance().isNewDay) {
            AppPreferences.getInstance().dailyGenerateCount = 0
            AppPreferences.getInstance().dailyEditCount = 0
            AppPreferences.getInstance().dailyEnhanceCount = 0
            AppPreferences.getInstance().dailyVideoCount = 0
            AppPreferences.getInstance().dailyUpscaleCount = 0
            AppPreferences.getInstance().dailyAvatarCount = 0
            AppPreferences.getInstance().dailyBackgroundCount = 0
            AppPreferences.getInstance().dailyChatCount = 0
            AppPreferences.getInstance().dailyRemoveObjectCount = 0
            AppPreferences.getInstance().dailyReplaceCount = 0
            AppPreferences.getInstance().dailyExpandCount = 0
            AppPreferences.getInstance().dailyDownloadCount = 0
            AppPreferences.getInstance().dailyShareCount = 0
        }
        AppPreferences.getInstance().updateLastOpenTime()
    }

    companion object
}
