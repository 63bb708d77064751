/*
 * Shows a finished image generation inside a ViewPager2 and sends the user on to paywalls, saving,
 * regeneration or home. onCreate builds the binding and copies the output path from the
 * PhotoManager singleton. It then reads the intent extras, logs analytics, sets up the countdown
 * banner, style list and pager, and starts two more generations through GenerateResultViewModel
 * when an output path exists. The view model's resultFlow, secondaryStateFlow and
 * tertiaryStateFlow are collected while RESUMED and drive tab visibility, the more-style button
 * and list refreshes. Purchases return through either the RevenueCat paywall launcher or
 * premiumLauncher, and both end in refreshAfterUnlock, which reads the shared flags
 * needsGeneration, hasGenerated and adsEnabled.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.analytics.StyleAnalytics
import app.analytics.StyleEvents
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.RevenueCatManager
import app.billing.SaleCountdownTimer
import appconfig.RemoteConfig
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.notification2.NotificationScheduler
import tracking.PackageInfoHelper
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.style.choose.ChooseStyleDialogFragment
import app.dialogs.ExitDialog
import app.ui.binding.MainTabsBinding
import app.preview.UnlockDialog
import dialog.LoadingDialog
import app.core.LabelIds
import app.ui.dialog.RatioPreviewDialog
import ads.request.AppAnalytics
import com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel
import com.elrino.artimindchatbox.classes.us.result.ResultStatus
import com.elrino.artimindchatbox.classes.us.result.UsResultImageFragment
import com.elrino.artimindchatbox.data.model.ItemPhotoResult
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.google.android.material.tabs.TabLayout
import com.main.dalritro.model.StyleModel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import dalritro.bitmap.UsageCounter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import photos.FragmentStateListAdapter
import ui.adapter.StyleAdapter

@AndroidEntryPoint
class UsGeneratePremiumResultActivity : ResultActivityBase<Any>() {

    companion object {
    }

    /**
     * Created in onCreate; its fragment list is filled only when the premium-style-flow preference
     * is on, and the pager's offscreen limit is taken from its item count.
     */
    private var pagerAdapter: FragmentStateListAdapter? = null
    /**
     * Kept so refreshPagerHeight can ask the premium page to refresh and then re-measure its view.
     */
    private var premiumResultFragment: PremiumResultFragment? = null
    /**
     * Assigned in setupPaywallLauncher at the start of onCreate, so showPaywall must not run
     * before then.
     */
    private lateinit var paywallActivityLauncher: PaywallActivityLauncher
    /**
     * Built on the first exit prompt and reused for later prompts.
     */
    private var loadingDialog: ExitDialog? = null
    /**
     * Built on the first save and dismissed from the saveToGallery callback in generatePhotoThen.
     */
    private var savingDialog: LoadingDialog? = null
    private lateinit var binding: MainTabsBinding
    /**
     * Copied from PhotoManager before readArguments; null means there is no generated output, so
     * setupResultScreen shows the fail state and onCreate skips the extra generations.
     */
    private var outputPath: String? = null
    private var styleAdapter: StyleAdapter? = null
    private var generateCounts: List<Int>? = null
    /**
     * Comes from the "style_locked" extra; when true, setupResultScreen shows the locked state
     * instead of success or fail.
     */
    private var styleLocked = false
    /**
     * Null only when the intent has no extras; otherwise it is the extra's value, or -1 when the
     * key is absent. It is passed to the premium fragment and logged with the fail view.
     */
    private var errorCode: Int? = null
    /**
     * Set by onGenerationFinished and read by refreshAfterUnlock to decide whether to save after
     * an unlock; generatePhotoThen clears it.
     */
    private var needsGeneration = false
    /**
     * Set once a save succeeds; after that, handleExit sends premium users straight home instead
     * of showing the exit dialog.
     */
    private var hasGenerated = false
    /**
     * Uri returned by saveToGallery, handed to the save-success screen.
     */
    private var resultUri: Uri? = null
    private var ratio = "W, 1:1"   // updated from intent in readArguments
    private val logTag = "UsGenerateResultActivity"
    private val remoteConfig = RemoteConfig.get()
    /**
     * The result code is ignored; only the premium state after the paywall closes decides whether
     * the screen refreshes.
     */
    private val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (PremiumGate.getInstance().isPremium()) {
            if (binding.viewPager.currentItem == 1) adsEnabled = false
            AnalyticsLogger.logEvent("screen_generate_result_pop_up_unlock")
            refreshAfterUnlock()
        }
    }
    private val viewModel: GenerateResultViewModel by viewModels()
    private var nameStyle: String = ""

    /**
     * Whatever the pick-photo screen returns, this activity opens home and finishes, so the old
     * result screen is not shown again.
     */
    private val regenerateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Navigator.getInstance().openHome(this@UsGeneratePremiumResultActivity)
        finish()
    }
    private var popupSubFrom: String = ""
    /**
     * Cleared when the user is premium while tab 1 is current, either on tab selection or after an
     * unlock.
     */
    private var adsEnabled: Boolean = true

    /**
     * Called only from onCreate when outputPath is non-null. It starts both extra generations and
     * then refreshes the style list on every resultFlow emission.
     */
    private fun setupGenerateStyleOther() {

            setupItemGenerate1st()
            setupItemGenerate2nd()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.resultFlow.collect {
                    refreshStyleAdapter()
                }
            }
        }

    }

    /**
     * Starts the first extra generation and applies each secondaryStateFlow status. Status 1
     * enables the more-style button; -1 hides the tabs, logs the fail view and refreshes the list;
     * 0 and other values do nothing. repeatOnLifecycle restarts collection on each resume, so the
     * latest state is applied again.
     */
    private fun setupItemGenerate1st() {
        viewModel.generateFirstItem(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.secondaryStateFlow.collect { newState ->
                    when (newState.status) {
                        0 -> {

                        }

                        1 -> {
                            setupMoreStyleButton()

                        }

                        -1 -> {
                            showFailState()
                            refreshStyleAdapter()

                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Same handling as setupItemGenerate1st, but for generateSecondItem and tertiaryStateFlow;
     * either flow failing hides the tab row.
     */
    private fun setupItemGenerate2nd() {
        viewModel.generateSecondItem(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.tertiaryStateFlow.collect { newState ->
                    when (newState.status) {
                        0 -> {

                        }

                        1 -> {
                            setupMoreStyleButton()

                        }

                        -1 -> {
                            showFailState()
                            refreshStyleAdapter()

                        }
                        else -> Unit
                    }
                }
            }
        }


    }


    /**
     * Hides the tab row and logs the IAP lock view for the current style, if there is one.
     */
    private fun showLockedState() {
        binding.tabLayout.visibility = View.GONE

        PhotoManager.instance.category?.name

        viewModel.getCurrentStyle()?.let { StyleEvents.trackIapLockView(it) }
    }

    /**
     * Setting the listener again replaces the old one, so repeated calls from onCreate and both
     * flows leave one listener.
     */
    private fun setupMoreStyleButton() {
        binding.menuIcon.setOnClickListener {
            AnalyticsLogger.logEvent("result_more_style")
            showChooseStyleDialog()
        }
    }

    /**
     * Tapping a style logs it, with sub_template "no" for type "free" and "yes" for any other
     * type, then regenerates with it. The first list comes from resultFlow's current value; later
     * emissions only call refresh.
     */
    private fun setupStyleAdapter() {
        styleAdapter = StyleAdapter(this) { style, position ->
            val bundle = Bundle().apply {
                putString("template_name", style.name)
                PhotoManager.instance.category?.let { putString("category_name", it.name) }
                putString("sub_template", if (style.type == "free") "no" else "yes")
            }
            AnalyticsLogger.logEventWithBundle("result_create_more", bundle)
            StyleAnalytics.logStyleClick(style)
            regenerateWithStyle(style)
        }
        binding.itemsList.adapter = styleAdapter
        styleAdapter?.setStyles(viewModel.resultFlow.value.listStyle)
    }

    private fun trackResultSuccessView() {
        viewModel.getCurrentStyle()?.let { StyleAnalytics.logStyleEvent(it, "result_success_view") }
    }

    /**
     * Choosing to leave in the dialog calls goHome.
     */
    private fun showExitDialog() {
        if (loadingDialog != null) {
            loadingDialog?.show()
        } else {
            loadingDialog =
                ExitDialog(this, onExitResult = { goHome() }, onSave = {}).apply {
                    show()
                }
        }
    }

    private fun showSavingDialog() {
        if (savingDialog == null) {
            savingDialog = LoadingDialog(this, getString(LabelIds.loadingMessage))
        }
        savingDialog?.show()
    }

    /**
     * The regenerate action stores the current style in PhotoManager and then replaces this screen
     * with the loading screen through openPurchasedResult.
     */
    fun showRatioPreview() {
        RatioPreviewDialog(this, nameStyle, ratio) {
            // re-generate
            AnalyticsLogger.logEvent("ai_result_re_gen")
            viewModel.getCurrentStyle()?.let { StyleAnalytics.logStyleEvent(it, "result_success_regen_click") }
            PhotoManager.instance.styleModel = viewModel.getCurrentStyle()
            openPurchasedResult()
        }.show()
    }

    /**
     * Posted so the page has been laid out and has a width. The page is measured at that exact
     * width with an unbounded height, and the pager takes the measured height. For example, a page
     * 1080 wide that needs 1500 gives a pager height of 1500. The params are reassigned only when
     * the height differs, which avoids an extra layout pass.
     */
    private fun updatePagerHeight(view: View, pager: ViewPager2) {
        view.post {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val h = view.measuredHeight
            if (pager.layoutParams.height != h) {
                pager.layoutParams = pager.layoutParams.apply { height = h }
            }
        }
    }

    /**
     * Marks RESULT as the screen that opened the picker in the shared editor state.
     */
    private fun openPickPhoto() {
        PhotoManager.instance.screen = EditorScreen.RESULT
        startActivity(Navigator.getInstance().createPickPhotoIntent(this))
    }

    /**
     * The chosen style is selected in the view model before the picker opens, so the next
     * generation uses it.
     */
    private fun regenerateWithStyle(style: StyleModel) {
        PhotoManager.instance.screen = EditorScreen.RESULT
        viewModel.selectStyle(style)
        launchRegenerate()
    }

    /**
     * Acts only when the current page is not index 1.
     */
    private fun refreshPagerHeight() {
        if (binding.viewPager.currentItem != 1) {
            premiumResultFragment?.let { fragment ->
                fragment.refreshPremiumState()
                fragment.view?.let { v -> updatePagerHeight(v, binding.viewPager) }
            }
        }
    }

    /**
     * A null selection is ignored. Otherwise the click is logged and the dialog is dismissed
     * before regenerating.
     */
    private fun showChooseStyleDialog() {
        AnalyticsLogger.logEvent("ai_result_view_more_style")
        AnalyticsLogger.logEvent("result_more_style_view")
        val fragment = ChooseStyleDialogFragment()

        fragment.setOnStyleSelectedListener { style, _ ->
            style ?: return@setOnStyleSelectedListener
            StyleAnalytics.logStyleClick(style)
            val bundle = Bundle().apply {
                putString("template_name", style.name)
                PhotoManager.instance.category?.let { putString("category_name", it.name) }
            }
            AnalyticsLogger.logEventWithBundle("result_more_style_click", bundle)
            fragment.dismiss()
            regenerateWithStyle(style)
        }
        fragment.show(supportFragmentManager, "ChooseStyleDialogFragment")
    }

    private fun refreshStyleAdapter() {
        styleAdapter?.refresh()
    }

    /**
     * Uses the default offering (null) when the stored premium-style flag is true, and
     * "Artimind.premium_style" otherwise. The paywall opens only for a non-null offering; a null
     * one does nothing. The sale is started first when the timer says the user is not yet
     * eligible.
     */
    private fun showPaywall() {
        val preset =
            if (AppPreferences.getInstance().getRcCurrentPremiumStyle()) null else "Artimind.premium_style"

        RevenueCatManager.getInstance().fetchOfferings(preset, onSuccess = { offering: Offering? ->
            if (offering != null) {
                if (!SaleCountdownTimer.isEligibleForSale()) {
                    PackageInfoHelper.startSale()
                }
                paywallActivityLauncher.launch(offering)
                AppAnalytics.getInstance().logPaywallShown()
            }
        })
    }

    /**
     * Without a generate path on the selected item nothing happens, and no dialog is shown.
     */
    private fun downloadBestQuality() {
        if (viewModel.selectedPhotoItem.generatePath != null) {
            showSavingDialog()
            generatePhotoThen { Navigator.getInstance().openSaveSuccess(this, resultUri, false) }
        }
    }


    /**
     * Must run after outputPath is set, because selectedPhotoItem copies it. A missing PATH extra
     * is passed on as "". The item's image path is read from resultFlow right after showResult.
     */
    private fun readArguments() {
        styleLocked = intent.extras?.getBoolean("style_locked", false) ?: false
        ratio = intent.extras?.getString("ratio_size") ?: "W, 1:1"
        errorCode = intent.extras?.getInt("key_error_code_generate", -1)

        viewModel.showResult(
            intent.getStringExtra("PATH") ?: ""
        )

        viewModel.selectedPhotoItem = (
            ItemPhotoResult(
                outputPath,
                viewModel.resultFlow.value.imagePath,
                1,
                ratio
            )
        )
    }


    /**
     * Suspends while the category is loaded. It returns an empty bundle when there is no current
     * style, and category_name may be null.
     */
    internal suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        val style = viewModel.getCurrentStyle() ?: return bundleOf()
        val category = viewModel.loadCategory(style)
        return bundleOf(
            "style_name" to style.name,
            "category_name" to category?.name,
            "sub_template" to if (style.type == "free") "no" else "yes",
            "ratio_size" to AnalyticsLogger.getRatioLabel(PhotoManager.instance.ratio)
        )
    }

    private fun setupResultScreen() {
        val photoManager = PhotoManager.instance
        val category = photoManager.category
        if (category != null) {
            StyleAnalytics.logFashionResultSuccess(
                category.name,
                photoManager.styleModel?.type == "premium",
                false
            )
        }
        // A comma-separated list of integers, for example "2,4,8" gives [2, 4, 8]. Each entry is
        // trimmed, and an entry that is not an integer is skipped. A null or empty value falls back to
        // [1, 3, 6, 9].
        val countsConfig: CharSequence? = remoteConfig.rateSaveDone
        generateCounts = if (!countsConfig.isNullOrEmpty()) {
            remoteConfig.rateSaveDone?.split(",")!!.mapNotNull { it.trim().toIntOrNull() }
        } else {
            listOf(1, 3, 6, 9)
        }
        // A locked style takes priority over a missing output; success is logged only when neither
        // applies.
        if (styleLocked) {
            showLockedState()
        } else if (outputPath == null) {
            StyleAnalytics.logFashionResultFailView()
            showFailState()
        } else {
            trackResultSuccessView()
        }
        // Each tick writes the first and last characters of the minute and second strings into
        // four digit views; for example "07" and "45" show 0, 7, 4, 5. When the countdown
        // finishes, or when no countdown should show, the banner is hidden. The timer is tied to
        // this activity's lifecycle.
        if (SaleCountdownTimer.shouldShowCountdown()) {
            val timer = SaleCountdownTimer()
            timer.setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    binding.stats.minuteTens.text = minutesUntilFinish.first().toString()
                    binding.stats.minuteOnes.text = minutesUntilFinish.last().toString()
                    binding.stats.secondTens.text = secondsUntilFinish.first().toString()
                    binding.stats.secondOnes.text = secondsUntilFinish.last().toString()
                }

                override fun onFinish() {
                    binding.stats.clRoot.visibility = View.GONE
                }
            })
            timer.attachLifecycle(lifecycle)
            timer.startCountDown()
            binding.stats.clRoot.applyGradientBackground(gradientColors)
        } else {
            binding.stats.clRoot.visibility = View.GONE
        }
    }


    /**
     * Re-measures the premium page and rebinds every pager page. The next step depends on the
     * style: a premium style only hides ads for premium users; a pending quality save is done now
     * and opens the save-success screen; otherwise the list is refreshed and the ad container
     * hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAfterUnlock() {
        refreshPagerHeight()
        binding.viewPager.adapter?.notifyDataSetChanged()
        val model = viewModel.getCurrentStyle()
        if (model?.type == "premium") {
            refreshAdsVisibility()
        } else if (needsGeneration) {
            showSavingDialog()
            generatePhotoThen {
                Navigator.getInstance().openSaveSuccess(this, resultUri, false)
            }
        } else {
            styleAdapter?.refresh()
            binding.adContainer.visibility = View.GONE
        }
    }

    /**
     * Acts only while tab 1 is current. Non-premium users get the unlock dialog, which either goes
     * home or opens the paywall. Premium users see the exit dialog when an output exists but has
     * not been saved, and go home otherwise.
     */
    private fun handleExit() {
        if (binding.viewPager.currentItem == 1) {
            if (!PremiumGate.getInstance().isPremium()) {
                AnalyticsLogger.logEvent("result_iap_lock_exit_click")

                val originalPath = viewModel.resultFlow.value.imagePath
                val resultPath = viewModel.secondaryStateFlow.value.imagePath
                val localPath = outputPath
                val watermarkPath = viewModel.tertiaryStateFlow.value.imagePath

                UnlockDialog(
                    this@UsGeneratePremiumResultActivity,
                    onLoseIt = {
                        AnalyticsLogger.logEvent("result_iap_lock_pop_up_lose_it_click")
                        lifecycleScope.launch {
                            goHome()
                        }
                    },
                    onUnlock = {
                        viewModel.getCurrentStyle()?.let { StyleEvents.trackIapLockPopupTryFree(it) }
                        showPaywall()
                    }
                ).show()
            } else {
                if (outputPath != null && !hasGenerated) {
                    showExitDialog()
                } else {
                    goHome()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.backIcon.setOnClickListener {
            AnalyticsLogger.logEvent("result_exit_click")
            handleExit()
        }
        // Tabs drive the pager directly, because swiping is turned off in onCreate.
        refreshStyleAdapter()
        // Swallow clicks while the saving overlay is shown
        binding.sectionThreeLayout.setOnClickListener {
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    binding.viewPager.currentItem = tab.position
                    // adsEnabled is cleared only for premium users landing on tab 1.
                    if (tab.position == 1 && adsEnabled && PremiumGate.getInstance().isPremium()) adsEnabled = false
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Does nothing for non-premium users, so the ad container stays as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdsVisibility() {
        if (PremiumGate.getInstance().isPremium()) {
            styleAdapter?.refresh()
            binding.adContainer.visibility = View.GONE
        }
    }

    /**
     * A purchase applies the pending premium refresh and then follows the same unlock path as
     * premiumLauncher. Error, cancel and restore only log and record that the paywall closed.
     */
    private fun setupPaywallLauncher() {
        paywallActivityLauncher = PaywallActivityLauncher(this, object : PaywallResultHandler {
            override fun onActivityResult(result: PaywallResult) {
                when (result) {
                    is PaywallResult.Purchased -> {
                        PremiumGate.getInstance().applyPendingRefresh()
                        if (binding.viewPager.currentItem == 1) adsEnabled = false
                        AnalyticsLogger.logEvent("screen_generate_result_pop_up_unlock")
                        refreshAfterUnlock()
                    }

                    is PaywallResult.Error -> {
                        Log.e(logTag, "onActivityResult: error ${result.error}")
                        AppAnalytics.getInstance().logPaywallClosed()
                    }

                    is PaywallResult.Cancelled -> {
                        Log.d(logTag, "onActivityResult: cancelled")
                        AppAnalytics.getInstance().logPaywallClosed()
                    }

                    is PaywallResult.Restored -> {
                        Log.d(logTag, "onActivityResult: restored")
                        AppAnalytics.getInstance().logPaywallClosed()
                    }
                }
            }
        })
    }

    /**
     * These extras tell the picker that this is a regeneration from the result screen; its return
     * is handled by regenerateLauncher.
     */
    private fun launchRegenerate() {
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        intent.putExtras(
            bundleOf(
                "REGENERATE_WITH_OTHER_STYLE" to true,
                "from_screen" to "result"
            )
        )
        regenerateLauncher.launch(intent)
    }

    /**
     * Opens home without finishing this activity.
     */
    internal fun goHome() {
        Navigator.getInstance().openHome(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate, so it exists before
        // any later setup touches it.
        binding = MainTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setBackVisible(true)
        super.onCreate(savedInstanceState)

        // Registered first so that any later path reaching showPaywall finds the launcher
        // assigned.
        setupPaywallLauncher()
        // Must come before readArguments, which copies outputPath into the selected photo item.
        outputPath = PhotoManager.instance.outputPath
        readArguments()
        setupResultScreen()
        setupStyleAdapter()
        setupMoreStyleButton()

        pagerAdapter = FragmentStateListAdapter(this)
        val resultArgs = bundleOf(
            "isStyleLocked" to styleLocked,
            "ratio_size" to ratio,
            "ORIGINAL_PATH" to viewModel.resultFlow.value.imagePath,
        ).apply {
            errorCode?.let { putInt("key_error_code_generate", it) }
        }
        // The fragment reports retries back to the view model and replaces selectedPhotoItem when
        // a photo is ready, which is the item generatePhotoThen saves.
        val newPremiumResultFragment = PremiumResultFragment.newInstance(resultArgs).apply {
            listener = (object : PremiumResultListener {
                override fun onResultStatus(status: Int) {
                    viewModel.retryGeneration(this@UsGeneratePremiumResultActivity, status)
                }

                override fun onPhotoResultReady(item: ItemPhotoResult) {
                    viewModel.selectedPhotoItem = (item)
                }
            })
        }
        premiumResultFragment = newPremiumResultFragment

        // When the preference is true, tab 1 gets the locked layout and is disabled, and the pager
        // holds only the premium fragment.
        if (!!AppPreferences.getInstance().isPremiumStyleFlowNew) {
            binding.tabLayout.getTabAt(1)?.setCustomView(LayoutIds.tabPremiumLocked)
            binding.tabLayout.getTabAt(1)?.view?.isEnabled = false
            pagerAdapter?.setFragments(listOf(premiumResultFragment!!))
        }

        binding.viewPager.adapter = pagerAdapter
        // The offscreen limit equals the page count, so every page stays alive.
        binding.viewPager.offscreenPageLimit = pagerAdapter!!.itemCount
        binding.viewPager.isUserInputEnabled = false
        // Selecting a UsResultImageFragment page with a current style starts the first generation,
        // unless one is already pending. Pending is set before launching so that repeated
        // selections do not start another. The pager height is re-measured on every selection.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val pageFragment = pagerAdapter?.getFragmentOrNull(position)
                val model = viewModel.getCurrentStyle()
                if (pageFragment != null && model != null && pageFragment is UsResultImageFragment &&
                    !viewModel.isPendingState()
                ) {
                    viewModel.setPending(true)
                    lifecycleScope.launch { viewModel.generateFirstItem(this@UsGeneratePremiumResultActivity) }
                }
                refreshPagerHeight()
            }
        })

        // Analytics: ai_generate_result
        val resultParams = Bundle()
        // The same name is logged as both style and original_style, and image_input is always
        // "Yes". nameStyle keeps the name for showRatioPreview.
        val model = viewModel.getCurrentStyle()
        if (model != null) {
            val name = model.name
            resultParams.putString("style", name)
            resultParams.putString("original_style", name)
            nameStyle = name ?: ""
        }

        resultParams.putString("image_input", "Yes")
        AnalyticsLogger.logEventWithBundle("ai_generate_result", resultParams)

        setupListeners()
        if (outputPath != null)
            setupGenerateStyleOther()
    }

    override fun onBackPressed() {
        // Back is ignored while the saving overlay is visible; otherwise it behaves like the back
        // icon. super is not called, so the activity does not finish by default.
        if (binding.sectionThreeLayout.visibility != View.VISIBLE) {
            handleExit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so a purchase made elsewhere hides ads here.
        refreshAdsVisibility()
    }

    /**
     * Opens the subscription screen. Subscription-button triggers are passed as the
     * sub_from value; any other trigger is treated as a popup trigger.
     */
    fun openSubscriptionFrom(triggerSubFrom: String, triggerPopupSubFrom: String) {
        popupSubFrom = triggerPopupSubFrom
        // The five listed triggers are passed as subFrom; any other trigger is passed as the popup
        // value with an empty subFrom.
        when (triggerSubFrom) {
            "TRIGGER_AT_WATERMARK",
            "TRIGGER_AT_DOWNLOAD_QUALITY_PHOTO",
            "TRIGGER_AT_DOWNLOAD_QUALITY_VIDEO",
            "TRIGGER_AT_TRY_FREE_RESULT",
            "TRIGGER_AT_TRY_FREE_POPUP_RESULT" -> launchSubscription(triggerSubFrom, "")

            else -> launchSubscription("", triggerSubFrom)
        }
    }

    private fun launchSubscription(subFrom: String, popupSubFrom: String) {
        val intent: Intent = Navigator.getInstance().createPaywallIntent(this, subFrom)
        premiumLauncher.launch(intent)
    }

    /**
     * Starts the loading screen with an empty prompt and PURCHASED set, and finishes this one.
     */
    private fun openPurchasedResult() {
        val intent = Navigator.getInstance().createGenerateLoadingIntent(this)
        intent.putExtra("PROMPT", "")
        intent.putExtra("PURCHASED", true)
        startActivity(intent)
        finish()
    }

    /**
     * Saves the selected photo at size 1024, with both watermark flags set to !isPremium. On
     * success the callback marks the photo as generated, stores the Uri, increments the usage
     * counter, dismisses the saving dialog and runs onSuccess. needsGeneration is cleared as soon
     * as the save is requested.
     */
    private fun generatePhotoThen(onSuccess: () -> Unit) {
        val isPremium = PremiumGate.getInstance().isPremium()
        val generatePath = viewModel.selectedPhotoItem.generatePath
        if (generatePath != null) {
            val requester = DrawableIds.tagProduct
            viewModel.saveToGallery(
                context = this,
                path = generatePath,
                size = 1024,
                bool = !isPremium,
                onResult = { _, uri ->
                    hasGenerated = true
                    resultUri = uri
                    val counter = UsageCounter(this)
                    counter.count = counter.count + 1
                    savingDialog?.dismiss()
                    onSuccess()
                },
                resDrawable = requester,
                removeWaterMark = !isPremium
            )
        }
        needsGeneration = false
    }

    /**
     * Schedules the download notification through NotificationScheduler.
     */
    private fun showNotificationDownload() {
        NotificationScheduler.create(this)
            .scheduleNotification("NOTIFICATION_DOWNLOAD")
    }

    /**
     * Logs the fail view with errorCode for the current style and hides the tab row.
     */
    private fun showFailState() {
        viewModel.getCurrentStyle()?.let { StyleAnalytics.logStyleEvent(it, "result_fail_view", errorCode) }
        binding.tabLayout.visibility = View.GONE
    }

    fun changePhoto() {
        AnalyticsLogger.logEvent("result_change_photo_click")
        // The current style is stored so that the picker flow keeps it.
        PhotoManager.instance.styleModel = viewModel.getCurrentStyle()
        openPickPhoto()
    }

    /**
     * needsGeneration becomes true only when quality is requested for a premium style. The method
     * then tries the save and schedules the download notification.
     */
    fun onGenerationFinished(quality: Boolean) {
        val tier = viewModel.getCurrentStyle()
        lifecycleScope.launch {
            needsGeneration = quality && tier?.type == "premium"
            downloadBestQuality()
            showNotificationDownload()
        }
    }

    fun onTryFreeClicked() {
        // Logs the try-free tap for the current style, if any, before opening the paywall.
        viewModel.getCurrentStyle()?.let { StyleEvents.trackIapLockTryFree(it) }
        showPaywall()
    }

}
