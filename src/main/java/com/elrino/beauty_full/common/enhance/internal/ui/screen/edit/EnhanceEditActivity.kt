/*
 * Runs a photo-enhance screen that loads a source image, asks the view model to generate an
 * enhanced version, and shows the result or a failure. After BaseActivity loads, onLoaded reads
 * the single-feature flag, sets up the optional banner, then starts the flow observers and the
 * listeners. The generate button goes through a reward-ad check, or through genEnhance, which
 * checks the network and then either starts generation or records a failure. Each emission on
 * resultFlow closes the loading dialog and shows either the result or a failure. The approve,
 * report and service-failure actions all read the latest result from resultFlow's replay cache,
 * and the view model's isGenerating and isAdShown flags are shared between the report button,
 * onStart and showResult.
 */
package com.elrino.beauty_full.common.enhance.internal.ui.screen.edit

import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import ads.BannerAdHelper
import analytics8.AnalyticsTracker
import analytics8.EventTimer
import app.base6.BaseActivity
import com.ads.control.helper.banner.params.BannerRequestParam
import app.container.AppContainer
import app.databinding.ContentBinding
import app.dialog4.ContentDialogFragment
import app.dialog4.ContentDialogType
import app.dialog4.LoadingDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dalritro.bitmap.ImagePartFactory as NetworkUtils
import app.core.LabelIds
import app.core.LayoutIds
import analytics9.TimingTracker
import android.widget.Toast
import app.ads4.setDebouncedClickListener as setOnSafeClick
import app.ads4.showTextFadeIn as bindText
import app.ui.util3.sendEmail
import utils.fade
import utils.getCropRect
import utils.loadSized
import enhance.edit.EnhanceEditViewModel

/**
 * layoutResId is returned by getLayoutResId, so BaseActivity inflates ContentBinding from
 * LayoutIds.activityEnhanceEdit unless another id is passed.
 */
class EnhanceEditActivity(private val layoutResId: Int = LayoutIds.activityEnhanceEdit) :
    BaseActivity<ContentBinding>() {
    /**
     * Created on first use through AppContainer.viewModelCreator. Creating bannerHelper reads it,
     * so the view model always exists before the banner helper.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Null when buildEnhanceRequest returns null. onLoaded's null check is the first access, and
     * it hides ctlBanner in that case.
     */
    private val bannerHelper by lazy { createBannerHelper() }
    /**
     * Created by the first showDialogLoadImage and then reused. Both showResult and the failure
     * branch of the result observer close it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * When true, back and close call finish directly instead of showExitAd. The flag is also
     * passed on to recordFullEvent and openLink.
     */
    private var isSingleFeature: Boolean = false

    override fun getLayoutResId(): Int = layoutResId

    override fun onLoaded() {
        super.onLoaded()
        // A missing extra counts as false, so the full flow with the exit step is the default.
        isSingleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
        if (bannerHelper != null) {
            binding.ctlBanner.isVisible = true
            bannerHelper?.setBannerContainer(binding.frAds)
            bannerHelper?.setDisplayState(BannerRequestParam.Request.create())
        } else {
            binding.ctlBanner.isVisible = false
        }
        initObservers()
        setupListeners()
        // If no free enhance is left, the reward ad is offered as soon as the screen loads, not
        // only when the user taps generate.
        if (!viewModel.canEnhanceFree()) viewModel.showRewardAd(WeakReference(this))
    }

    private fun initObservers() {
        // filterNotNull and distinctUntilChanged mean only a new, non-null path triggers a resize,
        // so re-emitting the same path never reloads the bitmap. The same bitmap feeds both views,
        // so the compare toggle starts from identical images.
        viewModel.originPathState.filterNotNull().distinctUntilChanged()
            .onEach { path ->
                viewModel.resizePathInput(context = this, path = path) { bitmap ->
                    binding.cropView.setImageBitmap(bitmap)
                    binding.imgOriginal.setImageBitmap(bitmap)
                }
            }
            .launchIn(lifecycleScope)

        // A null emission counts as a failure. So does any emission that arrives while
        // processing.get() is still true, even a non-null path, which goes to
        // showGenerateFailed(false) rather than showResult.
        viewModel.resultFlow.onEach { result ->
            if (viewModel.processing.get() || result == null) {
                loadingDialog?.close()
                showGenerateFailed(false)
            } else showResult(result)
        }.launchIn(lifecycleScope)
    }

    private fun setupListeners() {
        // Handle back press
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isSingleFeature) finish()
                    else showExitAd()
                }
            },
        )

        // Handle generate
        binding.btnGenerate.setOnClickListener {
            // Marks the start time that startGenerate and genEnhance read with
            // elapsedSince("generate") for time_to_action.
            EventTimer.getOrCreate().markEvent("generate")
            AppContainer.actionConfig.recordError("enhance")
            // Even without the reward gate, genEnhance checks the network and then canEnhanceFree,
            // so it can still end in the reward dialog.
            if (viewModel.shouldShowRewardAd()) showRewardAd()
            else genEnhance()
        }

        // Handle close
        binding.ivClose.setOnClickListener {
            // clearPending runs before either finishing or registering the screen through
            // showExitAd.
            AppContainer.actionConfig.clearPending()
            if (isSingleFeature) this.finish()
            else showExitAd()
        }

        binding.imgApprove.setOnSafeClick {
            // Falls back to the origin path when no result is cached yet, so approving before
            // generation passes the original image as both path and originPath.
            val resultUrl = viewModel.resultFlow.replayCache.firstOrNull()?: viewModel.originPathState.value
            resultUrl?.let { path ->
                val originPath = viewModel.originPathState.value
                AppContainer.actionConfig.recordFullEvent(
                    path,
                    originPath,
                    WeakReference(this@EnhanceEditActivity),
                    "enhance",
                    "",
                    "",
                    "1.2.1-alpha08",
                    isSingleFeature
                )
            }
        }

        // Does nothing until a result exists. Setting isGenerating makes the next onStart, for
        // example on returning from the mail app, show the generating toast once.
        binding.imgReport.setOnClickListener {
            val url = viewModel.resultFlow.replayCache.firstOrNull()
            if (url != null) {
                sendEmail(AppContainer.settings.supportEmail, url,
                    getString(AppContainer.settings.appName) + " - Enhance", AppContainer.settings.fileProviderAuthority)
                viewModel.isGenerating = true
                binding.imgReport.fade(show = false)
            }
        }
        // Holding the compare button shows the original image instead of the result
        binding.imgCompare.setOnTouchListener { v, event ->
            v.performClick()

            when (event.action) {
                // While pressed, the original image replaces the result and the report button is
                // hidden.
                MotionEvent.ACTION_DOWN -> {
                    binding.imgReport.visibility = View.INVISIBLE
                    binding.imgOriginal.visibility = View.VISIBLE
                    binding.cropView.visibility = View.INVISIBLE
                }

                // CANCEL is handled like UP, so an interrupted touch still restores the result
                // view. Returning true consumes every event on this button.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    binding.imgCompare.visibility = View.VISIBLE
                    binding.imgReport.visibility = View.VISIBLE
                    binding.imgOriginal.visibility = View.INVISIBLE
                    binding.cropView.visibility = View.VISIBLE
                }
            }
            true
        }
    }

    /**
     * Called by genEnhance once the network check passes: start generating directly if a free
     * enhance is left, otherwise ask the user to watch a reward ad.
     */
    private fun onGenerateRequested() {
        if (viewModel.canEnhanceFree()) startGenerate()
        else showRewardAd()
    }

    private fun startGenerate() {
        // time_to_action measures from the latest "generate" mark, which is set both by the
        // generate click and by every onStart.
        AnalyticsTracker.track(
            "generate",
            "feature_name" to "enhance",
            "sdk_version" to "1.2.1-alpha08",
            "option" to "",
            "style" to "enhance",
            "time_to_action" to
                EventTimer.getOrCreate().elapsedSince("generate"),
        )

        // Generation is requested before the loading dialog, whose show is posted to
        // lifecycleScope on the main dispatcher.
        viewModel.enhanceImage()
        showDialogLoadImage()
    }

    private fun showAdsDialog(
        isRemoveAds: Boolean,
        type: ContentDialogType,
        onConfirm: () -> Unit,
        onCancel: () -> Unit = {},
    ) {
        // Adapts the two lambdas to ContentDialogFragment.Listener.
        val callback = ResultCallback(onConfirm, onCancel)
        val dialog = ContentDialogFragment.newInstance(isRemoveAds, type, callback)
        dialog.show(supportFragmentManager, null)
    }

    /**
     * A nested rather than inner class, so it holds no implicit reference to the activity,
     * although the lambdas passed in can capture it.
     */
    class ResultCallback(
        private val confirm: () -> Unit,
        private val cancel: () -> Unit,
    ) : ContentDialogFragment.Listener {
        override fun onConfirm() = confirm()

        override fun onCancel() = cancel()
    }

    private fun showDialogLoadImage() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Built once and then reused for later generations.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this@EnhanceEditActivity, getString(LabelIds.loadingMessage))
            }
            loadingDialog?.show()
        }
    }

    private fun showRewardAd() {
        showAdsDialog(
            isRemoveAds = false,
            type = ContentDialogType.ShowAdsReward,
            onConfirm = { onRewardEarned() },
        )
    }

    private fun onRewardEarned() {
        // Confirming the dialog does not generate by itself. The chain is onRewardEarned, then
        // showRewardAdThen on the UI thread, then generateAfterAd in the ad's callback, which
        // calls startGenerate.
        runOnUiThread { showInterstitialAndGenerate() }
    }

    private fun showInterstitialAndGenerate() {
        viewModel.showRewardAdThen(WeakReference(this)) { generateAfterAd() }
    }

    private fun generateAfterAd() = startGenerate()

    private fun showServiceFailureDialog() {
        // Confirm reports the failure and closes the screen, while cancel retries through
        // genEnhance, including its network check.
        showAdsDialog(
            isRemoveAds = true,
            type = ContentDialogType.ServiceFailure,
            onConfirm = { reportServiceFailure() },
            onCancel = ::genEnhance,
        )
    }

    private fun reportServiceFailure() {
        AppContainer.actionConfig.openLink(this,
            viewModel.originPathState.value,
            viewModel.resultFlow.replayCache.firstOrNull(), isSingleFeature)
        // The screen finishes after handing both paths to openLink.
        this.finish()
    }

    private fun createViewModel(): EnhanceEditViewModel {
        return AppContainer.viewModelCreator.createViewModel(this, EnhanceEditViewModel::class.java)
    }

    /**
     * The banner exists only when the view model supplies a request config.
     */
    private fun createBannerHelper(): BannerAdHelper? {
        return viewModel.buildEnhanceRequest()?.let { bannerAd ->
            BannerAdHelper(activity = this, lifecycleOwner = this, adConfig = bannerAd)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both timers restart each time the activity becomes visible again, for example after an
        // ad or the mail app, so time_to_action is measured from the last return.
        EventTimer.getOrCreate().markEvent("generate_result")
        EventTimer.getOrCreate().markEvent("generate")
        // isAdShown limits the toast to once per generating cycle; showResult clears both flags
        // for the next cycle.
        if (viewModel.isGenerating && !viewModel.isAdShown) {
            Toast.makeText(this, getString(LabelIds.generatingNotice), Toast.LENGTH_SHORT).show()
            viewModel.isAdShown = true
        }
    }

    private fun showExitAd() {
        // Does not finish the activity itself; it registers this screen and the origin path as
        // pending with actionConfig.
        AppContainer.actionConfig.setPendingActivity(viewModel.originPathState.value, WeakReference(this))
    }

    private fun showResult(path: String) {
        // Clearing the flags keeps the next onStart from showing the generating toast after a
        // result is shown.
        viewModel.isGenerating = false
        viewModel.isAdShown = false
        loadingDialog?.close()

        binding.imgReport.visibility = View.VISIBLE
        binding.imgCompare.visibility = View.VISIBLE
        binding.imgReport.fade(show = true)
        viewModel.maybeShowInterstitial(WeakReference(this))
        // The button margins are recomputed only once the real image size is known.
        binding.cropView.loadSized(path) { fullW, fullH ->
            updateCompareMargins(fullW, fullH)
        }

        binding.cropView.visibility = View.VISIBLE
        binding.imgOriginal.visibility = View.INVISIBLE
    }

    // Aligns the report and compare buttons with the bottom corners of the displayed image
    private fun updateCompareMargins(fullW: Int, fullH: Int) {
        // The load callback can arrive after the activity is destroyed; returning early avoids
        // touching its views then.
        if (isDestroyed) return
        val (containerW, containerH) = binding.cropView.let { it.width to it.height }
        // When no crop rect is available, the existing margins are kept.
        val flat = binding.cropView.getCropRect(fullW, fullH) ?: return
        // Example: a 1080x1440 container with rect right 1000 and bottom 1300 gives bottomMargin
        // 140 and horizontalMargin 80.
        val bottomMargin = (containerH - flat.bottom).toInt()
        val horizontalMargin = (containerW - flat.right).toInt()

        // The report button gets the inset as marginStart and the compare button as marginEnd, so
        // both sit 80 px in from their side in the example above.
        binding.imgReport.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = horizontalMargin
            this.bottomMargin = bottomMargin
        }
        binding.imgCompare.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = horizontalMargin
            this.bottomMargin = bottomMargin
        }
    }

    private fun genEnhance() {
        // When offline, this logs the generate event, shows the failure text, and records the time
        // since "generate_result" as a no_internet_connection failure.
        if (NetworkUtils.isNetworkAvailable(this)) onGenerateRequested()
        else {
            TimingTracker.instance.markStart("generate_result_time_to_solution")
            AnalyticsTracker.track(
                "generate",
                "feature_name" to "enhance",
                "sdk_version" to "1.2.1-alpha08",
                "option" to "",
                "style" to "enhance",
                "time_to_action" to
                    EventTimer.getOrCreate().elapsedSince("generate"),
            )
            showGenerateFailed(true)
            AppContainer.actionConfig.recordDuration("failed",
                "no_internet_connection",
                EventTimer.getOrCreate().elapsedSince("generate_result"))
        }
    }

    private fun showGenerateFailed(isInternetFailed: Boolean) {
        val content = getString(LabelIds.generateFailed)

        // A network failure only shows the text; it neither opens the service dialog nor changes
        // the failure count.
        if (isInternetFailed) {
            binding.tvGenerateFailed.bindText(content)
            return
        }
        // Once the usage limit is reached, the failure is shown as the service-failure dialog
        // instead of text, and the count is left unchanged.
        if (viewModel.isUsageLimitReached()) {
            showServiceFailureDialog()
        } else {
            binding.tvGenerateFailed.bindText(content)
            val prefs = AppContainer.serviceRegistry.storage
            // Each non-network failure below the limit adds one to the stored count, for example 2
            // becomes 3.
            prefs.setNumberGenFailureCount(prefs.numberGenFailureCount + 1)
        }
    }
}
