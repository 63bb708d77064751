/*
 * Shows a generated image at an aspect ratio taken from the intent and lets the user save it
 * through the view model behind an interstitial ad. Startup reads the extras, preloads the
 * interstitial and logs a view event; view setup applies the ratio and loads the image. A download
 * tap runs downloadPhoto, then checkPurchaseThenDownload, executeDownload and exportResult, whose
 * success callback records the URI and opens the save-success screen. The watermarkRemoved flag is
 * set after a reward-ad dialog and read at export time. Back presses check aiPath and downloaded
 * to choose between an exit dialog and the home screen.
 */
package com.elrino.artimindchatbox.classes.india.result

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.analytics.StyleAnalytics
import dalritro.bitmap.RxBindings
import dalritro.bitmap.UsageCounter
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.loadLocalFile as loadImageFromPath
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PlayerControlsBinding
import app.dialogs.ExitDialog
import app.dialogs.ResultBottomSheet
import app.editor.state.PhotoManager
import app.generate.result.GenerateResultViewModel
import kotlinx.coroutines.launch
import dialog.LoadingDialog
import app.billing.Navigator
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import reward.RewardAdDialog
import app.core.LabelIds

/**
 * Result screen for a generated image with watermark removal and download.
 */
@AndroidEntryPoint
class InResultVideoUnavailableActivity : Hilt_InResultVideoUnavailableActivity() {
    private var loadingDialog: LoadingDialog? = null
    private val viewModel: GenerateResultViewModel by viewModels()

    private var aiPath: String? = null
    /**
     * Passed straight to ConstraintSet.setDimensionRatio for the avatar; loadIntentExtras falls
     * back to this same value.
     */
    private var ratioSize: String = "W, 1:1"
    /**
     * Becomes true only after a successful export, which stops the back press from showing the
     * exit dialog.
     */
    private var downloaded = false
    private var resultUri: Uri? = null
    private var shouldRefresh: Boolean = false
    /**
     * Set only by removeWatermark; once true, exportResult passes showAds as false even for
     * non-premium users.
     */
    private var watermarkRemoved: Boolean = false
    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_RESULT_VIDEO_UNAVAILABLE_IN

    override fun initData() {
        super.initData()
        loadIntentExtras()
        registerPurchaseListener()
        trackResultSuccess()
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.thumbnail.setOnClickListener { onWatermarkRemoveClick(it) }
        binding.icon.setOnClickListener{onWatermarkCloseClick(it)}
        binding.arrow.setOnClickListener { onInfoClick(it) }
        // throttleFirst keeps only the first tap of a rapid burst, so repeated taps do not start
        // several downloads; the subscription is held in compositeDisposable.
        RxBindings.addTo(
            RxBindings.throttleFirst(RxBindings.clicks(binding.actionButton)).subscribe { onDownloadTapped(it) },
            compositeDisposable,
        )
        binding.badge.setOnClickListener { onBackButtonClick(it) }

        // The callback is created enabled, so system back goes through handleBackPress instead of
        // the default finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressedCallback()
                }
            },
        )
    }
    override fun onResume() {
        super.onResume()
        // Hides the watermark group on each resume while premium, which covers a premium change
        // made while this screen was in the background.
        showWatermarkIfNeeded()
    }

    override fun setupViews() {
        super.setupViews()
        super.setStatusBarTransparent(true)
        // Non-premium users see the watermark group until a reward dialog completes.
        binding.group.visibility = if (isPremium()) View.GONE else View.VISIBLE
        applyResultImageLayout()
        loadResultImage()
        setupDownloadButton()
    }

    private fun loadIntentExtras() {
        aiPath = intent.getStringExtra("AI_PATH_EXTRA")
        ratioSize = intent.getStringExtra("ratio_size") ?: "W, 1:1"
    }

    private fun trackResultSuccess() {
        viewModel.getCurrentStyle()?.let { StyleAnalytics.logStyleEvent(it, "result_success_view") }
    }

    private fun applyResultImageLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        // With the default "W, 1:1" the avatar is laid out square.
        constraintSet.setDimensionRatio(binding.avatar.id, ratioSize)
        constraintSet.applyTo(binding.contentLayout)
    }

    private fun loadResultImage() {
        // A null path leaves the avatar empty, and executeDownload will later do nothing.
        aiPath?.let { path ->
            binding.avatar.loadImageFromPath(path)
        }
    }

    private fun setupDownloadButton() {
        val appPreferences = AppPreferences.getInstance()
        val canDownloadForFree = appPreferences.isArtPhotoDownEligible()
        // The free-download icon is set only for non-premium users who are eligible; the button
        // text is set in every case.
        if (!isPremium() && canDownloadForFree) {
            binding.actionButton.setIconResource(DrawableIds.ic_download_free)
        }
        binding.actionButton.text = getString(ResourceIds2.download)
    }

    private fun onWatermarkRemoveClick(view: View?) {
        // The watermark is hidden only from the dialog's onNext; cancelling leaves the group
        // visible and watermarkRemoved false.
        showRewardGate {
            removeWatermark()
            binding.group.visibility = View.GONE
        }
    }

    private fun onWatermarkCloseClick(view: View?) {
        showRewardGate {
            removeWatermark()
            binding.group.visibility = View.GONE
        }
    }

    private fun onInfoClick(view: View?) {
        showRenameDialog()
    }

    private fun onDownloadTapped(it: Unit) {
        downloadPhoto(isClick = true)
    }

    private fun onBackButtonClick(it: View) {
        // Sends the badge tap through the dispatcher so it reaches the same callback as system
        // back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handleBackPressedCallback() {
        handleBackPress()
    }

    private fun handleBackPress() {
        // With a path and no successful save yet, the exit dialog appears; with no path, or after
        // a save, the home screen opens directly.
        if (aiPath != null && !downloaded) {
            showSaveOrExitDialog()
        } else {
            openNextScreen()
        }
    }

    private fun showSaveOrExitDialog() {
        ExitDialog(
            this,
            onExitResult = { openNextScreen() },
            onSave = {
                AnalyticsLogger.logEvent("result_save_click")
                if (aiPath != null) checkPurchaseThenDownload()
            },
        ).show()
    }

    private fun openNextScreen() {
        Navigator.instance.openHome(this)
    }

    private fun openCreateScreen() {
        val intent = Navigator.instance.createGenerateLoadingIntent(this)
        intent.putExtra("PROMPT", "")
        intent.putExtra("PURCHASED", isPremium())
        startActivity(intent)
        // Finishing removes this result screen, so back from the create flow does not return here.
        finish()
    }

    private fun downloadPhoto(isClick: Boolean = false) {
        val model = viewModel.getCurrentStyle()
        // The click event is only tracked when a style is selected
        if (isClick && model != null) {
            lifecycleScope.launch {
                val params = getGeneratedStyleInfoForTrackingEvent()
                AnalyticsLogger.logEventWithBundle("result_photo_download_click", params)
            }
        }
        checkPurchaseThenDownload()
    }

    private fun checkPurchaseThenDownload() {
        // The download runs only from the interstitial's completion callback.
        AdDisplayManager.getInstance().showInterstitialAd(this) {
            executeDownload()
        }
    }

    private fun executeDownload() {
        // The event is logged in a coroutine, so it does not hold up the download and is still
        // logged when aiPath is null.
        lifecycleScope.launch {
            val params = getGeneratedStyleInfoForTrackingEvent()
            AnalyticsLogger.logEventWithBundle("result_download_full_hd_click", params)
        }
        if (aiPath == null) return

        showLoadingDialog()
        exportResult {
            showResultPreview()
        }
    }

    private fun showResultPreview() {
        Navigator.instance.openSaveSuccess(this, resultUri, false)
    }

    private fun showLoadingDialog() {
        // The dialog is created once and reused; exportResult's completion callback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, getString(LabelIds.loadingMessage))
        }
        loadingDialog?.show()
    }

    private fun showRenameDialog() {
        // Falls back to an empty name when no style is selected.
        val currentName = viewModel.getCurrentStyle()?.name ?: ""
        ResultBottomSheet(
            this,
            currentName,
            ratioSize,
            { onRenameConfirmed() },
        ).show()
    }

    private fun onRenameConfirmed() {
        // The style is stored in PhotoManager before the create screen is opened.
        PhotoManager.instance.styleModel = viewModel.getCurrentStyle()
        openCreateScreen()
    }

    private fun removeWatermark() {
        watermarkRemoved = true
        lifecycleScope.launch {
            val params = getGeneratedStyleInfoForTrackingEvent()
            AnalyticsLogger.logEventWithBundle("result_watermark_remove_click", params)
        }
    }

    private fun showRewardGate(onNext: () -> Unit) {
        RewardAdDialog(
            this,
            onCancel = {
            },
            onNext = { onNext() }
        ).show()
    }

    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        // With no style selected, the event is logged with an empty bundle.
        val model = viewModel.getCurrentStyle() ?: return Bundle()
        val styleDetail = viewModel.fetchStyleDetail(model)
        return bundleOf(
            "style_name" to model.name,
            "category_name" to styleDetail?.name,
            "ad_style" to (if (model.type == "free") "no" else "yes"),
            "ratio_size" to AnalyticsLogger.getRatioLabel(PhotoManager.instance.ratio),
        )
    }

    private fun registerPurchaseListener() {
        AdDisplayManager.getInstance().preloadInterstitialAd(this)
    }

    private fun showWatermarkIfNeeded() {
        if (isPremium()) {
            binding.group.visibility = View.GONE
        }
    }

    private fun isPremium(): Boolean {
        return AppConfig.getInstance().isPremium()
    }

    private fun exportResult(onSuccess: () -> Unit) {
        aiPath ?: return
        // Example: non-premium without removal gives showAds true and rewardedAd true; non-premium
        // after removal gives false and true; premium gives false and false.
        val willRemoveTextWatermark = !isPremium() && !watermarkRemoved
        val showFooterWatermarkBadge = !isPremium()
        viewModel.downloadImage(
            this,
            aiPath!!,
            1024,
            showAds = willRemoveTextWatermark,
            onComplete = { isSuccess, uri ->
                loadingDialog?.dismiss()
                if (isSuccess) {
                    downloaded = true
                    resultUri = uri
                    // The usage count goes up by one for each successful save.
                    UsageCounter(this).apply { count++ }
                    onSuccess()
                }
            },
            watermarkResId = DrawableIds.ic_watermark,
            rewardedAd = showFooterWatermarkBadge,
        )
        shouldRefresh = false
    }
}
