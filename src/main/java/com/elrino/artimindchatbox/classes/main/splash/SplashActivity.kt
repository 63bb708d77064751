/*
 * Runs the launch screen: it gathers consent, waits for billing, may load and show a splash
 * interstitial, and then sends the user to onboarding, home, a subscription screen or a
 * notification target. onCreate reads the incoming deep link. onReady resets the per-day counters.
 * initViews waits for the remote-config LiveData and then starts the consent chain once. Consent
 * ends in proceedAfterBilling, which prefetches products and starts the ad load. The ad callbacks
 * and the deep-link lookup each set a flag, and requestNextAction waits for both flags plus a
 * five-second floor before calling forceShowAdsSplash, whose outcomes mostly lead to
 * startMainFlow.
 */
package com.elrino.artimindchatbox.classes.main.splash

import adsdk.AdCallback
import ads.AdsManager
import admodel.AdError
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import billing.AppConfig as PurchaseClient
import app.config.BuildConfig
import com.ads.control.admob.AppOpenManager
import com.ads.control.admob.ConsentHelper
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertThreePackageActivity
import com.elrino.artimindchatbox.classes.us.sub.splash.UsSubSplashActivity
import com.elrino.artimindchatbox.cmp.ConsentCustomActivity
import com.elrino.artimindchatbox.cmp.ConsentTutorialActivity
import app.billing.Navigator as NavigationManager
import app.billing.PremiumGate as PremiumManager
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.Purchases
import dagger.hilt.android.AndroidEntryPoint
import dailynotification.DailyNotifications
import app.ui.binding.FrameContainerBinding as ActivitySplashBinding
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notification2.NotificationScheduler as NotificationHelper
import app.notification.CmpAlarmScheduler as ReminderScheduler
import reminder.ReminderSetup
import remoteconfig.RemoteConfigApplier
import prefs.OnboardingAdapterListener as StyleRepository
import sdk.SdkInitializer
import com.elrino.visionlab.controllersdk.SessionStore as SessionTracker
import startup.StartupHandler
import app.iap.SubType as SubscriptionPackage
import com.elrino.artimindchatbox.utils.AnalyticsLogger as AnalyticsTracker
import app.deeplink.DeepLink as AppDeepLink
import app.resources2.ResourceIds
import com.elrino.artimindchatbox.utils.AppPreferences
import ui.base.BaseActivity
import utils.PreloadHelper
import app.media.WindowUtils as ScreenUtils
import kotlin.system.exitProcess
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Routing depends on which callbacks have already fired, tracked in the plain flags below, rather
 * than on a fixed call order; the ad, consent and deep-link steps all finish asynchronously.
 */
@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity() {

    // --- Loading / flow state ---
    private var adFlowDone = false
    /**
     * True once the deep link is resolved, or at once in onCreate when the intent holds no page
     * link; requestNextAction proceeds only when this and adFlowDone are both true.
     */
    private var deepLinkHandled = false
    /**
     * Set when the subscription convert screen is requested while the activity is not resumed;
     * onResume launches the screen and clears the flag.
     */
    private var pendingSubScreen = false
    /**
     * Guards startMainFlow so routing runs only once, even though ad close, show failure,
     * onNextAction, the sub screen result and forceShowAdsSplash can each call it.
     */
    private var actionStarted = false
    /**
     * Makes the consent and billing chain start only on the first true remote-config emission,
     * even if the observer fires again.
     */
    private var splashShown = false
    /**
     * Taken in initViews; requestNextAction measures the minimum splash time from this point.
     */
    private var startTimeMillis: Long = 0L
    private var styleId: String? = null
    /**
     * Keeps its previous value when the intent has no extras; a value of 2200 makes requestUmp
     * skip the permission prompt and the custom consent check.
     */
    private var notificationId: Int? = null
    /**
     * Selects the branch in openNextScreen, which also cancels the notification with this name.
     */
    private var notificationType: String? = null
    /**
     * Toggled by onPause and onResume; while true, ad failures neither post the finished signal
     * nor route.
     */
    private var isPaused = false

    // --- Deep link & intent data ---
    private lateinit var appDeepLink: AppDeepLink
    /**
     * Its sharedPrefsApi is set in initViews before any of its fetch or first-login queries run.
     */
    private val viewModel: SplashViewModel by viewModels()

    // --- Activity result launchers ---
    private val subSplashLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSubResult(result)
    }

    /**
     * Passed to the ad loader and also enforced by requestNextAction: routing waits until this
     * many milliseconds have passed since startTimeMillis.
     */
    private val minSplashMs = 5000L
    /**
     * Only passed through to the ad load calls.
     */
    private val maxAdTimeoutMs = 30000L

    /**
     * Load-phase callbacks for both the normal and the priority splash load; each outcome marks
     * the ad phase done.
     */
    private val splashAdCallback: AdCallback = object : AdCallback() {
        override fun onAdFailedToLoad(loadAdError: AdError) {
            super.onAdFailedToLoad(loadAdError)
            adFlowDone = true
            // A failed load still counts as done, so routing continues without an ad; isSubEnable
            // stays false, so the priority ad is not shown from this path.
            requestNextAction()
            Log.i(TAG, "loadSplashCallBack onAdFailedToLoad: ")
            if (isPaused){
                return
            }
            // Only posted while in the foreground; forceShowAdsSplash posts it later on its own
            // paths.
            App.getSplashAdsFinished().postValue(true)
        }

        override fun onAdSplashReady() {
            super.onAdSplashReady()
            adFlowDone = true
            // Only this callback passes true, so forceShowAdsSplash considers showSplashPriority
            // only after a priority ad reported ready.
            requestNextAction(true)
            Log.i(TAG, "loadSplashCallBack onAdSplashReady: ")
        }

        override fun onNextAction() {
            Log.i(TAG, "loadSplashCallBack onNextAction: ")
            adFlowDone = true
            super.onNextAction()
            requestNextAction()
        }

        override fun onNormalInterSplashLoaded() {
            super.onNormalInterSplashLoaded()
            // Marks the ad phase done without calling requestNextAction, so this callback alone
            // does not advance the splash.
            adFlowDone = true
            Log.i(TAG, "loadSplashCallBack onNormalInterSplashLoaded: ")
        }
    }

    /**
     * Show-phase callbacks for the regular splash interstitial; close, show failure and
     * onNextAction all reach startMainFlow, which ignores repeat calls.
     */
    private val interNormalCallback: AdCallback = object : AdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            AnalyticsTracker.logEvent("splash_inter_click")
        }

        override fun onAdClosed() {
            super.onAdClosed()
                Log.i(TAG, "showInterNormalCallback onAdClosed: ")
            App.getSplashAdsFinished().postValue(true)
            startMainFlow()
        }

        override fun onAdFailedToShow(adError: AdError) {
            super.onAdFailedToShow(adError)
                Log.i(TAG, "showInterNormalCallback onAdFailedToShow: ")
            // While paused, a show failure is dropped; onResume then calls showResumeInterstitial,
            // which passes this same callback again.
            if (isPaused){
                return
            }
            App.getSplashAdsFinished().postValue(true)
            startMainFlow()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AnalyticsTracker.logEvent("splash_inter_view")
        }

        override fun onNextAction() {
            super.onNextAction()
                Log.i(TAG, "showInterNormalCallback onNextAction: start main 1")
            startMainFlow()
        }
    }

    /**
     * Same handling as interNormalCallback, used by showSplashPriority and resumeSplashPriority.
     */
    private val interPriorityCallback: AdCallback = object : AdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            AnalyticsTracker.logEvent("splash_inter_click")
        }

        override fun onAdClosed() {
            super.onAdClosed()
                Log.i(TAG, "showInterPriorityCallBack onAdClosed: ")
            App.getSplashAdsFinished().postValue(true)
            startMainFlow()
        }

        override fun onAdFailedToShow(adError: AdError) {
            super.onAdFailedToShow(adError)
                Log.i(TAG, "showInterPriorityCallBack onAdFailedToShow: ")
            if (isPaused){
                return
            }
            App.getSplashAdsFinished().postValue(true)
            startMainFlow()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AnalyticsTracker.logEvent("splash_inter_view")
        }

        override fun onNextAction() {
            super.onNextAction()
                Log.i(TAG, "showInterPriorityCallBack onNextAction: start main 1")
            startMainFlow()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Per-launch bookkeeping before the views start: it increments the open counter that
     * initFirebaseIdentifiers compares with 1, and it clears the daily counters when a new day is
     * reported.
     */
    override fun onReady() {
        App.getDataPreload().setPreloadEnabled(true)
        recordExperimentGroup()
        AppPreferences.getInstance().setUserOpenAppCount(AppPreferences.getInstance().getUserOpenAppCount() + 1)

        // Tells app-level observers that the splash ad phase is in progress; the ad paths below
        // post true when it ends.
        App.getSplashAdsFinished().postValue(false)

        // Read incoming extras and compute new-day state
        readIntentExtras()
        val isFirstTimeOnThisDay = AppPreferences.getInstance().isNewDaySinceSplash()
        Log.d(TAG, "onCreate: isNewDay $isFirstTimeOnThisDay")

        if (isFirstTimeOnThisDay) {
            AppPreferences.getInstance().setGenerateCount(0)
            AppPreferences.getInstance().setDownloadBestQualityCount(0)
            AppPreferences.getInstance().setShareCountInDay(0)
            AppPreferences.getInstance().setRewardCountInDay(0)
            AppPreferences.getInstance().setInterCountInDay(0)
            AppPreferences.getInstance().setPaywallCountInDay(0)
        }

        AppPreferences.getInstance().updateLastOpenSplashTime()
    }

    /**
     * Starts the splash clock and the session, then defers all network and consent work to the
     * remote-config observer.
     */
    override fun initViews() {
        super.initViews()
        AnalyticsTracker.logEvent("splash_view")
        startTimeMillis = System.currentTimeMillis()
        viewModel.sharedPrefsApi = StyleRepository(this)
        SessionTracker.getInstance().startSession()
        ScreenUtils.enableLayoutNoLimits(window)
        // Nothing below runs until remote config reports a value; a false value only applies the
        // style and category configs.
        App.getRemoteConfigFetched().observe(this) { shouldLoadAppOpen ->
            if (shouldLoadAppOpen) {
                // Perform background preloads
                viewModel.getAlleDorDataFromApi()
                if (AppPreferences.getInstance().isShowOnboarding()) {
                    viewModel.getFashionCategoryFromApi()
                }
                viewModel.getInspirationCategoryFromApi()

                // Handle two-day notification checks
                NotificationHelper.create(this).cancelNotification("NOTIFICATION_TWO_DAYS")
                NotificationHelper.create(this).scheduleNotification("NOTIFICATION_TWO_DAYS")

                // Start the UMP / billing flow once
                if (!splashShown) {
                    splashShown = true
                    // With UMP disabled, the consent steps are skipped, the splash ad state is
                    // reset and billing and ad loading start directly.
                    if (AppPreferences.getInstance().isUmpEnabled()) {
                        requestUmp()
                    } else {
                        AdsManager.getInstance().resetSplash()
                        proceedAfterBilling()
                    }
                }
            }

            // Runs on every emission, true or false, after the branch above.
            RemoteConfigApplier.getInstance(this).update(
                AppPreferences.getInstance().getStyleConfig(),
                AppPreferences.getInstance().getCategoryConfig()
            )
        }
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so with any extras present notificationId becomes
     * 0 and indexNoti is non-null; only a missing extras bundle leaves notificationId unchanged.
     */
    private fun readIntentExtras() {
        val style = intent.extras?.getString("KEY_STYLE_ID")
        notificationId =
            intent.extras?.getInt("KEY_NOTIFICATION_ID") ?: notificationId
        notificationType = intent.extras?.getString("KEY_NOTIFICATION_TYPE")
        if (style != null) {
            Log.d(TAG, "getDataIntent: styleId ${style}")
            styleId = style
            val clickFrom = intent.extras?.getString("KEY_CLICK_FROM")
            val indexNoti = intent.extras?.getInt("INDEX_NOTI_IN_DAY")
            if (clickFrom != null
                && indexNoti != null && clickFrom == "notification"
            ) {
                // when open noti daily noti, send event noti_click
                val notificationNews = DailyNotifications.getAll()[indexNoti]
                // indexNoti indexes the DailyNotifications list, and that entry's time is sent
                // with the style as the noti_click parameters.
                AnalyticsTracker.logEventWithParams("noti_click", mapOf("style" to style, "time" to notificationNews.time.toString()))
            }
        }
    }

    /**
     * When Firebase returns no pending link but the intent has a URI, the raw URI goes to
     * onSuccess. Otherwise the link inside the dynamic-link data is used, and a null link is
     * reported to onFailure as a NullPointerException. Task failures also go to onFailure.
     */
    private fun handleDynamicLink(
        onSuccess: (Uri) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                if (pendingDynamicLinkData == null) {
                    val uri = intent.data
                    if (uri != null) {
                        onSuccess(uri)
                        return@addOnSuccessListener
                    }
                }
                val deepLink = pendingDynamicLinkData.link

                if (deepLink != null) {
                    onSuccess(deepLink)
                } else {
                    onFailure(NullPointerException("Uri is null"))
                }
                Log.i("SplashActivity", "getDynamicLink: success ${deepLink?.host}")
            }.addOnFailureListener { exception ->
                Log.i("SplashActivity", "getDynamicLink: fail")
                onFailure(exception)
            }
    }

    /**
     * Registered as a field so it exists before the activity starts, as registerForActivityResult
     * requires; the answer only picks an analytics event and then continues to startConsentFlow.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    /**
     * Result of the first consent screen from launchConsentActivity; onConsentResult ignores the
     * result's content.
     */
    private val consentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onConsentResult(result)
    }

    /**
     * Result of the repeat consent screen from launchConsentScreen; onConsentFlowResult rechecks
     * consent instead of reading the result.
     */
    private val consentFlowLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onConsentFlowResult(result)
    }

    /**
     * The granted flag is not read; the permission state is queried again to choose the allow or
     * deny event, and the consent flow continues either way.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AnalyticsTracker.logEvent("noti_permission_allow_click")
        } else {
            AnalyticsTracker.logEvent("noti_permission_deny_click")
        }
        startConsentFlow()
    }

    /**
     * Picks the consent entry point. Version off goes straight to the UMP dialog. Notification id
     * 2200 schedules reminders and then shows UMP. Otherwise the Android 13 notification prompt
     * may come first, and every path then reaches startConsentFlow.
     */
    private fun requestUmp() {
        if (AppPreferences.getInstance().getConsentVersion() == "off") {
            // through request ump first and then init the iap prefetching
            showUmpSystem()
        } else {
            Log.d(TAG, "requestUMP: $notificationId")
            if (notificationId != null && notificationId == 2200) {
                scheduleDailyNotifications()
                showUmpSystem()
            } else {
                if (AppPreferences.getInstance().isRequestNotificationPermission()) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices skip the prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            AnalyticsTracker.logEvent("noti_permission_view")

                            // for notification android 13
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            startConsentFlow()
                        }
                    } else {
                        startConsentFlow()
                    }
                } else {
                    startConsentFlow()
                }
            }
        }
    }

    /**
     * Clears everything through resetNotificationSchedule first, so repeated calls do not stack.
     * It sets a 2-minute interval in debug builds or 15 minutes in release, then schedules at
     * 9:00:00 and 19:00:00.
     */
    private fun scheduleDailyNotifications() {
        resetNotificationSchedule()
        val toolNotiManager = ReminderScheduler(this)
        val windowMs = if (BuildConfig.DEBUG) {
            2.toDuration(DurationUnit.MINUTES)
        } else {
            15.toDuration(DurationUnit.MINUTES)
        }
        toolNotiManager.setRepeatInterval(windowMs)
        toolNotiManager.scheduleDailyNotification(9, 0, 0)
        toolNotiManager.scheduleNextDayLockscreen(19, 0, 0)
    }

    private fun initFirebaseIdentifiers() {
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener(this::onFidResult)

        // The open count is incremented in onReady, so 1 means this is the first launch. The
        // FCM token and user id are recorded only then.
        if (AppPreferences.getInstance().getUserOpenAppCount() == 1) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(this::onFcmTokenResult)
            AnalyticsTracker.logRevenueCatId(Purchases.sharedInstance.appUserID)
        }
    }

    /**
     * Stores the Firebase installation id as the analytics user property fid; a failed task is
     * ignored.
     */
    private fun onFidResult(task: Task<String>) {
        if (task.isSuccessful) {
            FirebaseAnalytics.getInstance(this).setUserProperty("fid", task.result)
        }
    }

    private fun onFcmTokenResult(task: Task<String>) {
        if (task.isSuccessful) {
            AnalyticsTracker.logFcmDeviceToken(task.result)
        }
    }

    /**
     * Version v1 opens the tutorial screen; any other version opens the custom screen. The result
     * returns through consentLauncher to onConsentResult.
     */
    private fun launchConsentActivity() {
            val intent =
                if (AppPreferences.getInstance().getConsentVersion() == "v1") {
                    Intent(this, ConsentTutorialActivity::class.java)
                } else {
                    Intent(this, ConsentCustomActivity::class.java)
                }
            intent.putExtras(bundleOf("is_first_ump_screen" to true))
            consentLauncher.launch(intent)
    }

    private fun launchConsentScreen() {
        val intent = createConsentIntent()
        consentFlowLauncher.launch(intent)
    }

    /**
     * A new ConsentHelper is created per request; its answer is handled in onUmpResult.
     */
    private fun showUmpSystem() {
        ConsentHelper(this)
            .requestConsent { granted ->
                onUmpResult(granted)
            }
    }

    /**
     * Granted consent initializes the SDKs, starts the reminder setup, clears scheduled
     * notifications and continues to billing. Denial reopens a consent screen unless the version
     * is off, in which case billing proceeds without consent.
     */
    private fun onUmpResult(granted: Boolean) {
        if (granted) {
            lifecycleScope.launch {
                SdkInitializer.initialize()
                ReminderSetup(this@SplashActivity).start()
                resetNotificationSchedule()
                proceedAfterBilling()
            }
        } else {
            if (AppPreferences.getInstance().getConsentVersion() != "off"){
                launchConsentScreen()
            } else {
                lifecycleScope.launch {
                    proceedAfterBilling()
                }
            }
        }
        // Recorded for either outcome, once the branch above has been dispatched.
        AppPreferences.getInstance().setShowUmpFirstTime(false)
    }

    /**
     * The first consent screen is shown only when config1 is enabled, the stored TCF result is not
     * 1 and convert1 has not been shown. Example: config1 on, TCF string empty (code -1), convert1
     * not shown leads to launchConsentActivity; any other mix leads to UMP plus reminder
     * scheduling.
     */
    private fun startConsentFlow() {
        val processedConv1 = AppPreferences.getInstance().isConvert1Shown()
        val isConfig1Enable = AppPreferences.getInstance().isConfig1Enable()
        val consentCustomResult = getConsentResultCode(this) == 1
        Log.i(TAG, "startConsentFlow: isConfig1Enable: $isConfig1Enable isConvert1Shown: $processedConv1")
        if (isConfig1Enable && !consentCustomResult && !processedConv1) {
            launchConsentActivity()
        } else {
            showUmpSystem()
            scheduleDailyNotifications()
        }
    }

    /**
     * Called whatever the screen returned: reminders are scheduled, then the UMP dialog is
     * requested.
     */
    private fun onConsentResult(result: ActivityResult) {
        scheduleDailyNotifications()
        showUmpSystem()
    }

    /**
     * Schedules reminders first, then asks ConsentHelper to recheck; the answer goes to
     * onUmpConsentResult.
     */
    private fun onConsentFlowResult(result: ActivityResult) {
        scheduleDailyNotifications()
        ConsentHelper(this)
            .recheckConsent { consented ->
                onUmpConsentResult(consented)
            }
    }

    /**
     * Denial opens launchConsentScreen again, whose result comes back here through
     * onConsentFlowResult, so consent screens repeat until consent is given.
     */
    private fun onUmpConsentResult(consented: Boolean) {
        if (consented) {
            SdkInitializer.initialize()
            ReminderSetup(this).start()
            resetNotificationSchedule()
            proceedAfterBilling()
        } else {
            launchConsentScreen()
        }
        AppPreferences.getInstance().setShowUmpFirstTime(false)
    }

    /**
     * cancelAll runs first; the two specific cancels use the same times that
     * scheduleDailyNotifications schedules with, so both places must change together.
     */
    private fun resetNotificationSchedule() {
        val toolNotiManager = ReminderScheduler(this).also { it.cancelAll() }
        toolNotiManager.cancelDailyNotification(9, 0, 0)
        toolNotiManager.cancelNextDayLockscreen(19, 0, 0)
    }

    /**
     * Notification launches come first: each handled type routes and returns early, and
     * SUBSCRIPTION_FIRST_VIEW, FAIL/CONTINUE and DOWNLOAD also finish this activity. A null or
     * unknown type falls through to the deep link: a subscription link goes to openDeepLinkFlow,
     * and anything else opens home with the link attached.
     */
    private fun openNextScreen() {
        Log.d(TAG, "openNextScreen: notificationType $notificationType")
        notificationType?.let {
            NotificationHelper.create(this).cancelNotification(it)
        }
        when (notificationType) {
            "NOTIFICATION_SUBSCRIPTION_EXPIRE" -> {
                NotificationHelper.create(this).cancelAndDismiss("NOTIFICATION_SUBSCRIPTION_EXPIRE")
                NavigationManager.getInstance().openHome(this, bundleOf("KEY_NOTIFICATION_TYPE" to notificationType))
                return
            }
            "NOTIFICATION_TWO_DAYS" -> {
                NavigationManager.getInstance().openHome(this)
                return
            }
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> {
                NotificationHelper.create(this).cancelNotification("NOTIFICATION_SUBSCRIPTION_EXPIRE")
                AppPreferences.getInstance().setPaywallType(3)
                val subscriptionIntent = NavigationManager.getInstance()
                    .createSubscriptionIntent(this, AppPreferences.getInstance().getTriggerSubscriptionSource())
                subscriptionIntent.putExtras(bundleOf("trigger_from_notification" to true))
                startActivity(subscriptionIntent)
                finish()
                return
            }
            "NOTIFICATION_DAILY" -> {
                NavigationManager.getInstance().openFromNotification(this, styleId!!)
                return
            }
            "NOTIFICATION_SUBSCRIPTION_FAIL", "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> {
                // The typed getSerializable exists only from API 33, so older versions use the
                // deprecated untyped call with a cast; the value is only logged.
                val currentSubPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable("CURRENT_SUB_PACKAGE", SubscriptionPackage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.extras?.getSerializable("CURRENT_SUB_PACKAGE") as SubscriptionPackage?
                }
                Log.i(TAG, "openNextScreen: open with currentSubPackage : $currentSubPackage")
                val subscriptionIntent = NavigationManager.getInstance()
                    .createSubscriptionIntent(this, AppPreferences.getInstance().getTriggerSubscriptionSource())
                subscriptionIntent.putExtras(bundleOf("trigger_from_notification" to true))
                startActivity(subscriptionIntent)
                finish()
                return
            }
            "NOTIFICATION_DOWNLOAD" -> {
                val convertIntent = Intent(this, UsSubscriptionConvertThreePackageActivity::class.java)
                convertIntent.putExtra("KEY_POSITION_TRIGGER", "TRIGGER_AT_ONBOARDING")
                convertIntent.putExtras(bundleOf("KEY_NOTIFICATION_TYPE" to notificationType))
                startActivity(convertIntent)
                finish()
                return
            }
        }
        if (appDeepLink.isSub) {
            openDeepLinkFlow()
        } else {
            val initialData = bundleOf("deeplink_data" to appDeepLink)
            NavigationManager.getInstance().openHome(this, initialData)
        }
    }

    /**
     * Language-first configs start with language selection; otherwise onboarding opens with
     * requestInputImage set. Both carry the deep link. This method does not finish the splash:
     * openFirstScreen finishes after calling it, while startMainFlow's first branch calls it
     * directly.
     */
    private fun openOnboardingFlow() {
        val navigationManager = NavigationManager.getInstance()
        if (AppPreferences.getInstance().isLanguageFirst()) {
            navigationManager.openLanguageFirstOpen(this, bundleOf("deeplink_data" to appDeepLink))
        } else {
            NavigationManager.getInstance()
                .openOnboarding(this, bundleOf("deeplink_data" to appDeepLink), requestInputImage = true)
        }
    }

    /**
     * Non-premium users see the subscription screen (empty source) when onboarding is enabled, or
     * the paywall with source deep_link otherwise. Premium users go home. The splash finishes in
     * every case.
     */
    private fun openDeepLinkFlow() {
        val isPremium = PremiumManager.getInstance().isPremium()
        if (!isPremium) {
            if (AppPreferences.getInstance().isShowOnboarding()) {
                val intent = NavigationManager.getInstance().createSubscriptionIntent(this, "")
                intent.putExtras(bundleOf("trigger_from_deeplink" to true))
                startActivity(intent)
            } else {
                val intent = NavigationManager.getInstance().createPaywallIntent(this, "deep_link")
                intent.putExtras(bundleOf("trigger_from_deeplink" to true))
                startActivity(intent)
            }
        } else {
            NavigationManager.getInstance().openHome(this)
        }
        finish()
    }

    /**
     * Starting an activity for a result from a non-resumed state is deferred through
     * pendingSubScreen. The sub screen's result goes to onSubResult, which calls startMainFlow.
     */
    private fun openSubConvertScreen() {
        Log.i(TAG, "openSubConvertScreen: lifecycle state ${lifecycle.currentState}")
        if (PremiumManager.getInstance().isPremium()) {
            startMainFlow()
        } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val intent = Intent(this, UsSubSplashActivity::class.java)
            intent.putExtra("trigger_from_sub_splash", true)
            subSplashLauncher.launch(intent)
        } else {
            pendingSubScreen = true
        }
    }

    /**
     * Chooses the first real screen. Example: onboarding shown, native onboarding enabled, first
     * login, and onboarding not yet selected leads to openOnboardingFlow. With onboarding already
     * selected, a non-premium user with deep links enabled goes home with the link; anyone else
     * goes to openNextScreen. Outside that case, deep links decide between openFirstScreen and
     * home.
     */
    private fun startMainFlow() {
        if (actionStarted) return
        // Re-enables the app-open resume ads that onCreate disabled, now that the splash is
        // leaving.
        AppOpenManager.getInstance().enableAppResume()
        actionStarted = true

        val isOnboardShow = AppPreferences.getInstance().isShowOnboarding()
        val isNativeOnboardEnable = AppPreferences.getInstance().getNativeFullscrOnboarding()
        val isFirstOpenApp = viewModel.isFirstLogin()
        val isDeepLinkEnable = viewModel.isDeepLinkEnabled()

        fun routeToMainWithDeepLink() {
            val initialData = bundleOf("deeplink_data" to appDeepLink)
            NavigationManager.getInstance().openHome(this, initialData)
        }

        if (isOnboardShow && isNativeOnboardEnable && isFirstOpenApp) {
            val isPremium = PremiumManager.getInstance().isPremium()
            if (!viewModel.isFirstSelectOnBoarding()) {
                openOnboardingFlow()
            } else {
                if (isDeepLinkEnable && !isPremium) {
                    routeToMainWithDeepLink()
                } else {
                    openNextScreen()
                    finish()
                }
            }
        } else {
            if (isDeepLinkEnable) {
                // Any exception thrown by this routing falls back to openFirstScreen.
                try {
                    if (isOnboardShow && !AppPreferences.getInstance().isAnyOnboardingShown()) {
                        openFirstScreen()
                    } else {
                        val initialData = bundleOf("deeplink_data" to appDeepLink)
                        NavigationManager.getInstance().openHome(this, initialData)
                    }
                } catch (e: Exception) {
                    openFirstScreen()
                }
            } else {
                openFirstScreen()
            }
        }
    }

    /**
     * Onboarding is opened until the user has made an onboarding selection; after that,
     * openNextScreen handles notifications and deep links. finish runs after either call.
     */
    private fun openFirstScreen() {
        if (!viewModel.isFirstSelectOnBoarding()) {
            openOnboardingFlow()
        } else {
            openNextScreen()
        }
        finish()
    }

    /**
     * If billing init has already finished, routing runs at once. Otherwise it is registered as
     * the billing listener, with 7000 passed as the second argument.
     */
    private fun proceedAfterBilling() {

        fun afterInitRouting() {
            initFirebaseIdentifiers()
            // Kick initial entitlement fetch and basic IAP prefetching
            PremiumManager.getInstance().applyPendingRefresh()
            prefetchBasicIaps()
            prefetchConceptIap()
            // Load ads based on entitlement and FF flags
            if (!PremiumManager.getInstance().isPremium() && !AppPreferences.getInstance().isNeedConvertSubscription()) {
                loadSplashAd()
            } else {
                // If premium or converting subscription, skip ad and go straight to next action
                adFlowDone = true
                requestNextAction()
            }
            // These preloads run after the ad load has been started and do not affect the flags
            // that gate routing.
            if (viewModel.isDeepLinkEnabled()) PreloadHelper.preloadDeepLinkContent(this@SplashActivity)
            if (!viewModel.isFirstSelectOnBoarding()) {
                if (AppPreferences.getInstance().isLanguageFirst()) PreloadHelper.preloadLanguageContent(this@SplashActivity)
                PreloadHelper.preloadOnboardingContent(this@SplashActivity)
            }
        }

        if (PurchaseClient.getInstance().getInitBillingFinish()) {
            afterInitRouting()
        } else {
            PurchaseClient.getInstance().setBillingListener({
                afterInitRouting()
            }, 7000)
        }
    }

    /**
     * The priority flag picks between one ad unit and the two-unit priority load; both report to
     * splashAdCallback.
     */
    private fun loadSplashAd() {
        val ffEnable = AppPreferences.getInstance().isSplashPriorityEnabled()
        if (!ffEnable) {
            requestLoadAdsSplash()
        } else {
            AdsManager.getInstance().loadSplashPriority(
                this,
                "ca-app-pub-0000000000000000/1111111111",
                "ca-app-pub-0000000000000000/2222222222",
                maxAdTimeoutMs,
                minSplashMs,
                false,
                splashAdCallback
            )
        }
    }

    private fun requestLoadAdsSplash() {
        Log.i(TAG, "requestLoadAdsSplash: ")
        // With the interstitial disabled, the ad phase is closed here, since no load callback will
        // fire to do it.
        if (AppPreferences.getInstance().isSplashInterEnabled()) {
            AdsManager.getInstance().loadSplash(
                this@SplashActivity,
                "ca-app-pub-0000000000000000/2222222222",
                maxAdTimeoutMs,
                minSplashMs,
                false,
                splashAdCallback
            )
        } else {
            adFlowDone = true
            App.getSplashAdsFinished().postValue(true)
            requestNextAction()
        }
    }

    /**
     * Runs once the gate in requestNextAction opens. The convert flag wins and opens the sub
     * screen. Otherwise a non-premium user gets the priority ad (only when isSubEnable is true) or
     * the normal ad. If neither applies, it posts the finished signal and routes straight to
     * startMainFlow.
     */
    private fun forceShowAdsSplash(isSubEnable: Boolean) {
        val isNeedToConvertSubscription = AppPreferences.getInstance().isNeedConvertSubscription()
        if (isNeedToConvertSubscription) {
            App.getSplashAdsFinished().postValue(true)
            Log.i(TAG, "forceShowAdsSplash: open sub screen")
            openSubConvertScreen()
        } else {
            val isPremium = PremiumManager.getInstance().isPremium()
            if (!isPremium && AppPreferences.getInstance().isSplashPriorityEnabled() && isSubEnable) {
                AdsManager.getInstance().showSplashPriority(this, interPriorityCallback)
                Log.i(TAG, "loadSplashCallBack onShowSplashPriority: ")
            } else if (!isPremium && AppPreferences.getInstance().isSplashInterEnabled()) {
                AdsManager.getInstance().showSplash(this, interNormalCallback)
                Log.i(TAG, "loadSplashCallBack onShowSplash: ")
            } else {
                App.getSplashAdsFinished().postValue(true)
                Log.i(TAG, "forceShowAdsSplash: start main 2")
                startMainFlow()
            }
        }
    }

    /**
     * Gate for leaving the splash: both the ad phase and the deep link must be done. It can be
     * reached more than once, since onCreate and the ad callbacks each call it.
     */
    private fun requestNextAction(isSubEnable: Boolean = false) {
        if (!adFlowDone || !deepLinkHandled) {
            Log.i(TAG, "requestNextAction: return")
            return
        }
        val elapsed = System.currentTimeMillis() - startTimeMillis
        // Example: if 1800 ms have passed, the coroutine waits 3200 ms before showing; at 6000 ms
        // it shows at once. lifecycleScope cancels the wait if the activity is destroyed.
        if (elapsed >= minSplashMs) {
            forceShowAdsSplash(isSubEnable)
        } else {
            lifecycleScope.launch {
                delay(minSplashMs - elapsed)
                forceShowAdsSplash(isSubEnable)
            }
        }
    }

    /**
     * Reads the IAB TCF purpose-consent string from the app's default SharedPreferences file and
     * returns its first character as a number, which is the consent for TCF purpose 1. Example:
     * "10110" gives 1, while an empty or missing string gives -1.
     */
    private fun getConsentResultCode(context: Context): Int {
        val prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        val consentResult = prefs.getString("IABTCF_PurposeConsents", "")
        Log.d(TAG, "consentResult: $consentResult")
        return consentResult?.firstOrNull()?.toString()?.toInt() ?: -1
    }

    /**
     * The result code is only logged; any return from the sub screen continues routing.
     */
    private fun onSubResult(result: ActivityResult) {
        Log.i(TAG, "sub launcher: start main 3 ${result.resultCode}")
        startMainFlow()
    }

    /**
     * Called on every onResume outside subscription-convert mode, including the first. Non-premium
     * users with the priority flag resume the priority ad; everyone else resumes the normal ad.
     * Both calls pass 1000.
     */
    private fun showResumeInterstitial() {
        val isPremium = PremiumManager.getInstance().isPremium()
        val isShouldShowPriorityInterOnResume = AppPreferences.getInstance().isSplashPriorityEnabled()
        if (!isPremium && isShouldShowPriorityInterOnResume) {
            AdsManager.getInstance().resumeSplashPriority(this, interPriorityCallback, 1000)
        } else {
            AdsManager.getInstance().resumeSplash(this, interNormalCallback, 1000)
        }
    }

    /**
     * Queries these products once billing is ready, which is why proceedAfterBilling calls it only
     * after the billing init check.
     */
    private fun prefetchBasicIaps() {
        PurchaseClient.getInstance().queryProduct("artimind.iap.basic.v202")
        PurchaseClient.getInstance().queryProduct("artimind.iap.standard.v202")
        PurchaseClient.getInstance().queryProduct("artimind.iap.premium.v202")
    }

    private fun prefetchConceptIap() {
        PurchaseClient.getInstance().queryProduct("artimind.iap.conceptfashion")
    }

    /**
     * isPaused is cleared before anything else, so callbacks that fire during the resume calls
     * below are handled normally.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (AppPreferences.getInstance().isNeedConvertSubscription()) {
            // Launches the sub screen that openSubConvertScreen deferred while the activity was
            // not resumed.
            if (pendingSubScreen) {
                pendingSubScreen = false
                val intent = Intent(this, UsSubSplashActivity::class.java)
                intent.putExtra("trigger_from_sub_splash", true)
                subSplashLauncher.launch(intent)
            }
        } else {
            showResumeInterstitial()
            }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * After the default back handling, exitProcess(0) ends the whole app process, not just this
     * activity.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        exitProcess(0)
    }

    /**
     * Up navigation is handed to the NavController of the view with this resource id.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(ResourceIds.resId2131362067)
        return navController.navigateUp()
    }

    /**
     * (0..1).random() draws 0 or 1, and the stored flag keeps each user in the first group drawn.
     */
    private fun recordExperimentGroup() {
        // Record a random experiment group once
        if (AppPreferences.getInstance().getLogUserPropertiesData()) return
        val experimentGroup = (0..1).random()
        FirebaseAnalytics.getInstance(this).setUserProperty("experiment_group", experimentGroup.toString())
        AppPreferences.getInstance().setLogUserPropertiesData(true)
    }

    /**
     * consentShown is true when convert1 has not been shown yet. For any version other than v2 the
     * choice is reversed: not yet shown opens the tutorial, otherwise the custom screen.
     */
    private fun createConsentIntent(): Intent {
        val consentType = AppPreferences.getInstance().getConsentVersion()
        val consentShown = !AppPreferences.getInstance().isConvert1Shown()
        return if (consentType == "v2") {
            // If custom consent has not shown then show custom consent else show tutorial consent
            if (consentShown) {
                Intent(this, ConsentCustomActivity::class.java) }
            else {
                Intent(this, ConsentTutorialActivity::class.java)
            }
        } else {
            if (consentShown) {
                Intent(this, ConsentTutorialActivity::class.java)
            } else {
                Intent(this, ConsentCustomActivity::class.java)
            }

        }
    }

    /**
     * onComplete is called on every branch, so deepLinkHandled is always set eventually. The try
     * covers only exceptions thrown while starting the lookup; later failures arrive through
     * onFailure.
     */
    private fun loadDeepLinkData(onComplete: (Bundle) -> Unit) {
        val extra = bundleOf()
        if (appDeepLink.isArtimindPageLink) {
            try {
                handleDynamicLink(
                    onSuccess = { uri ->
                        appDeepLink = AppDeepLink(uri)
                        if (appDeepLink.isHome && appDeepLink.tab.isNullOrEmpty().not()) {
                            // The bundle gets the link only for a home link with a non-empty tab.
                            // Either way, appDeepLink is replaced by the resolved link that later
                            // routing reads.
                            extra.putParcelable("deeplink_data", appDeepLink)
                        }
                        onComplete(extra)
                    },
                    onFailure = {
                        onComplete(extra)
                    }
                )
            } catch (e: Exception) {
                onComplete(extra)
            }
        } else {
            onComplete(extra)
        }
    }

    /**
     * Runs before onReady and initViews, so appDeepLink is set before any routing method reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // App-open resume ads stay off during the splash until startMainFlow turns them back on.
        AppOpenManager.getInstance().disableAppResume()

        appDeepLink = AppDeepLink(intent?.data)

        // Handle dynamic link only if intent has deep link data
        if (appDeepLink.isArtimindPageLink) {
            // The lookup is asynchronous; requestNextAction is called here as well, because the ad
            // phase may already be done when the link arrives.
            loadDeepLinkData {
                deepLinkHandled = true
                Log.i(TAG, "onCreate: handle deeplink success")
                requestNextAction()
            }
        } else {
            // Without a page link there is nothing to wait for, so the deep-link half of the gate
            // opens at once.
            deepLinkHandled = true
        }
        StartupHandler.handle(this)
    }

    companion object {
        private const val TAG = "SplashActivity"
    }
}
