/*
 * Runs the home screen: a bottom navigation switches between two fragment instances held as
 * fields, hiding and showing them in one container instead of recreating them. The art fragment
 * reports scroll direction, and the nav bar and a scroll-to-top button slide in and out in
 * response. Setup is spread over overridden base-class hooks: initData parses the exit-rating
 * schedule and may open a subscription popup, setupListeners wires the logo click and back
 * handling, and onSetupUi loads a reward ad, builds the navigation and starts watching resume
 * state. A true resume state leads to the notification permission request and then the app-update
 * observer, and activity results from feedback, subscription and the update flow reload banners,
 * toggle AppAnalytics' app-resume flag or finish the activity.
 */
package com.elrino.artimindchatbox.classes.india.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.alledor.home.InAlleDorFragment
import app.analytics.StyleEvents
import app.analytics.TtmAnalytics
import app.home.tools.INAiToolFragment as AiToolFragment
import app.iap.PurchaseDialog
import app.deeplink.DeepLink
import resources.R
import app.texttoimage.InTextToImageFragment
import app.ui.binding.MainNavBinding
import appconfig.RemoteConfig
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.RewardAdManager
import helper.FeedbackHelper
import dalritro.bitmap.ImagePartFactory
import dalritro.bitmap.UsageCounter
import ads.request.AppAnalytics
import update.AppUpdateManager
import callbacks2.ActionCallbacks
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animation.AnimatedImageBinder
import notify.lockscreen.LockscreenNotifier
import style2.StyleViewModel
import security.startup.SecurityInit
import integrity.check.IntegrityChecker
import billing.AppConfig
import javax.inject.Inject
import ads.ViewUtils

/**
 * The layout comes from a constructor parameter with a default, so getLayoutResId returns
 * R.layout.activity_home unless another id is passed.
 */
@AndroidEntryPoint
class HomeActivity(private val layoutId: Int = R.layout.activity_home) :
    Hilt_HomeActivity() {

    /**
     * Keys and values matched against intent extras, plus the art tab name compared with deep link
     * data.
     */
    companion object {
        private const val KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE"
        private const val TAB_ART = "art"
        private const val NOTIFICATION_SUBSCRIPTION_FIRST_VIEW = "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW"
        private const val KEY_SELECT_TAB_AI_TOOLS = "is_select_tab_ai_tools"
    }

    @Inject
    lateinit var injectedHelper: AnimatedImageBinder

    // Current fragment based on bottom navigation selection
    private var currentFragment: Fragment? = null

    /**
     * Gate for the nav bar animations: it is true when idle, false while a 300 ms slide runs, and
     * it is restored by a coroutine, so scroll events during a slide are dropped unless forced.
     */
    private var navBarAnimating = true

    /**
     * Keeps onResume from loading banners more than once per activity instance after a purchase is
     * seen.
     */
    private var adsShownOnResume = false

    /**
     * Lazy, so the extra is read on first use in setupBottomNav rather than during construction.
     */
    private val selectAiToolsLazy by lazy {
        readSelectAiToolsExtra()
    }

    /**
     * Activity-scoped view models outlive configuration changes, so the saved tab position in
     * homeViewModel survives recreation.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private var firstResume = true
    private val secondViewModel: StyleViewModel by viewModels()

    private val inAppRouter = RemoteConfig.get()

    /**
     * Each tab is one fragment instance per activity, and showFragment hides and shows these same
     * objects.
     */
    private val artFragment = InAlleDorFragment()
    private val aiToolsFragment = AiToolFragment()
    /**
     * Set in initData and read by the back handler, so initData must run before the first back
     * press.
     */
    private lateinit var listExitRatingImpression: List<Int>
    /**
     * On Android 13 and up with the permission denied, it logs and launches the request, and the
     * result callback then calls setupAppUpdateListener; on every other path that listener is set
     * up directly.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                AnalyticsLogger.logEvent("noti_permission_view")
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                setupAppUpdateListener()
            }
        } else {
            setupAppUpdateListener()
        }
    }

    /**
     * The banner goes into binding.container, and the art fragment's banner adapter is refreshed
     * only once it is attached, since it may not be added yet.
     */
    private fun loadBannerAds() {
        val frAds = binding.container
        ViewUtils.loadBanner(frAds)
        if (artFragment.isAdded) {
            artFragment.refreshBannerAdapter()
        }
    }

    /**
     * Committing a transaction after state is saved throws, so showFragment returns early when
     * this is true.
     */
    private fun isFinishingOrStateSaved(): Boolean {
        return isFinishing || supportFragmentManager.isStateSaved
    }

    // Track current fragment for analytics
    private fun trackCurrentFragment() {
        // Only the two listed fragment types log a tab click; any other current fragment logs
        // nothing.
        when (currentFragment) {
            is InTextToImageFragment -> TtmAnalytics.logTtmTabClick()
            is InAlleDorFragment -> StyleEvents.trackAlleDorTabClick()
            else -> {}
        }
    }

    // Scroll callback from fragments
    private fun onScrollDownNavBar(forceAnimated: Boolean = false) {
        // Distance is logo height plus the margin, e.g. a 48 px logo and a 16 px margin move it up
        // 64 px, and each view moves only when it is at rest (translation 0).
        if (navBarAnimating || forceAnimated) {
            navBarAnimating = false
            val navBarHeight = binding.logo.height + resources.getDimensionPixelSize(R.dimen.scroll_top_margin)
            
            // Reveal the scroll-to-top button if it is at rest
            if (binding.logo.translationY == 0f) {
                binding.logo.animate()
                    .translationY(-navBarHeight.toFloat())
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
            
            // Hide bottom navigation if visible
            if (binding.bottomNav.translationY == 0f) {
                binding.bottomNav.animate()
                    .translationY(binding.bottomNav.height.toFloat())
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            }
            // The delay equals the animation duration, so the gate reopens as the slide ends and
            // the nav is re-laid out in its new position.
            lifecycleScope.launch {
                delay(300)
                navBarAnimating = true
                binding.bottomNav.requestLayout()
            }
        }
    }
    
    /**
     * Reverse of onScrollDownNavBar: it returns the logo and nav to translation 0, and only views
     * that are currently moved are animated.
     */
    fun onScrollUpNavBar(forceAnimated: Boolean = false) {
        if (navBarAnimating || forceAnimated) {
            navBarAnimating = false
            // Hide the scroll-to-top button
            if (binding.logo.translationY != 0f) {
                binding.logo.animate()
                    .translationY(0f)
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            }
            // Show bottom navigation  
            if (binding.bottomNav.translationY != 0f) {
                binding.bottomNav.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
            lifecycleScope.launch {
                delay(300)
                navBarAnimating = true
                binding.bottomNav.requestLayout()
            }
        }
    }

    /**
     * Mapping: onPrimary hides the nav and onTertiary shows it, both subject to the gate, while
     * onSecondary shows and onCancel hides it, forced past the gate.
     */
    private fun setupNavBarScrollListener() {
        artFragment.setScrollCallback(object : ActionCallbacks {
            override fun onPrimary() = onScrollDownNavBar()
            override fun onSecondary() = onScrollUpNavBar(true)
            override fun onTertiary() = onScrollUpNavBar()
            override fun onCancel() = onScrollDownNavBar(true)
        })
    }

    // Notification permission launcher
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The callback's boolean is ignored and the permission is checked again to choose
                // which event to log.
                AnalyticsLogger.logEvent("noti_permission_allow_click")
            } else {
                AnalyticsLogger.logEvent("noti_permission_deny_click")
            }
            // Reached whether the user allowed or denied, so the update observer is always set up
            // after the prompt.
            setupAppUpdateListener()
        }

    /**
     * Automatic updating is switched off first; then each availability value disables app resume
     * when an update exists and enables it otherwise.
     */
    private fun setupAppUpdateListener() {
        AppUpdateManager.getInstance(this).setUpdateEnabled(false)
        AppUpdateManager.getInstance(this).observeUpdates(this) { isUpdateAvailable ->
            if (isUpdateAvailable) {
                AppAnalytics.getInstance().disableAppResume()
            } else {
                AppAnalytics.getInstance().enableAppResume()
            }
        }
    }

    // Activity Result Launchers
    private val feedbackLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            result.data?.let { data ->
                if (result.resultCode == RESULT_OK) {
                    // Only results carrying data are handled; with RESULT_OK the chosen options,
                    // image list and text are sent along with the device model and SDK level.
                    val selectedOptions = data.getStringArrayListExtra("LIST_OPTION")
                    val listImg = data.getStringArrayListExtra("LIST_IMAGE")
                    val textFeedback = data.getStringExtra("TEXT_FEEDBACK")
                    val deviceInfo =
                        "App v2.2.2(1045), Model: ${Build.MODEL}, OS: ${Build.VERSION.SDK_INT}"
                    FeedbackHelper.sendFeedback(
                        selectedOptions,
                        listImg,
                        textFeedback,
                        deviceInfo,
                        this
                    )
                } else {
                    // This launcher is used by the rating dialog opened from the back handler
                    // instead of finishing, so a non-OK result with data completes the exit.
                    finish()
                }
            }
        }

    /**
     * Already-added target: the current fragment is hidden and the target shown. New target: the
     * current one is hidden and the target added with its tag, or it is added untagged when
     * nothing is current. For example, the first AI tools tap hides art and adds the tools
     * fragment, and a later art tap hides tools and shows art. Exceptions are printed and
     * swallowed.
     */
    private fun showFragment(fragment: Fragment, tag: String, position: Int) {
        try {
            if (isFinishingOrStateSaved()) return
            // The position is stored before the transaction, so a recreated activity restores the
            // last requested tab.
            homeViewModel.setCurrentPosition(position)
            
            supportFragmentManager.beginTransaction()
                .apply {
                    setReorderingAllowed(true)
                    if (fragment.isAdded) {
                        // Show the existing fragment and hide the current one
                        currentFragment?.let {
                            hide(it)
                            show(fragment)
                        }
                    } else {
                        if (currentFragment != null) {
                            // Add the new fragment and hide others
                            hide(currentFragment!!)
                            add(R.id.fragmentContainer, fragment, tag)
                        } else {
                            // Add the new fragment directly
                            add(R.id.fragmentContainer, fragment)
                        }
                    }
                }
                .commit()
            
            // The position doubles as the menu index (0 art, 1 AI tools), and currentFragment is
            // updated right away even though commit runs asynchronously.
            binding.bottomNav.menu.getItem(position).isChecked = true
            currentFragment = fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Setup BottomNavigationView with the redirectFrameLayout container
    private fun setupBottomNav() {
        // The navigation appears only when either remote flag is on; otherwise it is hidden and
        // art is shown as the only screen.
        if (!(AppPreferences.getInstance().getTtmConfigIndia() || AppPreferences.getInstance().getExpandEnhanceNavigationIndia())) {
            binding.bottomNav.visibility = View.GONE
            showFragment(artFragment, "tag_fragment_art", 0)
            return
        }
        // The AI tools item is visible only when the enhance-navigation flag is on.
        binding.bottomNav.menu.findItem(R.id.ai_tools).isVisible = AppPreferences.getInstance().getExpandEnhanceNavigationIndia()
        // Disable icon tinting to show original drawable colors
        binding.bottomNav.itemIconTintList = null
        
        // The bottom padding is set to the view's top padding and the insets are passed on
        // unchanged.
        binding.bottomNav.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingTop)
            insets
        }
        
        // Returning true marks the tapped item selected, and tracking runs after showFragment so
        // it sees the new current fragment.
        binding.bottomNav.setOnItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.ai_art -> {
                    showFragment(artFragment, "tag_fragment_art", 0)
                }
                R.id.ai_tools -> {
                    AnalyticsLogger.logEvent("tab_ai_tool_click")
                    showFragment(aiToolsFragment, "tag_fragment_ai_tools", 1)
                }
                else -> Unit
            }
            trackCurrentFragment()
            true
        }

        // Start tab priority: the AI tools intent extra (only with the flag on), then the saved
        // position (0 is art, anything else is AI tools), then the deep link data.
        if (selectAiToolsLazy && AppPreferences.getInstance().getExpandEnhanceNavigationIndia()) {
            showFragment(aiToolsFragment, "tag_fragment_ai_tools", 1)

        } else if (homeViewModel.hasCurrentPosition()) {
            if (homeViewModel.getCurrentPosition() == 0) {
                showFragment(artFragment, "tag_fragment_art", 0)
            } else {
                showFragment(aiToolsFragment, "tag_fragment_ai_tools", 1)
            }
        } else {
            // Android 13 added the typed getParcelable, and older versions use the deprecated
            // untyped call.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable(
                        "deeplink_data",
                        DeepLink::class.java
                    )
            } else {
                @Suppress("DEPRECATION")
                intent?.extras?.getParcelable<DeepLink?>("deeplink_data")
            }
            if (data?.tab == TAB_ART) {
                showFragment(artFragment, "tag_fragment_art", 0)
            } else {
                showFragment(artFragment, "tag_fragment_art", 0)
            }
        }
    }
    
    // Handle Nav Action Click
    private fun onNavActionClick(view: View) {
        // Check current fragment type and scroll to top accordingly
        when (val fragment = currentFragment) {
            is InAlleDorFragment -> {
                // Reached from the logo click and scrolls whichever of the two fragment types is
                // current; other fragments are left as they are.
                fragment.scrollToTop()
            }
            is InTextToImageFragment -> {
                fragment.scrollToTop()
            }
            else -> {
            }
        }
    }

    /**
     * Any exception, including a missing intent, yields false.
     */
    private fun readSelectAiToolsExtra(): Boolean = runCatching {
        intent.getBooleanExtra(KEY_SELECT_TAB_AI_TOOLS, false)
    }.getOrDefault(false)

    /**
     * showIfEligible decides whether the dialog appears; only the first callback does anything,
     * reloading banners.
     */
    private fun showSubscriptionPopup() {
        PurchaseDialog(
            this,
            { loadBannerAds() },
            { },
            { },
            "popup_sub_home_icon_sub"
        ).showIfEligible()
    }

    // ActivityResultLauncher for subscription
    private val subscriptionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (AppConfig.getInstance().isPurchased()) {
                // Purchase state is checked before the result code, so any result after a purchase
                // reloads banners.
                loadBannerAds()

            } else {
                // Without a purchase, only a cancelled result reopens the popup, and only while
                // the disable-on-cancel preference is off.
                if (result.resultCode == RESULT_CANCELED) {
                    if (!AppPreferences.getInstance().getDisableSubPopupOnCancel()) {
                        showSubscriptionPopup()
                    }
                }
            }
        }

    override fun getLayoutResId(): Int {
        return layoutId
    }


    fun initOptionalViews() {}

    override fun initData() {
        super.initData()
        initOptionalViews()
        // The cross-promotion call is made only when ImagePartFactory reports support for this
        // context.
        if (ImagePartFactory.isSupported(this@HomeActivity)) {
            RemoteConfig.get().openCrossPromo(this, "com.example.companionapp")
        }
        setLightStatusBar(true)
        val impressionsString = inAppRouter.rateOutApp
        // A config string such as "2,4,7" becomes [2, 4, 7]. Each entry is trimmed, and an entry
        // that is not an integer is skipped. A null or empty
        // string falls back to counts 1 through 5.
        listExitRatingImpression = if (!impressionsString.isNullOrEmpty()) {
            val impressionStringConfig = inAppRouter.rateOutApp
            // A string with no integer entries, such as "a,b", yields an empty list, and then no
            // back press shows the rating dialog.
            impressionStringConfig!!.split(",").mapNotNull { it.trim().toIntOrNull() }
        } else {
            (1..5).toList()
        }
        // Opening from a notification of this type shows the subscription popup at startup.
        val type = intent.extras?.getString(KEY_NOTIFICATION_TYPE)
        if (type == NOTIFICATION_SUBSCRIPTION_FIRST_VIEW) {
            showSubscriptionPopup()
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.logo.setOnClickListener { view: View -> onNavActionClick(view) }
        
        // Setup back press handler
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // Each press increments the usage count and then compares the new count with the
            // schedule: with the default 1..5, presses one to five show the rating dialog while
            // unrated, and the sixth calls finishAndRemoveTask. The callback is always enabled, so
            // default back handling never runs.
            override fun handleOnBackPressed() {
                val usageCounter = UsageCounter(this@HomeActivity)
                usageCounter.setCount(
                    usageCounter.getCount() + 1
                )
                if (listExitRatingImpression.contains(UsageCounter(this@HomeActivity).getCount()) && !UsageCounter(
                        this@HomeActivity
                    ).isRated()
                ) {
                    FeedbackHelper.showRatingDialog(
                        this@HomeActivity,
                        true,
                        feedbackLauncher
                    )
                } else {
                    finishAndRemoveTask()
                }
                // Runs after either branch, including when the task is being finished.
                RewardAdManager.reset()
            }
        })
    }

    /**
     * Only request code 1000 is handled. RESULT_OK disables app resume; any other code disables it
     * for a "force_update" type and enables it otherwise. handleResult's callback then sets the
     * flag again from availability.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                AppAnalytics.getInstance().disableAppResume()
            } else {
                val updateType = AppUpdateManager.getInstance(this).getUpdateType()
                if (updateType == "force_update") {
                    AppAnalytics.getInstance().disableAppResume()
                } else {
                    AppAnalytics.getInstance().enableAppResume()
                }
            }
            AppUpdateManager.getInstance(this).handleResult(
                requestCode,
                resultCode
            ) { isUpdateAvailable ->
                if (isUpdateAvailable) {
                    AppAnalytics.getInstance().disableAppResume()
                } else {
                    AppAnalytics.getInstance().enableAppResume()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        // Both run on every resume before super.onResume, and an update check follows each time.
        IntegrityChecker.process(this)
        SecurityInit.attach(this)
        super.onResume()
        AppUpdateManager.getInstance(this).checkForUpdate(this)
        // Banners load on the first resume after a purchase is seen, and later resumes skip this.
        if (AppConfig.getInstance().isPurchased() && !adsShownOnResume) {
            adsShownOnResume = true
            loadBannerAds()
        }
        // The current tab click is logged once per activity instance, on the first resume.
        if (firstResume) {
            firstResume = false
            // Track initial fragment on first resume
            trackCurrentFragment()
        }
    }
    /**
     * Tied to the activity's lifecycle; each true emission runs the permission request, and with
     * it the update-listener setup, again.
     */
    private fun observeNotificationState() {
        App.getResumeStateLiveData().observe(this) { isResumeState ->
            if (isResumeState) {
                requestNotificationPermission()
            }
        }
    }
    /**
     * setupBottomNav runs before setupNavBarScrollListener, so the art fragment is already being
     * shown when its scroll callback is set.
     */
    override fun onSetupUi() {
        super.onSetupUi()
        RewardAdManager.loadRewardAd(this, RewardAdManager.isRewardEnabled())
        AnalyticsLogger.logEvent("home_view")
        observeNotificationState()
        LockscreenNotifier.createChannel(this)
        setupBottomNav()
        setupNavBarScrollListener()
        setupOptional()
    }
    private fun setupOptional() {}
}
