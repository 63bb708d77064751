/*
 * Runs the app's launch screen: it updates per-launch and per-day counters, answers the base
 * class's hooks with ad, language and onboarding settings, and decides which screen opens next.
 * setupSplash reads the launch Intent into fields and, for an Artimind page link, resolves the
 * link through Firebase Dynamic Links in the background. onSplashCreated then routes on
 * notificationType. For a plain launch it either opens home at once or parks that step in
 * pendingOpenHome, so home opens whether the deep link finishes before or after the splash. The
 * two paths meet through the deeplinkHandled flag and the appDeepLink field.
 */
package com.elrino.artimindchatbox.tutorialsdk

import adsdk.AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import app.core.VslBeautyModule
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertThreePackageActivity
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.RemoteConfigManager
import com.elrino.artimindchatbox.utils.copySamplePhoto
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import app.config10.LanguageConfig
import app.config10.NativeAdConfig
import app.config10.OnboardingConfig
import app.config10.SplashConfig
import app.config10.SystemConfig
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLink
import app.deeplink.SplashViewModel
import app.di3.ServiceLocator
import app.editor.state.AdContainerManager
import app.firstopen.template4.Template4Config
import app.firstopen.template4.Template4Sdk
import app.uiconfig.LanguageItemLv
import support.LanguageItemFactory
import notify.lockscreen.LockscreenNotifier
import nativead.NativeAdRepository
import nativead.NativeConfig
import app.billing.Navigator
import dailynotification.DailyNotifications
import prefs.OnboardingAdapterListener
import res.R
import ads.reward.RewardAdManager
import app.notification2.NotificationScheduler
import update.InAppUpdateHelper as UpdateChecker
import java.lang.ref.WeakReference

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SDKSplashActivity : HiltInjectedActivity() {

    /**
     * Filled by parseIntentExtras from the launch Intent. notificationType picks the branch in
     * onSplashCreated, and the NOTIFICATION_DAILY branch needs styleId to be non-null.
     */
    private var styleId: String? = null
    private var notificationId: Int? = null
    private var notificationType: String? = null

    /**
     * Assigned as the first step of setupSplash and replaced with the resolved link inside
     * handleDeeplink. Reading it before setupSplash runs throws, because it is lateinit.
     */
    private lateinit var appDeepLink: DeepLink
    /**
     * Becomes true straight away when no page link needs resolving, or inside the handleDeeplink
     * callback after resolution succeeds or fails.
     */
    private var deeplinkHandled = false
    /**
     * Holds the open-home step when onSplashCreated arrives before the deep link callback. The
     * callback runs it once and then clears it.
     */
    private var pendingOpenHome: (() -> Unit)? = null

    private val viewModel: SplashViewModel by viewModels()
    /**
     * The reward manager instance is fetched only on the first setCurrentActivity call.
     */
    private val adHelper by lazy { RewardAdManager.getInstance() }

    override fun getLayoutId(): Int = R.layout.t4_activity_splash

    /**
     * Passes the base class the splash ad units, the language screen, the onboarding pages and a
     * SystemConfig built with the flags (true, false, true).
     */
    override fun getSplashTracker(): Template4Config {
        return Template4Config(
            buildAdUnits(), buildInterstitialConfig(), buildNativeConfig(), SystemConfig(true, false, true)
        )
    }

    override fun getLanguageCode(): String? {
        // ifEmpty turns the stored default "" into null, so callers get null until onSplashCreated
        // saves a code taken from the bundle.
        return OnboardingAdapterListener(App.getAppContext()).getString("LanguageAppCode", "").ifEmpty { null }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The counter lives in the listener's closure and is never reset. setDebugEnabled(true)
        // therefore fires once, on the fifth tap, and later taps only keep counting.
        var counterLogoClick = 0
        // Tapping the logo five times turns on ad debugging
        findViewById<ImageView>(R.id.ivLogo).setOnClickListener {
            counterLogoClick++
            if (counterLogoClick == 5) {
                AdManager.getInstance().setDebugEnabled(true)
            }
        }
        setupSplash()
    }

    private fun setupSplash() {
        // intent?.data may be null, and a DeepLink is built either way. It has to be set here
        // because handleDeeplink checks isArtimindPageLink on it again.
        appDeepLink = DeepLink(intent?.data)
        if (appDeepLink.isArtimindPageLink) {
            // The Bundle handed to this callback is ignored. The callback marks the link as done,
            // runs any waiting open-home step and then clears it.
            handleDeeplink {
                deeplinkHandled = true
                Log.i("SplashActivity", "onCreate: handle deeplink success")
                pendingOpenHome?.invoke()
                pendingOpenHome = null
            }
        } else {
            // No resolution is needed, so onSplashCreated may open home directly.
            deeplinkHandled = true
        }

        LockscreenNotifier.createChannel(this)
        // A new OnboardingAdapterListener on this activity becomes the view model's splashState.
        viewModel.splashState = OnboardingAdapterListener(this)
        AdContainerManager.instance.preloadAll()

        copySamplePhoto(this)
        logExperimentGroup()
        // This runs before the open count is raised below, so logFirebaseIds sees the count as
        // earlier launches left it.
        logFirebaseIds()
        // This must run before onSplashCreated reads notificationType and styleId.
        parseIntentExtras()

        AppPreferences.getInstance().run {
            setUserOpenAppCount(getUserOpenAppCount() + 1)

            // When a new day is detected, every listed generation and download counter is set back
            // to 0.
            if (isNewDaySinceSplash()) {
                setSecretGenCount(0)
                setGenerateCount(0)
                setTextImageGenTimes(0)
                setCurrentTimeGenSyneVanUs(0)
                setCurrentTimeGenSyneVanIn(0)
                setCountEnhanceTimes(0)
                setArtGenCount(0)
                setArtPhotoDownCount(0)
                setExpandGenCount(0)
                setExpandDownCount(0)
                setEnhanceGenCount(0)
                setEnhanceDownCount(0)
                setRemoveDownCount(0)
            }
        }

        // This is saved after the reset block, so the new-day check above runs before this
        // launch's time is stored.
        AppPreferences.getInstance().updateLastOpenSplashTime()
    }

    /**
     * Two background Firebase lookups are started here. Their listeners log the results and drop
     * failed tasks.
     */
    private fun logFirebaseIds() {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            logFidResult(task)
        }
        // The FCM token and the RevenueCat user id are logged only when the stored open count is
        // exactly 1.
        if (AppPreferences.getInstance().getUserOpenAppCount() == 1) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                saveFirebaseId(task)
            }
            AnalyticsLogger.logRevenueCatId(Purchases.sharedInstance.appUserID)
        }
    }

    private fun logExperimentGroup() {
        // The flag means the group is drawn only once: (0..1).random() gives "0" or "1", and later
        // launches skip this block and keep the first value.
        if (!AppPreferences.getInstance().getLogUserPropertiesData()) {
            FirebaseAnalytics.getInstance(this).setUserProperty(
                "experiment_group", (0..1).random().toString()
            )
            AppPreferences.getInstance().setLogUserPropertiesData(true)
        }
    }

    /**
     * The base initData runs first. Fashion categories are fetched only when onboarding is going
     * to be shown.
     */
    override fun initData() {
        super.initData()
        viewModel.initialize()
        if (AppPreferences.getInstance().isShowOnboarding()) {
            viewModel.fetchFashionCategories()
        }
    }

    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        val notificationScheduler = NotificationScheduler.create(this)
        // Any existing NOTIFICATION_TWO_DAYS alarm is cancelled before it is scheduled again.
        notificationScheduler.cancelAlarm("NOTIFICATION_TWO_DAYS")
        notificationScheduler.scheduleNotification("NOTIFICATION_TWO_DAYS")

        VslBeautyModule.getBeautyRepository().applyRemoteConfig(remoteConfig)

        RemoteConfigManager.applyConfig(remoteConfig)
        // The update check runs after RemoteConfigManager.applyConfig. Its update mode and
        // optional-update show count come from AppPreferences.
        val updateChecker = UpdateChecker.getInstance(this)
        updateChecker.checkUpdate(
            AppPreferences.getInstance().getUpdateApp(),
            AppPreferences.getInstance().getOptionalUpdateTimesShow()
        )
    }

    /**
     * Marks the app as ready (onCreate set it false) and stores the language chosen in the bundle,
     * if there is one. It then cancels the notification that launched the app and routes on its
     * type.
     */
    override fun onSplashCreated(context: Context, bundle: Bundle?) {
        App.readyState.value = true
        bundle?.getString(Template4Sdk.languageKey)?.let {
            OnboardingAdapterListener(App.getAppContext()).putString(
                "LanguageAppCode", it
            )
        }

        Log.d("SplashActivity", "openNextScreen: notificationType $notificationType")
        notificationType?.let {
            // The notificationType string itself is passed as the key to cancel.
            NotificationScheduler.create(context)
                .cancelNotification(it)
        }

        // A normal launch has a null notificationType and takes the else branch. If handleDeeplink's
        // callback has not run yet, opening home waits for it so appDeepLink holds the resolved link.
        when (notificationType) {
            "NOTIFICATION_DAILY" -> {
                showNativeAd(this)
                setCurrentActivity(WeakReference(this))
                // This branch expects the launching Intent to carry KEY_STYLE_ID.
                Navigator.instance.openFromNotification(this, styleId!!)
            }

            "NOTIFICATION_TWO_DAYS" -> {
                showNativeAd(this)
                setCurrentActivity(WeakReference(this))
                Navigator.instance.openHome(this)
            }

            "NOTIFICATION_DOWNLOAD" -> {
                // The download notification goes straight to the subscription screen and closes
                // the splash. It carries a fixed trigger and the notification type, and it skips
                // the native ad and reward preload.
                val intent = Intent(
                    this, UsSubscriptionConvertThreePackageActivity::class.java
                )
                intent.putExtra(
                    "KEY_POSITION_TRIGGER", "TRIGGER_AT_ONBOARDING"
                )
                intent.putExtras(bundleOf("KEY_NOTIFICATION_TYPE" to notificationType))
                startActivity(intent)
                finish()
            }

            else -> {
                showNativeAd(this)
                setCurrentActivity(WeakReference(this))
                if (deeplinkHandled) {
                    // bundleOf puts the DeepLink in under "deeplink_data", the same key that
                    // handleDeeplink uses with putParcelable.
                    val bundle = bundleOf("deeplink_data" to appDeepLink)
                    Navigator.instance.openHome(this, bundle)
                } else {
                    // The lambda reads appDeepLink when it is called, not now. Example: the
                    // callback first replaces the page link with the resolved one, then runs this,
                    // so home gets the resolved link.
                    pendingOpenHome = {
                        Navigator.instance.openHome(this, bundleOf("deeplink_data" to appDeepLink))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Status bar icons are drawn dark, for a light background. readyState stays false until
        // onSplashCreated sets it.
        windowInsetsController.isAppearanceLightStatusBars = true
        App.readyState.value = false
    }

    private fun parseIntentExtras() {
        styleId = intent.extras?.getString("KEY_STYLE_ID")
        // Bundle.getInt returns 0 for a missing key. So notificationId keeps its old value only
        // when there are no extras at all, and otherwise becomes 0 when the key is absent.
        notificationId = intent.extras?.getInt("KEY_NOTIFICATION_ID") ?: notificationId
        notificationType = intent.extras?.getString("KEY_NOTIFICATION_TYPE")

        val child_screen = intent.extras?.getString("KEY_CLICK_FROM")
        // Because getInt returns 0 when the key is absent, indexNotiInDay is null only when the
        // Intent has no extras.
        val indexNotiInDay = intent.extras?.getInt("INDEX_NOTI_IN_DAY")

        if (styleId != null) {
            Log.d("SplashActivity", "getDataIntent: styleId $styleId")
            // noti_click is logged only for taps coming from a notification that carries a style.
            // The time of the matching daily slot is sent as a string.
            if (child_screen != null && indexNotiInDay != null && child_screen == "notification") {
                // indexNotiInDay must be a valid index into DailyNotifications.getAll().
                val notiInDay = DailyNotifications.getAll()[indexNotiInDay]
                AnalyticsLogger.logEventWithParams(
                    "noti_click",
                    mapOf(
                        "style" to styleId!!,
                        "time" to notiInDay.time.toString()
                    )
                )
            }
        }
    }

    /**
     * The order is as follows. With no dynamic-link data and a non-null intent.data, the raw
     * Intent URI goes to onSuccess. Otherwise the dynamic link's URI is used, and a null link
     * becomes onFail(NullPointerException). A failed task passes its exception to onFail.
     */
    private fun resolveDynamicLink(onSuccess: (Uri) -> Unit, onFail: (Exception) -> Unit) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData?
                ->
                if (pendingDynamicLinkData == null) {
                    val data = intent.data
                    if (data != null) {
                        onSuccess(data)
                        return@addOnSuccessListener
                    }
                }
                val deepLink: Uri? = pendingDynamicLinkData!!.link
                if (deepLink != null) {
                    onSuccess(deepLink)
                } else {
                    onFail(NullPointerException("Uri is null"))
                }

                // This log runs after both the onSuccess and the onFail(null link) outcomes of the
                // dynamic-link branch.
                Log.i("SplashActivity", "getDynamicLink: success ${deepLink?.host}")
            }
            .addOnFailureListener { e: Exception ->
                Log.i("SplashActivity", "getDynamicLink: fail")
                onFail(e)
            }
    }

    /**
     * The language screen gets two native ad slots, each with four unit ids and the same three
     * layouts. It also gets the seven supported languages, with nothing preselected.
     */
    private fun buildInterstitialConfig(): LanguageConfig {
        return LanguageConfig(
            itemLayoutId = R.layout.layout_language_item,
            layoutId = R.layout.layout_language_switch_bottom,
            nativeAd1 = NativeAdConfig(
                listOf(
                    "ca-app-pub-0000000000000000/0000000003",
                    "ca-app-pub-0000000000000000/0000000004",
                    "ca-app-pub-0000000000000000/0000000005",
                    "ca-app-pub-0000000000000000/0000000006"
                ),
                layoutId = R.layout.t4_custom_native_ad_splash,
                layoutId2 = R.layout.custom_native_ad_override,
                layoutId3 = R.layout.custom_native_ad_secondary
            ),
            nativeAd2 = NativeAdConfig(
                listOf(
                    "ca-app-pub-0000000000000000/0000000007",
                    "ca-app-pub-0000000000000000/0000000008",
                    "ca-app-pub-0000000000000000/0000000009",
                    "ca-app-pub-0000000000000000/0000000010"
                ),
                layoutId = R.layout.t4_custom_native_ad_splash,
                layoutId2 = R.layout.custom_native_ad_override,
                layoutId3 = R.layout.custom_native_ad_secondary
            ),
            listLanguage = getSupportedLanguages(),
            languageSelected = null
        )
    }

    /**
     * Pairs the onboarding activity layout with the four pages built by buildNativeConfigs.
     */
    private fun buildNativeConfig(): OnboardingConfig {
        return OnboardingConfig(
            layoutId = R.layout.activity_onboarding, listOnboarding = buildNativeConfigs()
        )
    }

    /**
     * The lists hold 2 banner ids, 5 interstitial ids, 2 native ids and 3 full-screen native ids.
     * The full-screen config passes its layout by position instead of by name.
     */
    private fun buildAdUnits(): SplashConfig = SplashConfig(
        banner = listOf(
            "ca-app-pub-0000000000000000/0000000011",
            "ca-app-pub-0000000000000000/0000000012"
        ),
        interstitialAd = listOf(
            "ca-app-pub-0000000000000000/0000000013",
            "ca-app-pub-0000000000000000/0000000014",
            "ca-app-pub-0000000000000000/0000000015",
            "ca-app-pub-0000000000000000/0000000016",
            "ca-app-pub-0000000000000000/0000000017"
        ),
        nativeAdConfig = NativeAdConfig(
            nativeAdIds = listOf(
                "ca-app-pub-0000000000000000/0000000018",
                "ca-app-pub-0000000000000000/0000000019"
            ),
            layoutId = R.layout.t4_custom_native_ad_splash,
            layoutId2 = R.layout.custom_native_ad_override,
            layoutId3 = R.layout.custom_native_ad_secondary
        ),
        nativeAdFullScreenConfig = NativeAdConfig(
            nativeAdIds = listOf(
                "ca-app-pub-0000000000000000/0000000020",
                "ca-app-pub-0000000000000000/0000000021",
                "ca-app-pub-0000000000000000/0000000022",
            ), R.layout.full_screen_ad_layout
        ),
        layoutNativeFullScreen = R.layout.layout_native_full_screen
    )

    /**
     * Loads a native ad into NativeAdRepository under "key_native_select_photo". The show and
     * high-floor flags are read from ServiceLocator.appConfig at the moment of the call.
     */
    private fun showNativeAd(context: Context) {
        val nativeConfig = NativeConfig(
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            ServiceLocator.appConfig.isShowNativeAd,
            ServiceLocator.appConfig.isShowHighFloorAd,
            R.layout.t4_custom_native_ad_splash
        )
        NativeAdRepository.loadNativeAd(context, nativeConfig, "key_native_select_photo")
    }

    /**
     * The WeakReference does not keep this activity alive while the reward ad preloads.
     */
    fun setCurrentActivity(activity: WeakReference<Activity>) {
        adHelper.preloadReward(activity)
    }

    /**
     * Every path ends in onNext: a resolved URI, a failed lookup, an exception thrown while
     * starting the lookup, or a link that is not a page link. appDeepLink is replaced on any
     * successful resolution. The bundle gets deeplink_data only when the resolved link is home and
     * has a non-empty tab.
     */
    private fun handleDeeplink(onNext: (data: Bundle) -> Unit) {
        val bundle = bundleOf()

        if (appDeepLink.isArtimindPageLink) {
            try {
                resolveDynamicLink({ uri ->
                    val resolvedDeepLink = DeepLink(uri)
                    this.appDeepLink = resolvedDeepLink
                    if (resolvedDeepLink.isHome && !resolvedDeepLink.tab.isNullOrEmpty()) {
                        bundle.putParcelable("deeplink_data", this.appDeepLink)
                    }
                    onNext(bundle)
                }, { exception ->
                    Log.e("SplashActivity", "handleDeeplink: exception $exception")
                    onNext(bundle)
                })
            } catch (_: Exception) {
                onNext(bundle)
            }
        } else {
            onNext(bundle)
        }
    }

    /**
     * Builds LanguageItemLv entries for seven codes, in the listed order.
     */
    private fun getSupportedLanguages(): List<LanguageItemLv> = LanguageItemFactory.buildLanguageItems(
        this, listOf("fr", "en-US", "hi", "es", "zh", "pt-PT", "ru"), LanguageItemLv::class
    )

    /**
     * Builds four pages in order. The first content page has five segments and 4 ad ids, the
     * second has two segments and 2 ids, then comes a full-screen ad page with 4 ids, and the
     * third content page has two segments and 2 ids.
     */
    private fun buildNativeConfigs(): List<OnboardingConfig.OnboardingItem> {
        val contentOne = R.layout.onboarding_content_layout

        val contentTwo = R.layout.onboarding_content_layout_2

        val contentThree = R.layout.onboarding_content_layout_3

        return listOf(
            OnboardingConfig.OnboardingItem.OnboardingContent(
                layoutId = contentOne,
                layoutSegments = listOf(
                    contentOne,
                    contentOne,
                    contentOne,
                    contentOne,
                    contentOne
                ),
                nativeAd = NativeAdConfig(
                    nativeAdIds = listOf(
                        "ca-app-pub-0000000000000000/0000000023",
                        "ca-app-pub-0000000000000000/0000000024",
                        "ca-app-pub-0000000000000000/0000000025",
                        "ca-app-pub-0000000000000000/0000000026"
                    ),
                    layoutId = R.layout.t4_custom_native_ad_splash,
                    layoutId2 = R.layout.custom_native_ad_override,
                    layoutId3 = R.layout.custom_native_ad_secondary
                )
            ), OnboardingConfig.OnboardingItem.OnboardingContent(
                layoutId = contentTwo,
                layoutSegments = listOf(
                    contentTwo,
                    contentTwo
                ),
                nativeAd = NativeAdConfig(
                    nativeAdIds = listOf(
                        "ca-app-pub-0000000000000000/0000000027",
                        "ca-app-pub-0000000000000000/0000000028"
                    ),
                    layoutId = R.layout.t4_custom_native_ad_splash,
                    layoutId2 = R.layout.custom_native_ad_override,
                    layoutId3 = R.layout.custom_native_ad_secondary
                )
            ), OnboardingConfig.OnboardingItem.OnboardingAdFullScreen(
                layoutId = R.layout.onboarding_full_screen_layout,
                nativeAd = NativeAdConfig(
                    nativeAdIds = listOf(
                        "ca-app-pub-0000000000000000/0000000029",
                        "ca-app-pub-0000000000000000/0000000030",
                        "ca-app-pub-0000000000000000/0000000031",
                        "ca-app-pub-0000000000000000/0000000032"
                    ), layoutId = R.layout.full_screen_ad_layout
                )
            ), OnboardingConfig.OnboardingItem.OnboardingContent(
                layoutId = contentThree,
                layoutSegments = listOf(
                    contentThree,
                    contentThree
                ),
                nativeAd = NativeAdConfig(
                    listOf(
                        "ca-app-pub-0000000000000000/0000000033",
                        "ca-app-pub-0000000000000000/0000000034"
                    ),
                    layoutId = R.layout.t4_custom_native_ad_splash,
                    layoutId2 = R.layout.custom_native_ad_override,
                    layoutId3 = R.layout.custom_native_ad_secondary
                )
            )
        )
    }

    private fun logFidResult(task: Task<String>) {
        // The fid user property is set only when the Installations task succeeded. Failures are
        // silently skipped.
        if (task.isSuccessful) {
            val fid = task.result
            FirebaseAnalytics.getInstance(this).setUserProperty("fid", fid)
        }
    }

    private fun saveFirebaseId(task: Task<String>) {
        // The FCM token is logged only on success. This runs only from the open-count check in
        // logFirebaseIds.
        if (task.isSuccessful) {
            val token = task.result
            AnalyticsLogger.logFcmDeviceToken(token)
        }
    }

    companion object
}
