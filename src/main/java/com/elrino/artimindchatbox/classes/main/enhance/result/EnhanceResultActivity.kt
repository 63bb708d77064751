/*
 * Displays an enhanced photo next to its original in a slider and lets the user save it,
 * regenerate it or leave. The view model reads the paths from the intent and supplies bitmaps, the
 * ratio and the save operation. An empty result path switches the screen to a header with
 * regenerate actions. Saving goes through an interstitial ad first. Back presses are routed to an
 * exit dialog, which either finishes or offers saving again.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.analytics.EnhanceEvents
import app.billing.PremiumGate
import app.synevan.utils.ToastHelper
import resources.R
import app.ui.binding.EnhanceScreenBinding
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.artimindchatbox.classes.main.enhance.savesuccess.EnhanceSaveSuccessfullyActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import dialog.LoadingDialog
import billing.AppConfig

@AndroidEntryPoint
class EnhanceResultActivity(
    override val layoutId: Int = R.layout.activity_result_enhance
) :
    Hilt_EnhanceResultActivity(), CoroutineScope by MainScope() {
    private val viewModel: ResultEnhanceViewModel by viewModels()

    /**
     * readIntentExtras must run first, because incrementUsageCount and showAdIfNeeded both branch
     * on isResultPathBlank. A blank result preloads the open ad and leaves the count unchanged. A
     * real result increments the count and skips the preload.
     */
    override fun initData() {
        super.initData()
        setFullScreen(true)
        viewModel.readIntentExtras(intent)
        incrementUsageCount()
        showAdIfNeeded()
    }

    override fun bindListeners() {
        super.bindListeners()
        // The pair's first and second bitmaps are passed to the slider in that order.
        viewModel.resultBitmaps.observe(this) {
            binding.slider.setBitmaps(it.first, it.second)
        }
        binding.layout.setOnClickListener {
            AdDisplayManager.getInstance().showInterstitialAd(this) {
                saveEnhancedImage(true)
            }
        }
        // This goes through the dispatcher, so the callback registered in onSetupDialog shows the
        // exit dialog instead of closing directly.
        binding.image.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The open ad is shown before the enhance request is sent. The view is then refreshed from
        // the ad's callback, not directly here.
        binding.header.icon.setOnClickListener {
            EnhanceEvents.trackEnhancePregenGenerateClick()
            showAdThenRefresh()
            viewModel.requestApiEnhanceImage()
        }
        // Replaces this screen with the loading screen, passing the original path and the ratio.
        binding.header.button.setOnClickListener {
            EnhanceEvents.trackEnhancePregenGenerateClick()
            EnhanceLoadingActivity.start(
                this,
                viewModel.originalPath,
                viewModel.resultRatio
            )
            finish()
        }
    }

    /**
     * The top icon is recomputed on every resume, so it follows the current premium and
     * eligibility values.
     */
    override fun onResume() {
        super.onResume()
        updateStandardIconVisibility()
    }

    override fun onSetupDialog() {
        super.onSetupDialog()
        EnhanceEvents.trackEnhanceResultView()
        AdDisplayManager.getInstance().preloadInterstitialAd(this)
        shouldShowRewardFlow()
        updateViewVisibility()
        setupSlider()
        updateStandardIconVisibility()
        // Enabled from the start, so every back press, including the image tap, leads to
        // showExitDialog.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    /**
     * If isEnhancing is true, the current screen is refreshed and counted as another use.
     * Otherwise it hands off to the loading screen and finishes.
     */
    private fun showResultOrLoading() {
        val isExecutable = viewModel.isEnhancing
        if (isExecutable) {
            updateViewVisibility()
            setupSlider()
            incrementUsageCount()
        } else {
            EnhanceLoadingActivity.start(
                this,
                viewModel.originalPath,
                viewModel.resultRatio
            )
            finish()
        }
    }


    private fun updateStandardIconVisibility() {
        binding.icon.visibility = if (shouldShowRewardIcon()) View.VISIBLE else View.GONE
    }

    private fun setupSlider() {
        // A blank result path leaves the slider without a ratio or an image load.
        if (viewModel.isResultPathBlank) {
            return
        }
        binding.slider.setRatio(viewModel.resultRatio)
        viewModel.loadImageAsync(this)
    }

    /**
     * With a blank result, only the header is shown; with a result, only the layout and slider
     * are. The header icon and button are never visible together. A free user eligible for
     * regeneration sees the icon; a subscriber, or anyone not eligible, sees the button.
     */
    private fun updateViewVisibility() {
        return binding.run {
            val isResultBlank = viewModel.isResultPathBlank
            layout.visibility = if (isResultBlank) View.GONE else View.VISIBLE
            slider.visibility = if (isResultBlank) View.GONE else View.VISIBLE
            header.root.visibility = if (isResultBlank) View.VISIBLE else View.GONE
            header.icon.visibility =
                if (isSubscribed() || !shouldShowRegen()) View.GONE else View.VISIBLE
            header.button.visibility =
                if (isSubscribed() || !shouldShowRegen()) View.VISIBLE else View.GONE

        }
    }

    private fun shouldShowRewardIcon(): Boolean {
        return AppPreferences.getInstance()
            .isEnhanceDownRewardEligible() && !AppConfig.getInstance().isPremium()
    }

    private fun shouldShowRegen(): Boolean {
        return AppPreferences.getInstance().isEnhanceGenRewardEligible()
    }

    private fun showAdThenRefresh() {
        // The callback is wrapped in runOnUiThread, so view updates and activity starts run on the
        // main thread.
        AdDisplayManager.getInstance().showOpenAd(this) {
            runOnUiThread {
                showResultOrLoading()
            }
        }
    }

    private fun showExitDialog() {
        // With nothing to save, or after a download was already requested, back simply finishes.
        if (viewModel.wasDownloadRequested || viewModel.isResultPathBlank) {
            finish()
        } else {
            if (shouldShowRewardFlow()) {
                ActionDialog()
                    .setOnNegativeButtonClick { finish() }
                    .showDialog(supportFragmentManager)
            } else {
                // Here the positive action saves through an interstitial, with isFromSlider false,
                // and the negative action finishes.
                EnhanceNativeAdDialog()
                    .setShouldShowRewardIcon(shouldShowRewardIcon())
                    .setShouldShowAdNative(true)
                    .setNativeAdId("ca-app-pub-0000000000000000/0000000000")
                    .setNativeLayoutResId(R.layout.layout_ad_native_advance_filter_dialog)
                    .setOnPositiveClickListener {
                        AdDisplayManager.getInstance().showInterstitialAd(this) {
                            saveEnhancedImage(false)
                        }
                    }
                    .setOnNegativeClickListener {
                        finish()
                    }
                    .showDialog(supportFragmentManager)
            }
        }
    }

    private fun incrementUsageCount() {
        if (viewModel.isResultPathBlank) {
            return
        }
        // Read-modify-write of the stored count; for example, 4 becomes 5.
        AppPreferences.getInstance().apply {
            setEnhanceGenCount(getEnhanceGenCount() + 1)
        }
    }

    private fun isSubscribed(): Boolean {
        return PremiumGate.getInstance().isPremium()
    }

    companion object {
        private fun createIntent(
            context: Context,
            pathPhotoOrigin: String,
            resultPath: String?
        ): Intent {
            // resultPath may be null, and it is stored as a null extra under the result key.
            val intent = Intent(context, EnhanceResultActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "enhance_original_path" to pathPhotoOrigin,
                    "enhance_result_path" to resultPath,
                )
            )
            return intent
        }

        fun start(from: Context, pathPhotoOrigin: String, resultPath: String?) {
            from.startActivity(createIntent(from, pathPhotoOrigin, resultPath))
        }
    }

    private fun shouldShowRewardFlow(): Boolean {
        return AppPreferences.getInstance().isSimpleExitDialogEnabled()
    }

    /**
     * Preloads the open ad while there is no enhanced result yet.
     */
    private fun showAdIfNeeded() {
        if (!viewModel.isResultPathBlank) {
            return
        }

        AdDisplayManager.getInstance().preloadOpenAd(this)
    }

    /**
     * Saves the enhanced image locally, shows a loading dialog during the process,
     * and handles success or failure.
     *
     * @param isFromSlider true when started from the download button, false when started from the exit dialog.
     */
    private fun saveEnhancedImage(isFromSlider: Boolean) {
        // The loading dialog is shown before the suspending save and dismissed on both the success
        // and failure paths. markDownloadPhoto runs whether or not saving returned a slug. When
        // the slug is null, a failure toast is shown instead of opening the success screen.
        lifecycleScope.launch {
            val loadingDialog =
                LoadingDialog(this@EnhanceResultActivity, getString(R.string.saving_photo)).also {
                    it.show()
                }
            val slug = viewModel.saveEnhanceImageToLocal(isFromSlider)
            viewModel.markDownloadPhoto()
            if (slug == null) {
                ToastHelper.show(this@EnhanceResultActivity, R.string.save_photo_failed)
            } else {
                EnhanceSaveSuccessfullyActivity.start(
                    this@EnhanceResultActivity,
                    slug.toString(),
                    viewModel.resultRatio
                )
            }
            loadingDialog.dismiss()
        }
    }
}
