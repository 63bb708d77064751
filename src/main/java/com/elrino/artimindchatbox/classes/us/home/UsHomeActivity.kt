/*
 * Runs the US home screen: a bottom navigation bar that swaps between an art-style fragment and a
 * text-to-image fragment, a sale countdown banner above the navigation, a fashion tutorial
 * overlay, and an exit-rating check on back press. onLoadData reads remote config and intent
 * extras that handleExitRating and setupNavigation later rely on, and onSetupViews creates the
 * paywall launcher before anything can call launchPaywall. Scroll callbacks from both fragments
 * drive the nav and banner slide animations, which share the canAnimateNav flag. Paywall and
 * purchase results end in refreshAllContent or updateCountdownBanner, and isBannerPadded tracks
 * whether the fragment container's bottom padding currently includes the banner height.
 */
package com.elrino.artimindchatbox.classes.us.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import ads.request.AppAnalytics
import app.analytics.StyleEvents
import app.analytics.TtmAnalytics
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.RevenueCatManager
import app.billing.SaleCountdownTimer
import callbacks2.ActionCallbacks
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorFragment
import com.elrino.artimindchatbox.classes.us.text2image.fragment.TextToImageFragment
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import config.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import prefs3.TaskStatusStore
import app.ui.binding.MainNavBinding2 as MainNavBinding
import app.ui.base2.BaseActivity
import app.deeplink.DeepLink
import dalritro.bitmap.ImagePartFactory as CrossPromoHelper
import helper.FeedbackHelper as FeedbackSender
import dalritro.bitmap.UsageCounter
import app.common.WindowUtil as WindowHelper
import javax.inject.Inject
import kotlinx.coroutines.Job
import photos.FragmentListAdapter
import resources.R
import app.style.adapter.StyleCategoryAdapter
import tracking.PackageInfoHelper
import update.AppUpdateManager as InAppUpdater

@AndroidEntryPoint
class UsHomeActivity(
    private val layoutResId: Int = R.layout.activity_home_us
) : BaseActivity<MainNavBinding>() {

    @Inject
    lateinit var bannerRepository: TaskStatusStore
    /**
     * Assigned in initPaywall during onSetupViews; the home-trigger branch of launchPaywall uses
     * it, so that branch must not run before initPaywall.
     */
    private lateinit var paywallActivityLauncher: PaywallActivityLauncher
    /**
     * True while the container's bottom padding includes the banner height; padding is added or
     * removed only when this flag flips, so the height is added once and removed once per toggle.
     */
    private var isBannerPadded = false
    /**
     * Non-null once startCountdown has built a timer; startCountdown checks it so repeated banner
     * updates never create a second timer.
     */
    private var countdownTimer: SaleCountdownTimer? = null
    private var imageAdapter: StyleCategoryAdapter? = null
    private var textAdapter: FragmentListAdapter? = null
    /**
     * Starts false and is overwritten from the launch intent in onLoadData; setupNavigation opens
     * the art tab when it is true.
     */
    private var isFashionTabSelected = false
    /**
     * Created lazily by getArtFragment and added to the container once; tab switches afterwards
     * only attach or detach this instance.
     */
    private var artFragment: UsAlleDorFragment? = null
    private var textToImageFragment: TextToImageFragment? = null
    /**
     * The fragment attached last; showFragment detaches it before attaching the next, and logo
     * taps, refreshes and tab analytics branch on its type.
     */
    private var currentFragment: Fragment? = null
    /**
     * lateinit: holds the exit counts at which the rating dialog appears, filled in onLoadData, so
     * handleExitRating must not run before that.
     */
    private lateinit var listExitRatingImpression: List<Int>
    private var countdownJob: Job? = null
    private val viewModel: UsHomeViewModel by viewModels()
    /**
     * Cleared when a nav slide animation starts and set again 300 ms later, matching the animation
     * length, so scroll callbacks that arrive mid-animation are ignored.
     */
    private var canAnimateNav = true
    /**
     * Lets onResume log the current tab only on the first resume; later tab changes are logged by
     * onNavItemSelected instead.
     */
    private var isFirstResume = true
    private val adsManager = RemoteConfig.getInstance()
    /**
     * Results without data are ignored. An OK result forwards the selected options, image list,
     * feedback text and a device summary to FeedbackSender; any other result code that carries
     * data closes the activity.
     */
    private val ratingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data != null) {
                if (result.resultCode == Activity.RESULT_OK) {
                    val selected =
                        result.data?.getStringArrayListExtra("LIST_OPTION")
                    val images =
                        result.data?.getStringArrayListExtra("LIST_IMAGE")
                    val message =
                        result.data?.getStringExtra("TEXT_FEEDBACK")
                    // Fixed app version text followed by the device model and API level, e.g. an
                    // API 34 device ends with "OS: 34".
                    val deviceInfo =
                        "App v2.2.2(1045), " +
                                "Model: ${Build.MODEL}, " +
                                "OS: ${Build.VERSION.SDK_INT}"

                    FeedbackSender.sendFeedback(
                        selected,
                        images,
                        message,
                        deviceInfo,
                        this
                    )
                } else {
                    finish()
                }
            }
        }

    /**
     * The isGranted argument is not read; the permission is checked again directly. Either outcome
     * logs its event and then continues to checkInAppUpdate, so the update check always follows
     * the permission prompt.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                AnalyticsLogger.logEvent("noti_permission_allow_click")
            } else {
                AnalyticsLogger.logEvent("noti_permission_deny_click")
            }
            checkInAppUpdate()
        }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun onLoadData() {
        super.onLoadData()

        // Cross-promotion for a fixed package opens only when CrossPromoHelper reports support for
        // this context.
        if (CrossPromoHelper.isSupported(this)) {
            RemoteConfig.getInstance()
                .openCrossPromo(this, "com.mindsync.aiphoto.alledor.photoeditor")
        }
        setHideNavBar(true)

        // The tabs config is a comma-separated list of integers, e.g. "2,4,7" becomes [2, 4, 7];
        // an entry that is not a plain integer, such as " 4", makes toInt throw
        // NumberFormatException. A null or empty config falls back to 1 through 5.
        val list = if (!adsManager.getTabsConfig().isNullOrEmpty()) {
            adsManager.getTabsConfig()!!.split(",").map { it.toInt() }
        } else {
            (1..5).toList()
        }
        listExitRatingImpression = list
        // With no intent or no extras the current value is kept; extras without the key give false
        // from getBoolean.
        isFashionTabSelected =
            intent?.extras?.getBoolean("is_select_tab_fashion") ?: isFashionTabSelected
    }

    /**
     * initPaywall runs first so the launcher exists; setupNavigation then selects the starting
     * tab, the banner is shown or hidden for the current sale state, and the account-state
     * observer is registered.
     */
    override fun onSetupViews() {
        super.onSetupViews()
        initPaywall()
        setupNavigation()
        updateCountdownBanner()
        observeUserState()
    }

    override fun setupListener() {
        super.setupListener()
        binding.bottomNav.setOnItemSelectedListener { onNavItemSelected(it) }
        // Back press always ends in handleExitRating; while the tutorial is visible it is passed
        // as the callback of goNext instead of being called directly.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.tutorialView.isVisible) {
                    binding.tutorialView.goNext {
                        handleExitRating()
                    }
                } else {
                    handleExitRating()
                }
            }
        })
        binding.logo.setOnClickListener {
            onFabClick(it)
        }
        binding.bannerInclude.clRoot.setOnClickListener {
            onBannerClick(it)
        }
        setupFashionTutorial()
    }

    /**
     * The male and female callbacks only log; finishing stores false for the show-fashion-tutorial
     * preference and fades the overlay out.
     */
    private fun setupFashionTutorial() {
        binding.tutorialView.onTouchMale = ::onMaleTutorialClick
        binding.tutorialView.onTouchFemale = ::onFemaleTutorialClick
        binding.tutorialView.onFinishTutorial = ::onTutorialFinished
    }

    private fun onMaleTutorialClick() {
        Log.d("onSetupTutorialFashion", "Male click!")
    }

    private fun onFemaleTutorialClick() {
        Log.d("onSetupTutorialFashion", "Female click!")
    }

    private fun onTutorialFinished() {
        Log.d("onSetupTutorialFashion", "finish!")
        AppPreferences.getInstance().setShowFashionTutorial(false)
        setTutorialVisible(false)
    }

    fun noOp() {}

    fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * On a touch down outside the visible bounds of a focused EditText, focus is cleared, the
     * keyboard hidden and light status bars reapplied; every event is then passed to super so
     * normal dispatch continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    WindowHelper.setLightStatusBars(window)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Two paths: the home trigger fetches a RevenueCat offering and opens its paywall, whose
     * result goes to the handler built in initPaywall; every other trigger opens the app paywall
     * intent through countdownLauncher, whose result goes to onPurchaseResult.
     */
    fun launchPaywall(triggerFrom: String) {
        when (triggerFrom) {
            "TRIGGER_AT_HOME" -> {
                // A null offering id is passed when the stored flag is true, otherwise a fixed
                // offering id; which offering null selects is left to RevenueCatManager.
                val offering = if (AppPreferences.getInstance().getRcCurrentIconHome()) {
                    null
                } else {
                    "Artimind.icon_home"
                }
                // A null offering ends the call without opening anything; the subscription view is
                // logged only when no countdown should show, and tracking is enabled after the
                // paywall is launched.
                RevenueCatManager.getInstance().fetchOfferings(offering, onSuccess = {
                    if (it == null) return@fetchOfferings
                    if (!SaleCountdownTimer.shouldShowCountdown()) {
                        PackageInfoHelper.logViewSubscription(triggerFrom)
                    }
                    paywallActivityLauncher.launch(it)

                    AppAnalytics.getInstance().enableTracking()
                })
            }

            else -> {
                val intent = Navigator.getInstance().createPaywallIntent(this, triggerFrom)
                countdownLauncher.launch(intent)
            }
        }
    }

    /**
     * Only request code 1000 is handled. A non-OK result enables tracking only when the update
     * type is force_update; handleResult's callback, when it runs, then sets tracking again from
     * its own boolean, so that call decides the final state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                AppAnalytics.getInstance().enableTracking()
            } else {
                if (InAppUpdater.getInstance(this).getUpdateType() == "force_update") {
                    AppAnalytics.getInstance().enableTracking()
                } else {
                    AppAnalytics.getInstance().disableTracking()
                }
            }
            InAppUpdater.getInstance(this).handleResult(requestCode, resultCode) {
                if (it) {
                    AppAnalytics.getInstance().enableTracking()
                } else {
                    AppAnalytics.getInstance().disableTracking()
                }
            }
        }
    }

    /**
     * Cancels the countdown job before the base class tears down.
     */
    override fun onDestroy() {
        cancelCountdown()
        super.onDestroy()
    }

    /**
     * Paired with onResume, which sets false, so the view model sees true while the activity is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setInspirationLoaded(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rechecks the sale on every resume: an active sale refreshes the banner and starts the
        // timer if none exists, otherwise the banner is hidden and its padding removed.
        if (SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
            updateCountdownBanner()
        } else {
            binding.bannerInclude.clRoot.isVisible = false
            restoreBannerPadding()
        }

        InAppUpdater.getInstance(this).checkForUpdate(this)
        viewModel.setInspirationLoaded(false)
        // Logs the tab only on the first resume, after setupNavigation has already set
        // currentFragment.
        if (isFirstResume) {
            isFirstResume = false
            logCurrentFragment()
        }
    }

    /**
     * Counts an exit attempt, then shows the rating dialog if the new count is in
     * listExitRatingImpression and UsageCounter reports not rated; otherwise the task is finished
     * and removed. With the default list 1 to 5 and no rating, back presses one through five show
     * the dialog and the sixth closes the app.
     */
    fun handleExitRating() {
        val counter = UsageCounter(this)
        counter.setCount(counter.getCount() + 1)
        if (listExitRatingImpression.contains(UsageCounter(this).getCount()) && !UsageCounter(
                this
            ).isRated
        ) {
            FeedbackSender.showRatingDialog(
                this,
                true,
                ratingLauncher
            )
        } else {
            finishAndRemoveTask()
        }

    }

    /**
     * Purchase applies the pending premium refresh and refreshes all content; error and cancel
     * disable tracking and re-show the countdown banner when getConvertTime returns 3; restore
     * only disables tracking.
     */
    private fun initPaywall() {
        paywallActivityLauncher = PaywallActivityLauncher(
            this,
            object : PaywallResultHandler {
                override fun onActivityResult(paywallResult: PaywallResult) {
                    when (paywallResult) {
                        is PaywallResult.Purchased -> {
                            Log.d(
                                "UsHomeActivity",
                                "onActivityResult: purchased $paywallResult"
                            )
                            PremiumGate.getInstance().applyPendingRefresh()
                            refreshAllContent()
                        }

                        is PaywallResult.Error -> {
                            Log.e(
                                "UsHomeActivity",
                                "onActivityResult: error ${paywallResult.error}"
                            )
                            AppAnalytics.getInstance().disableTracking()
                            if (AppPreferences.getInstance()
                                    .getConvertTime() == 3
                            ) {
                                updateCountdownBanner()
                            }
                        }

                        PaywallResult.Cancelled -> {
                            Log.d(
                                "UsHomeActivity",
                                "onActivityResult: cancelled"
                            )
                            AppAnalytics.getInstance().disableTracking()
                            if (AppPreferences.getInstance()
                                    .getConvertTime() == 3
                            ) {
                                updateCountdownBanner()
                            }
                        }

                        is PaywallResult.Restored -> {
                            Log.d(
                                "UsHomeActivity",
                                "onActivityResult: restored"
                            )
                            AppAnalytics.getInstance().disableTracking()
                        }
                    }
                }
            }
        )
    }

    private fun setupNavigation() {
        // When text-to-image is the stored default, the menu is replaced before tint and tab
        // selection so later findItem calls see the text-to-image menu.
        if (AppPreferences.getInstance().getTextToImageDefaultTab()) {
            binding.bottomNav.menu.clear()
            binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu_text2img)
        }
        // A null tint list makes the navigation show each icon's own colours instead of a selected
        // or unselected tint.
        binding.bottomNav.itemIconTintList = null
        // Each inset pass sets bottom padding equal to the view's top padding and returns the
        // insets unconsumed, so the navigation bar inset is not applied as padding here.
        binding.bottomNav.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(
                bottom = v.paddingTop
            )
            insets
        }
        // API 33 and later use the typed getParcelable overload; older versions use the untyped
        // one.
        val deeplinkData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable(
                    "deeplink_data",
                    DeepLink::class.java
                )
            } else {
                intent?.extras?.getParcelable<DeepLink?>(
                    "deeplink_data"
                )
            }
        val tab = deeplinkData?.tab
        // Precedence is fashion first, then text-to-image, then the art tab; e.g. a deep link with
        // tab "textToImage" plus the fashion extra set to true still opens the art tab.
        val shouldOpenFashionTab =
            tab == "fashion" || isFashionTabSelected

        val shouldOpenTextToImageTab =
            tab == "textToImage" || AppPreferences.getInstance()
                .getTextToImageDefaultTab()
        if (shouldOpenFashionTab) {
            selectNavItem(R.id.bnv_ai_art)
        } else if (shouldOpenTextToImageTab) {
            selectNavItem(R.id.bnv_text_to_image)
        } else {
            selectNavItem(R.id.bnv_ai_art)
        }
    }

    /**
     * Logs the home view, then each true emission of the resume state requests notification
     * permission, a flow that ends in checkInAppUpdate.
     */
    private fun observeUserState() {
        AnalyticsLogger.logEvent("home_view")
        App.getResumeState().observe(this@UsHomeActivity) { isAccountCreated ->
            if (isAccountCreated) {
                requestNotificationPermission()
            }
        }
    }

    /**
     * Returning true lets the navigation show the tapped item as selected.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        selectNavItem(item.itemId)
        logCurrentFragment()
        return true
    }

    /**
     * A null or other fragment type logs nothing.
     */
    private fun logCurrentFragment() {
        when (currentFragment) {
            is UsAlleDorFragment -> StyleEvents.trackAlleDorTabClick()
            is TextToImageFragment -> TtmAnalytics.logTtmTabClick()
        }
    }

    /**
     * Logo taps act on the current tab: the art fragment resets its sub fragment and text-to-image
     * scrolls to the top.
     */
    private fun onFabClick(view: View) {
        when (currentFragment) {
            is UsAlleDorFragment -> (currentFragment as UsAlleDorFragment).resetSubFragment()
            is TextToImageFragment -> (currentFragment as TextToImageFragment).scrollToTop()
        }
    }

    /**
     * Opens the app paywall with the banner trigger; the result arrives in onPurchaseResult.
     */
    private fun onBannerClick(view: View) {
        val intent =
            Navigator.getInstance().createPaywallIntent(this, "banner_countdown")
        countdownLauncher.launch(intent)
    }

    /**
     * Declared as a property so registration happens during construction, before the activity
     * starts, as registerForActivityResult requires.
     */
    private val countdownLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPurchaseResult(result)
        }

    /**
     * Premium state is checked first, whatever the result code: premium refreshes all content;
     * otherwise only a cancel with convert time 3 re-shows the banner.
     */
    private fun onPurchaseResult(result: ActivityResult) {
        if (PremiumGate.getInstance().isPremium()) {
            refreshAllContent()
        } else {
            if (result.resultCode == Activity.RESULT_CANCELED && AppPreferences.getInstance()
                    .getConvertTime() == 3
            ) {
                updateCountdownBanner()
            }
        }
    }

    /**
     * Runs in its own asynchronous commit; showFragment attaches the fragment in a following
     * transaction.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, fragment, tag)
            .commit()
    }

    /**
     * Both known ids show their fragment and wire its scroll callbacks; any other id changes
     * nothing but still returns true.
     */
    private fun selectNavItem(itemId: Int): Boolean {
        when (itemId) {
            R.id.bnv_ai_art -> {
                showFragment(getArtFragment(), itemId)
                setupArtFragmentListener()
            }

            R.id.bnv_text_to_image -> {
                showFragment(getTextToImageFragment(), itemId)
                setupTextToImageListener()
            }
        }
        return true
    }

    /**
     * Showing only restores alpha to 1 and does not make the view visible; hiding fades over 200
     * ms and then sets it GONE.
     */
    fun setTutorialVisible(tutorialVisible: Boolean) {
        if (tutorialVisible) {
            binding.tutorialView.alpha = 1f
        } else {
            binding.tutorialView.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    binding.tutorialView.isVisible = false
                }.start()
        }
    }

    /**
     * The first call creates and adds the fragment; later calls return the same instance without
     * adding it again.
     */
    private fun getArtFragment(): Fragment {
        if (artFragment == null) {
            artFragment = UsAlleDorFragment()
            addFragment(artFragment!!, "tag_fragment_art")
        }
        return artFragment!!
    }

    private fun getTextToImageFragment(): Fragment {
        if (textToImageFragment == null) {
            textToImageFragment = TextToImageFragment()
            addFragment(textToImageFragment!!, "tag_fragment_text_image")
        }
        return textToImageFragment!!
    }

    /**
     * Detaches the previous fragment, which keeps its instance in the manager, and attaches the
     * new one in one reordering-allowed transaction. The commit is asynchronous, but the checked
     * item and currentFragment change at once; picking the current tab detaches and attaches the
     * same instance.
     */
    private fun showFragment(fragment: Fragment, itemId: Int) {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.setReorderingAllowed(true)
        currentFragment?.let { transaction.detach(it) }
        transaction.attach(fragment)

        transaction.commit()
        binding.bottomNav.menu.findItem(itemId).isChecked = true
        currentFragment = fragment
    }

    /**
     * The timer is tied to the activity lifecycle. Each tick writes the first and last characters
     * of the minute and second strings into four digit views, e.g. "07" and "45" show 0, 7, 4, 5;
     * a one-character string fills both of its views with the same digit. On finish the banner is
     * hidden and its padding removed.
     */
    private fun startCountdown() {
        if (countdownTimer != null) {
            return
        }

        val timer = SaleCountdownTimer()
        timer.setListener(object : SaleCountdownTimer.CountdownListener {
            override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                binding.bannerInclude.minuteTens.text = minutesUntilFinish.first().toString()
                binding.bannerInclude.minuteOnes.text = minutesUntilFinish.last().toString()
                binding.bannerInclude.secondTens.text = secondsUntilFinish.first().toString()
                binding.bannerInclude.secondOnes.text = secondsUntilFinish.last().toString()
            }

            override fun onFinish() {
                binding.bannerInclude.clRoot.isVisible = false
                restoreBannerPadding()
            }
        })
        timer.attachLifecycle(lifecycle)
        countdownTimer = timer
    }

    /** Sets the bottom nav translation without animation */
    private fun resetBannerPosition() {
        // Acts only when the nav is displaced: nav and logo return to rest, the logo is hidden,
        // and the banner is reset only while visible.
        if (binding.bottomNav.translationY != 0f) {
            binding.bottomNav.translationY = 0f
            binding.bottomNav.alpha = 1f
            binding.logo.translationY = 0f
            binding.logo.alpha = 0f

            if (binding.bannerInclude.clRoot.isVisible) {
                binding.bannerInclude.clRoot.translationY = 0f
            }
        }
    }

    /**
     * Adds the banner's current height to the existing bottom padding and zeroes the other three
     * sides; callers post it so it runs after the banner has been laid out.
     */
    private fun addBannerPadding() {
        binding.fragmentContainer.setPadding(
            0, 0, 0,
            binding.fragmentContainer.paddingBottom + binding.bannerInclude.clRoot.height
        )
    }

    /**
     * Subtracts the banner's current height, so the result returns to the earlier padding only if
     * the height equals the one added.
     */
    private fun removeBannerPadding() {
        binding.fragmentContainer.setPadding(
            0, 0, 0,
            binding.fragmentContainer.paddingBottom - binding.bannerInclude.clRoot.height
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAllContent() {
        binding.bannerInclude.clRoot.isVisible = false
        restoreBannerPadding()
        when (currentFragment) {
            is UsAlleDorFragment -> {
                (currentFragment as UsAlleDorFragment).hideSubItems()
            }

            is TextToImageFragment -> {
                (currentFragment as TextToImageFragment).refreshContent()
            }
        }
        textAdapter?.notifyDataSetChanged()
        imageAdapter?.notifyDataSetChanged()
    }

    /**
     * Updates the countdown banner visibility based on current sale state
     * Shows countdown banner if eligible and sale not finished
     * Hides banner and restores padding otherwise
     */
    private fun updateCountdownBanner() {
        if (SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
            binding.bannerInclude.root.isVisible = true
            binding.bannerInclude.clRoot.isVisible = true
            resetBannerPosition()
            startCountdown()
            binding.bannerInclude.clRoot.applyGradientBackground(gradientColors)
            // Add padding to fragment container if not already added
            if (!isBannerPadded) {
                isBannerPadded = true
                // The flag is set before the posted padding runs, so another call before the post
                // does not queue a second addition.
                binding.bannerInclude.clRoot.post {
                    addBannerPadding()
                }
            }
        } else {
            binding.bannerInclude.root.isVisible = false
            binding.bannerInclude.clRoot.isVisible = false
            restoreBannerPadding()
        }
    }

    /**
     * Restores padding when banner is hidden
     * Removes bottom padding from fragment container
     */
    private fun restoreBannerPadding() {
        // Removes only padding that was added; clearing the flag first makes repeated calls do
        // nothing.
        if (isBannerPadded) {
            isBannerPadded = false
            binding.bannerInclude.clRoot.post {
                removeBannerPadding()
            }
        }
    }

    /**
     * Cancels any running job and drops the reference so a later cancel does nothing.
     */
    private fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Below API 33 or when already granted, goes straight to checkInAppUpdate; otherwise logs the
     * prompt view and the launcher callback continues the flow.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AnalyticsLogger.logEvent("noti_permission_view")
                notificationPermissionLauncher.launch(permission)
            } else {
                checkInAppUpdate()
            }
        } else {
            checkInAppUpdate()
        }
    }

    /**
     * Calls setUpdateEnabled(false), then observes updates with this activity as lifecycle owner;
     * each emitted boolean turns analytics tracking on or off.
     */
    private fun checkInAppUpdate() {
        InAppUpdater.getInstance(this).setUpdateEnabled(false)
        InAppUpdater.getInstance(this).observeUpdates(this) {
            if (it) {
                AppAnalytics.getInstance().enableTracking()
            } else {
                AppAnalytics.getInstance().disableTracking()
            }
        }
    }

    /**
     * Wires once: a fragment that already has a listener keeps it. Primary hides the nav,
     * secondary shows it even while another slide is running, tertiary shows it only when
     * canAnimateNav allows, and cancel does nothing.
     */
    private fun setupArtFragmentListener() {
        if (artFragment?.getScrollListener() != null) {
            return
        }

        artFragment?.setScrollListener(object : ActionCallbacks {
            override fun onPrimary() {
                animateBannerTransition()
            }

            override fun onSecondary() {
                animateBannerVisibility(skipCheck = true)
            }

            override fun onTertiary() {
                animateBannerVisibility()
            }

            override fun onCancel() {}
        })
    }

    /**
     * Same wiring and callback mapping as setupArtFragmentListener, applied through the fragment's
     * scrollListener property.
     */
    private fun setupTextToImageListener() {
        if (textToImageFragment?.scrollListener != null) {
            return
        }

        textToImageFragment?.scrollListener = object : ActionCallbacks {
            override fun onPrimary() {
                animateBannerTransition()
            }

            override fun onSecondary() {
                animateBannerVisibility(skipCheck = true)
            }

            override fun onTertiary() {
                animateBannerVisibility()
            }

            override fun onCancel() {}
        }
    }

    /**
     * Slides the bottom navigation and the banner down out of view and
     * moves the logo up into view.
     */
    private fun animateBannerTransition() {
        // Runs only from the rest position with no slide in progress. The logo rises by firstDimen
        // plus its own height plus the banner height during an active sale, e.g. 16 + 56 + 120 =
        // 192 px; nav and visible banner drop by the nav height.
        if (binding.bottomNav.translationY == 0f && canAnimateNav) {
            canAnimateNav = false
            val bannerHeight =
                if (SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
                    binding.bannerInclude.clRoot.height
                } else {
                    0
                }
            val listItemHeight =
                resources.getDimensionPixelSize(R.dimen.firstDimen) + binding.logo.height +
                        bannerHeight

            binding.logo.animate()
                .translationY(-listItemHeight.toFloat())
                .alpha(1f)
                .setDuration(300)
                .start()

            binding.bottomNav.animate()
                .translationY(binding.bottomNav.height.toFloat())
                .alpha(0f)
                .setDuration(300)
                .start()

            if (binding.bannerInclude.clRoot.isVisible) {
                binding.bannerInclude.clRoot.animate()
                    .translationY(binding.bottomNav.height.toFloat())
                    .setDuration(300)
                    .start()
            }

            // Re-enables after 300 ms, the animation duration, on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                enableBannerAnimation()
            }, 300)
        }
    }

    /**
     * Re-enable the banner animation after it has been disabled
     * This enables animations to be played again when needed.
     */
    private fun enableBannerAnimation() {
        canAnimateNav = true
    }

    /**
     * Brings the bottom navigation and the banner back into place and hides the logo
     */
    fun animateBannerVisibility(skipCheck: Boolean = false) {
        // skipCheck bypasses canAnimateNav so a show request can interrupt a hide started less
        // than 300 ms earlier; nothing happens when the nav is already at rest.
        if (binding.bottomNav.translationY != 0f && (canAnimateNav || skipCheck)) {
            canAnimateNav = false
            // Hide logo and show bottom nav
            binding.logo.animate()
                .translationY(0f)
                .alpha(0f)
                .setDuration(300)
                .start()

            binding.bottomNav.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .start()

            if (binding.bannerInclude.clRoot.isVisible) {
                binding.bannerInclude.clRoot.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .start()
            }

            // Handler() binds to the current thread's looper, so this must be called on a thread
            // that has one; the hide path names the main looper explicitly.
            Handler().postDelayed({
                enableBannerAnimationNow()
            }, 300)
        }
    }

    /**
     * Re-enables the navigation animation
     */
    private fun enableBannerAnimationNow() {
        canAnimateNav = true
    }

    companion object
}
