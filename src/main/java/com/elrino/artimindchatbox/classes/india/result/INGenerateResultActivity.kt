/*
 * Shows the outcome of an image generation in a one-page ViewPager2 holding a ResultPhotoFragment,
 * and from there drives saving, restyling, photo changes and paywall entry. onCreate reads the
 * ratio and error code from the intent first, because the fragment arguments and the choice
 * between the success and fail views depend on them. Saving runs through executeDownload or
 * handleSaveRequest into showRewardedAdThen, which calls the view model's downloadImage and then
 * opens the save-success screen. The fields saved, savedUri, watermarkRemoved and pendingSave
 * carry state between these paths, and watermarkRemoved feeds the showAds flag passed to
 * downloadImage.
 */
package com.elrino.artimindchatbox.classes.india.result

import app.analytics.StyleAnalytics
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.StyleModel
import config.AppConfig
import dalritro.bitmap.UsageCounter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ViewPagerLayoutBinding
import app.dialogs.ChooseStyleDialogFragment
import app.dialogs.ExitDialog
import app.dialogs.ResultBottomSheet
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.iap.PurchaseDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dialog.LoadingDialog
import app.core.LabelIds
import app.billing.Navigator
import photos.FragmentStateListAdapter
import appconfig.RemoteConfig
import app.resources2.DrawableIds
import reward.RewardAdDialog
import app.style.adapter2.StyleSelectAdapter
import app.generate.result.GenerateResultViewModel
import app.generate.result.ResultStatus

@AndroidEntryPoint
open class INGenerateResultActivity : Hilt_INGenerateResultActivity() {

    private val viewModel: GenerateResultViewModel by viewModels()
    private lateinit var binding: ViewPagerLayoutBinding

    /**
     * Gates the save prompt in onExitRequested and the save in executeDownload; while null, exit
     * goes straight home and executeDownload does nothing.
     */
    private var imagePath: String? = null
    private var pagerAdapter: FragmentStateListAdapter? = null
    private lateinit var styleAdapter: StyleSelectAdapter

    /**
     * Parsed from remote config in loadCreditLevels; falls back to the built-in list when the
     * remote value is null or empty.
     */
    private lateinit var creditLevels: List<Int>
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set only by removeWatermark; once true, later downloads pass showAds = false.
     */
    private var watermarkRemoved: Boolean = false
    /**
     * Null only when the launching intent carries no extras; otherwise it holds the stored int, or
     * -1 when the key is absent.
     */
    private var errorCode: Int? = null
    private val prefs = RemoteConfig.get()
    /**
     * Selects the save branch in handleSaveRequest and is reset to false by every call to
     * showRewardedAdThen.
     */
    private var pendingSave: Boolean = false
    /**
     * Set once a download completes, so exiting afterwards skips the save confirmation.
     */
    private var saved: Boolean = false
    private var savedUri: Uri? = null
    private var styleName: String = ""
    /**
     * Default used when the intent has no "ratio_size" extra.
     */
    private var ratioSize: String = "W, 1:1"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the fragment bundle is built and before loadCreditLevels, both of which
        // read errorCode and ratioSize.
        readIntentExtras()
        binding = ViewPagerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(true)
        super.onCreate(savedInstanceState)
        loadCreditLevels()
        // The style adapter is created here, before initObservers, whose collector writes into it
        // once the activity is resumed.
        setupStyleList()
        bindRetryListener()
        registerPurchaseListener()
        initObservers()

        pagerAdapter = FragmentStateListAdapter(this)
        val fragment = ResultPhotoFragment.newInstance(
            bundleOf(
                "isStyleLocked" to false,
                "key_error_code_generate" to errorCode,
                "ratio_size" to ratioSize
            )
        )
        pagerAdapter?.setFragments(listOf(fragment))
        binding.viewPager.adapter = pagerAdapter
        // With the single fragment this limit is 1, so the page is kept alive instead of being
        // recreated.
        binding.viewPager.offscreenPageLimit = pagerAdapter!!.getItemCount()
        // Swiping is disabled, so the page changes only from code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = pagerAdapter
                // Looks up the fragment at the selected position; a missing adapter or page yields
                // null and nothing happens.
                val fm = if (adapter != null) adapter.getFragmentOrNull(position) else null
                val currentStyle: StyleModel? = viewModel.getCurrentStyle()
                if (fm != null) {
                    if (currentStyle != null) {
                        // Locks the style once, the first time a result page is shown while a
                        // current style exists.
                        if (fm is ResultPhotoFragment && !viewModel.getStyleLocked()) {
                            viewModel.setStyleLocked(true)
                        }
                    }
                }
            }
        })

        val bundle = Bundle()
        val currentStyle: StyleModel? = viewModel.getCurrentStyle()
        if (currentStyle != null) {
            val name = currentStyle.name
            bundle.putString("style", name)
            bundle.putString("original_style", name)
            // Kept for ResultBottomSheet; a null style name becomes an empty string.
            styleName = name ?: ""
        }
        bundle.putString("image_input", "Yes")
        // Both "style" and "original_style" carry the same name at this point.
        AnalyticsLogger.logEventWithBundle("ai_generate_result", bundle)
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        refreshStylesOnResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        binding.actionBackImage.setOnClickListener {
            AnalyticsLogger.logEvent("result_exit_click")
            onExitRequested()
        }

        refreshStyleList()
        // Swallow clicks so they don't reach the views underneath
        binding.constraintLayout6.setOnClickListener { }
        binding.textView4.setOnClickListener { }
    }


    override fun onBackPressed() {
        // Back is ignored while the saving overlay is visible
        if (binding.constraintLayout6.visibility != View.VISIBLE) {
            onExitRequested()
        }
    }


    private fun onExitRequested() {
        // Unsaved output triggers the confirmation dialog; with no image or after a completed
        // save, exit goes directly home.
        if (imagePath != null && !saved) {
            showSaveConfirmDialog()
        } else {
            openHomeScreen()
        }
    }

    private var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (AppConfig.getInstance().isPurchased()) {
                AnalyticsLogger.logEvent("screen_generate_result_pop_up_unlock")
                this@INGenerateResultActivity.handleSaveRequest()
            } else if (result.resultCode == 0) {
                if (!AppPreferences.getInstance().getSubConvertUiIndia()) {
                    val prompt = this@INGenerateResultActivity.prompt
                    PurchaseDialog(
                        this@INGenerateResultActivity, { this@INGenerateResultActivity.handleSaveRequest() }, {}, {}, prompt
                    ).showIfEligible()
                }
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshStylesOnResume() {
        // Only purchased users get a refresh, so items shown as locked before purchase are redrawn
        // as unlocked.
        if (AppConfig.getInstance().isPurchased()) {
            if (::styleAdapter.isInitialized) styleAdapter.refresh()
        }
    }

    private fun registerPurchaseListener() {
        // Preloads a native ad for this activity ahead of the showNativeAd calls in the save
        // paths.
        AdDisplayManager.getInstance().preloadNativeAd(this)
    }

    /**
     * Written by launchPurchaseScreen and read when the paywall returns.
     */
    private var prompt: String = ""

    private val regenerateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Whatever the picker returns, this screen hands off to home and closes.
            Navigator.getInstance().openHome(this@INGenerateResultActivity)
            finish()
        }

    private fun showSaveConfirmDialog() {
        // The first callback leaves without saving; the second shows a native ad and then saves.
        ExitDialog(this, { this.openHomeScreen() }, {
            AnalyticsLogger.logEvent("result_save_click")
            if (imagePath != null) {
                AdDisplayManager.getInstance().showNativeAd(this) {
                    this@INGenerateResultActivity.executeDownload()
                }
            }
        }).show()
    }

    private fun openHomeScreen() {
        Navigator.getInstance().openHome(this)
    }

    private fun refreshStyleList() {
        if (::styleAdapter.isInitialized) styleAdapter.refresh()
    }

    fun showChooseStyleDialog() {
        AnalyticsLogger.logEvent("ai_result_view_more_style")
        AnalyticsLogger.logEvent("result_more_style_view")
        val dialog = ChooseStyleDialogFragment()
        // A picked style is logged with its category when one exists, the dialog is closed, and
        // the picker flow for regeneration starts.
        dialog.setOnStyleSelected { style, position ->
            StyleAnalytics.logStyleClick(style)
            val styleBundle = Bundle()
            styleBundle.putString("template_name", style.name)
            if (PhotoManager.instance.category != null) {
                val category = PhotoManager.instance.category
                styleBundle.putString("category_name", category?.name)
            }
            AnalyticsLogger.logEventWithBundle("result_more_style_click", styleBundle)
            dialog.dismiss()
            applyStyle(style)
        }
        dialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
    }

    private fun applyStyle(style: StyleModel) {
        regenerateWithStyle(style)
    }

    private fun setupStyleList() {
        styleAdapter = StyleSelectAdapter(
            this, { item, position ->
                val styleBundle = Bundle()
                styleBundle.putString("template_name", item.name)
                if (PhotoManager.instance.category != null) {
                    val category = PhotoManager.instance.category
                    styleBundle.putString("category_name", category?.name)
                }
                val type = item.type
                // Only type "free" maps to "no"; any other type, including null, is logged as
                // "yes".
                styleBundle.putString("ad_style", if (type == "free") "no" else "yes")
                AnalyticsLogger.logEventWithBundle("result_create_more", styleBundle)
                StyleAnalytics.logStyleClick(item)
                applyStyle(item)
            }
        )
        binding.recyclerView.adapter = styleAdapter
        // Seeds the list with the current state; later updates arrive through initObservers.
        styleAdapter.setStyles(this.viewModel.uiState.value.listStyle)
    }

    fun showWatermarkDialog(next: () -> Unit) {
        // The second callback runs next and then sets the watermark flag.
        RewardAdDialog(this, {}, {
            next()
            this@INGenerateResultActivity.removeWatermark()
        }).show()
    }

    private fun removeWatermark() {
        this.watermarkRemoved = true
        lifecycleScope.launch {
            // Runs in a coroutine because buildTrackingParams suspends on fetchStyleDetail.
            val tracking = buildTrackingParams()
            AnalyticsLogger.logEventWithBundle(
                "result_watermark_remove_click",
                tracking
            )
        }
    }

    fun onChangePhotoClick() {
        AnalyticsLogger.logEvent("result_change_photo_click")
        // Hands the current style to the shared PhotoManager so the picker screen can reuse it.
        PhotoManager.instance.styleModel = this.viewModel.getCurrentStyle()
        openChangePhotoScreen()
    }

    private fun openChangePhotoScreen() {
        PhotoManager.instance.screen = EditorScreen.RESULT
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        startActivity(intent)
    }

    fun onUnlockPremiumClick() {
        AnalyticsLogger.logEvent("result_iap_lock_tryfree_click")
        launchPurchaseScreen(
            "screen_result_premium_btn",
            "popup_sub_screen_result_btn_unlock_result"
        )
    }

    private fun launchPurchaseScreen(triggerTag: String, source: String) {
        // Remembered so pickerLauncher can pass it to PurchaseDialog if the paywall is cancelled.
        prompt = source
        val intent =
            Navigator.getInstance().createPaywallIntent(this, triggerTag)
        pickerLauncher.launch(intent)
    }

    // ----- UI Flow -----

    private fun handleSaveRequest() {
        val currentStyle = viewModel.getCurrentStyle()
        // A premium style sends the user to the subscription screen; otherwise a pending save runs
        // with the save-success extra flag, and failing that only the style list is refreshed.
        if (currentStyle?.type == "premium") {
            navigateHomeAndFinish()
        } else if (pendingSave) {
            showLoadingDialog()
            showRewardedAdThen {
                Navigator.getInstance().openSaveSuccess(this, this.savedUri, false, true)
            }
        } else if (::styleAdapter.isInitialized) {
            styleAdapter.refresh()
        }
    }

    private fun navigateHomeAndFinish() {
        // Despite the name, this opens the subscription screen with an empty prompt and the
        // current purchase state, then closes this activity.
        val intent =
            Navigator.getInstance().createSubscriptionIntent(this, "")
        intent.putExtra("PROMPT", "")
        intent.putExtra("PURCHASED", AppConfig.getInstance().isPurchased())
        startActivity(intent)
        finish()
    }

    fun downloadPhoto(
        isOriginalStyle: Boolean
    ) {
        val style: StyleModel? =
            this.viewModel.getCurrentStyle()
        lifecycleScope.launch {
            // The download event is logged only for the original style with a current style
            // present; the ad and download run either way.
            if (isOriginalStyle && style != null) {
                val tracking = buildTrackingParams()
                AnalyticsLogger.logEventWithBundle(
                    "result_photo_download_click",
                    tracking
                )
            }
        }
        AdDisplayManager.getInstance()
            .showNativeAd(
                this@INGenerateResultActivity) {
                    executeDownload()
                }
    }

    private fun executeDownload() {
        // Logged asynchronously, so the event may be sent after the download has started.
        lifecycleScope.launch {
            val tracking = buildTrackingParams()
            AnalyticsLogger.logEventWithBundle(
                "result_download_full_hd_click",
                tracking
            )
        }
        // Without an image path the loading dialog is not shown and no download starts.
        if (imagePath != null) {
            showLoadingDialog()
            showRewardedAdThen {
                Navigator.getInstance().openSaveSuccess(this, this.savedUri, false)
            }
        }
    }

    private suspend fun buildTrackingParams(): Bundle {
        val currentStyle: StyleModel? =
            viewModel.getCurrentStyle()
        // With no current style the caller logs an empty bundle.
        if (currentStyle == null) return bundleOf()

        val category = viewModel.fetchStyleDetail(currentStyle)
        return bundleOf(
            "style_name" to currentStyle.name,
            "category_name" to category?.name,
            "ad_style" to if (currentStyle.type == "free") "no" else "yes",
            "ratio_size" to AnalyticsLogger.getRatioLabel(PhotoManager.instance.ratio)
        )
    }

    private fun bindRetryListener() {
        binding.actionImage.setOnClickListener {
            showChooseStyleDialog()
        }
    }

    private fun showFailView() {
        trackResultEvent("result_fail_view")
        // The fail view only hides linearLayout; the success view below changes no views.
        binding.linearLayout.visibility = (View.GONE)
    }

    private fun showSuccessView() {
        trackResultEvent("result_success_view")
    }

    fun trackResultEvent(event: String) {
        val style = viewModel.getCurrentStyle()
        // Nothing is logged when the view model has no current style; the error code travels with
        // each event.
        if (style != null) {
            StyleAnalytics.logStyleEvent(style, event, errorCode)
        }
    }

    fun showRegenerateDialog() {
        val dialog = ResultBottomSheet(this, styleName, ratioSize) {
            AnalyticsLogger.logEvent("ai_result_re_gen")
            this@INGenerateResultActivity.trackResultEvent("result_success_regen_click")
            // Stores the style in PhotoManager before leaving, for the screen that is opened next.
            PhotoManager.instance.styleModel = this.viewModel.getCurrentStyle()
            navigateHomeAndFinish()
        }
        dialog.show()
    }

    private fun loadCreditLevels() {
        val stored = prefs.rateSaveDone
        // Remote value is comma-separated integers, e.g. "1,3,6,9" gives [1, 3, 6, 9]. Each entry is
        // trimmed, and a blank or non-numeric entry is skipped. A null or empty value uses the built-in default.
        creditLevels = if (!stored.isNullOrEmpty()) {
            val parts: List<String> =
                prefs.rateSaveDone?.split(",")!!
            parts.mapNotNull { it.trim().toIntOrNull() }
        } else {
            listOf(1, 3, 6, 9)
        }
        // Picks the fail or success path from errorCode; with extras present, a missing key still
        // gives -1 and so the fail path.
        if (errorCode != null) {
            showFailView()
            viewModel.downloadStatus
                .setValue(ResultStatus.ERROR)
        } else {
            showSuccessView()
            viewModel.downloadStatus
                .setValue(ResultStatus.SUCCESS)
        }
    }

    private fun readIntentExtras() {
        val style = intent.extras
        // Both reads use the same extras bundle; a null bundle leaves the ratio at its default and
        // errorCode null.
        ratioSize = style?.getString("ratio_size") ?: "W, 1:1"
        val result = intent.extras

        errorCode = result?.getInt("key_error_code_generate", -1)
    }

    private fun showLoadingDialog() {
        // Created lazily and reused, so repeated saves share one dialog.
        if (loadingDialog == null) {
            loadingDialog =
                LoadingDialog(
                    this, getString(LabelIds.loadingMessage)
                )
        }
        loadingDialog?.show()
    }

    private fun showRewardedAdThen(onRewarded: () -> Unit) {
        val purchased = AppConfig.getInstance().isPurchased()
        // The download reads the output path from PhotoManager, not from imagePath.
        val path = PhotoManager.instance.outputPath
        if (path != null) {
            // Non-purchasers get ads unless the watermark was removed, and a rewarded ad whatever
            // the watermark state; quality is fixed at 1024.
            viewModel.downloadImage(
                context = this,
                imagePath = path,
                quality = 1024,
                showAds = !purchased && !this.watermarkRemoved,
                onComplete = { success: Boolean, uri: Uri? ->
                    saved = true
                    savedUri = uri
                    val counter = UsageCounter(this)
                    counter.setCount(counter.getCount() + 1)
                    if (loadingDialog != null) {
                        loadingDialog!!.dismiss()
                    }
                    onRewarded()
                },
                watermarkResId = DrawableIds.watermark,
                rewardedAd = !purchased
            )
        }
        // Reset right after the call, before onComplete runs, and also when there is no output
        // path.
        pendingSave = false
    }

    private fun regenerateWithStyle(style: StyleModel) {
        PhotoManager.instance.screen = EditorScreen.RESULT
        // The style is selected before the picker opens so the regeneration uses it; the extra
        // below tells the picker that this is a restyle.
        viewModel.selectStyle(style)
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        intent.putExtras(bundleOf("REGENERATE_WITH_OTHER_STYLE" to true))
        regenerateLauncher.launch(intent)
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on each resume; collectLatest drops
            // an update that is superseded before it is applied.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { state ->
                    styleAdapter.setStyles(state.listStyle)
                }
            }
        }
    }

    companion object
}
