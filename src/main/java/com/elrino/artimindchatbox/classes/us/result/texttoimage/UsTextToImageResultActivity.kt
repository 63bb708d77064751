/*
 * Shows the result of a text-to-image generation and handles regenerating, saving, sharing and
 * removing the watermark. The view model holds the result path, prompt and watermark state, and
 * updateViews switches between a regenerate state when no result path exists and a preview state
 * with save and share actions. Saving picks the watermarked or plain file, then either downloads
 * it here behind a progress dialog when isRegionUs is true, or shows an interstitial first and
 * hands off to IndiaTextToImageOnDownloadingActivity. Both routes end by launching the save screen
 * through saveLauncher, and viewModel.isGenerated, set after a successful download, decides
 * whether back asks before leaving.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import admodel.AdContent
import admodel.AdError
import adsdk.AdCallback
import adsdk.AdManager
import app.analytics.TtmAnalytics
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import com.elrino.artimindchatbox.classes.india.result.texttoimage.IndiaTextToImageOnDownloadingActivity
import com.elrino.artimindchatbox.classes.us.loading.LoadingDialogFragment
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.copyToClipboard
import com.elrino.artimindchatbox.utils.gradientColors
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.config.ErrorStrings
import app.core.LabelIds
import dalritro.bitmap.ImagePartFactory
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemPremiumBinding
import app.dialogs.ConfirmDialog
import app.editor.state.PhotoManager
import dialog.LoadingDialog
import app.preview.ContinueDialog
import app.preview.DownloadingDialog
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import reactive.throttled
import share.ShareResultDialog
import app.synevan.utils.ToastHelper

@AndroidEntryPoint
class UsTextToImageResultActivity : Hilt_UsTextToImageResultActivity() {

    private val viewModel: TextToImageViewModel by viewModels()

    /**
     * Created on first use by showLoadingDialog and reused after that; dismissLoading touches it
     * only when isRegionUs is true, which matches the branch showProgressDialog takes.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Replaced on every showDownloadingDialog call, so dismissLoading only reaches the latest
     * instance; used only on the non-isRegionUs branch.
     */
    private var downloadingDialog: DownloadingDialog? = null

    /**
     * Built on the first back press that needs it and reused on later ones.
     */
    private var continueDialog: ContinueDialog? = null
    /**
     * Stays null until the countdown banner first qualifies; initCountdownTimer returns early once
     * it is set, so only one timer is attached to the lifecycle.
     */
    private var countdownTimer: SaleCountdownTimer? = null
    /**
     * Set by loadInterstitialAd's onAdLoaded; isAdLoaded checks the ad's readiness, not only
     * whether this is null.
     */
    private var adContent: AdContent? = null

    /**
     * A missing extra or an exception while reading gives an empty string, which is passed on to
     * regeneratePhoto.
     */
    private val modelName: String by lazy {
        runCatching { intent.getStringExtra("ARG_MODEL_NAME") ?: "" }.getOrDefault("")
    }

    /**
     * The result code is ignored and premium status is read again instead, so a purchase hides
     * both watermark controls; otherwise, when getConvertTime returns 3, the countdown banner is
     * refreshed.
     */
    private val removeWatermarkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PremiumGate.getInstance().isPremium()) {
                binding.backImage.visibility = View.GONE
                binding.arrowImage.visibility = View.GONE
            } else if (AppPreferences.getInstance().getConvertTime() == 3) {
                updateCountdownBanner()
            }
        }

    /**
     * Null when the extra is absent or reading fails; passed to analytics events and to
     * regeneratePhoto.
     */
    private val inspirationCategory: String? by lazy {
        runCatching { intent.getStringExtra("ARG_CATEGORY_INSPIRATION_NAME") }.getOrNull()
    }

    /**
     * Non-OK results are dropped without a message. An OK result without the success URI shows the
     * failure toast. Success marks isGenerated so back no longer prompts, then opens the save
     * screen.
     */
    private val downloadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.getParcelableExtra<Uri>("RESULT_ARG_SUCCESS_URI")
                if (uri != null) {
                    ToastHelper.show(this, ResourceIds2.downloadSuccess)
                    viewModel.isGenerated = true
                    openSaveScreen(uri)
                } else {
                    ToastHelper.show(this, ResourceIds2.downloadFailed)
                }
            }
        }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, getString(LabelIds.loadingMessage))
        }
        loadingDialog?.show()
    }

    /**
     * Whichever progress dialog is up is dismissed before the result is checked; RESULT_OK from
     * the save screen also closes this screen.
     */
    private val saveLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            dismissLoading()
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    /**
     * Picks a callback from the stored watermark-reward flag alone; no ad is shown here.
     */
    private fun runIfRewarded(
        onRewarded: () -> Unit,
        onNotRewarded: () -> Unit
    ) {
        if (AppPreferences.getInstance().getRewardRemoveWatermarkT2m()) {
            onRewarded()
        } else {
            onNotRewarded()
        }
    }

    private fun showDownloadingDialog() {
        downloadingDialog = DownloadingDialog()
        downloadingDialog?.show(supportFragmentManager, "UsDownloadingVideoDialog")
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activityUsTextToImageResult
    }

    override fun initView() {
        super.initView()
        setupWindow()
        TtmAnalytics.logTtmAiGenerateResult(inspirationCategory)
        setLightStatusBar(true)
        // The model is loaded from the intent before updateViews, which reads the result path and
        // prompt from it.
        viewModel.loadFromIntent(intent)
        viewModel.updateStatusGenerated()
        // Loads only when isRegionUs is false, the download interstitial flag is on and no ready
        // ad is held.
        loadInterstitialAd()
        updateViews()

        // Without the premium flow and without a watermark offer, the watermark is removed
        val pref = AppPreferences.getInstance()
        val hasPremium = pref.isRegionUs()
        val isSubOrAds = listOf("sub", "ads").contains(pref.getWatermarkSubAds())
        if (!hasPremium && !isSubOrAds) {
            viewModel.setWatermarkRemoved(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume so the banner appears or hides if the sale state changed while
        // the screen was away.
        updateCountdownBanner()
        if (PremiumGate.getInstance().isPremium()) {
            binding.backImage.visibility = View.GONE
            binding.arrowImage.visibility = View.GONE
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Every back press, including the top icon tap below, goes through handleBackPressed.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })

        binding.badgeImage.setOnClickListener {
            copyToClipboard(binding.subtitleText.text.toString())
            ToastHelper.show(this, ResourceIds2.copiedToClipboard)
        }
        binding.iconImage.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Regenerate needs a network connection. The loading fragment is closed in the callback
        // with state loss allowed, and updateViews then redraws from the new result.
        binding.primaryButton.setOnClickListener {
            val context = it.context
            if (!ImagePartFactory.isNetworkAvailable(context)) {
                ToastHelper.show(this, ResourceIds2.noInternet)
                return@setOnClickListener
            }

            val loadingDialog = LoadingDialogFragment()
            loadingDialog.show(supportFragmentManager, "T2MDialogRegenerateLoad")
            viewModel.regeneratePhoto(this, {
                loadingDialog.dismissAllowingStateLoss()
                updateViews()
            }, DrawableIds.watermark, modelName, inspirationCategory)
        }
        binding.subtitleText.setOnClickListener {
            copyToClipboard(binding.subtitleText.text.toString())
            ToastHelper.show(this, ResourceIds2.copiedToClipboard)
        }

        // Taps pass through throttled before the save starts, and the subscription is added to
        // compositeDisposable so it is released with the screen.
        binding.checkImage.clicks().throttled()
            .subscribe {
                TtmAnalytics.logTtmResultSave(inspirationCategory)
                saveImage()
            }.addTo(compositeDisposable)
        binding.backImage.setOnClickListener {
            onRemoveWatermarkClick()
        }
        binding.arrowImage.setOnClickListener {
            onRemoveWatermarkClick()
        }
        // Both the plain and the watermarked file URIs are passed, and the dialog treats the user
        // as premium when premium status or a removed watermark holds. The ratio is formatted like
        // Pair(9, 16) to "9:16".
        binding.secondaryButton.setOnClickListener {
            TtmAnalytics.logTtmSharePromptClick()
            val ratio = PhotoManager.instance.aspectRatio
            val resultUri = viewModel.getFileUri(this, viewModel.resultPath)
            val resultWatermarkUri = viewModel.getFileUri(this, viewModel.watermarkResultPath)
            ShareResultDialog(
                context = this,
                resultUri = resultUri,
                resultRemoveWatermarkUri = resultWatermarkUri,
                aspectRatio = "${ratio.first}:${ratio.second}",
                prompt = viewModel.model?.prompt ?: "",
                isPremiumUser = PremiumGate.getInstance().isPremium() || viewModel.getWatermarkRemoved()
            ).show()
        }
        // A tap on the countdown banner opens the premium screen tagged with the banner as its
        // source.
        binding.includedFooter.clRoot.setOnClickListener {
            openPremiumScreen("banner_countdown")
        }
    }

    private fun loadInterstitialAd() {
        val pref = AppPreferences.getInstance()
        if (!pref.isRegionUs() && pref.getInterDownloadT2m() && !isAdLoaded()) {
            AdManager.getInstance().loadInterstitialAd(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                object : AdCallback() {
                    override fun onAdLoaded(ad: AdContent?) {
                        super.onAdLoaded(ad)
                        adContent = ad
                    }
                }
            )
        }
    }

    /**
     * onDone runs after the ad is dismissed or fails to show, or at once when no ready ad is held,
     * so the next step happens whether or not an ad appears.
     */
    private fun showInterstitialThen(onDone: () -> Unit) {
        if (isAdLoaded()) {
            AdManager.getInstance().showInterstitialAd(
                this,
                adContent,
                object : AdCallback() {
                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        onDone()
                    }

                    override fun onAdFailedToShow(error: AdError?) {
                        super.onAdFailedToShow(error)
                        onDone()
                    }
                },
            )
        } else {
            onDone()
        }
    }

    /**
     * False both when no ad has loaded and when the loaded ad reports it is not ready.
     */
    private fun isAdLoaded(): Boolean {
        return adContent?.isReady() ?: false
    }

    /**
     * On load, the ratio is stored in PhotoManager (the share button reads it back), the bitmap
     * goes to the view model and the preview, and the preview is resized. onLoadCleared does
     * nothing because the bitmap was set straight on the view.
     */
    private fun loadResultImage() {
        Glide.with(this)
            .asBitmap()
            .load(viewModel.resultPath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    PhotoManager.instance.aspectRatio = viewModel.getImageRatio()
                    viewModel.setResultBitmap(resource)
                    binding.avatarImage.setImageBitmap(resource)
                    updateAspectRatio()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Clones the current constraints of rootLayout, gives the preview a dimension ratio such as
     * "3:4" for Pair(3, 4), and applies them back.
     */
    private fun updateAspectRatio() {
        val set = ConstraintSet()
        set.clone(binding.rootLayout)
        val ratio = viewModel.getImageRatio()
        val ratioString = "${ratio.first}:${ratio.second}"
        set.setDimensionRatio(binding.avatarImage.id, ratioString)
        set.applyTo(binding.rootLayout)
    }

    /**
     * The missing-path state shows actionsRow and the regenerate button and hides the preview,
     * save, share and prompt. The present state reverses this, with actionsRow made INVISIBLE
     * rather than GONE so it keeps its space.
     */
    private fun updateViews() {
        val isResultPathMissing = viewModel.isResultPathNull()
        // Update image preview & buttons state
        binding.avatarImage.visibility = if (isResultPathMissing) View.GONE else View.VISIBLE
        binding.actionsRow.visibility = if (isResultPathMissing) View.VISIBLE else View.INVISIBLE
        binding.contentGroup.visibility = if (isResultPathMissing) View.GONE else View.VISIBLE
        binding.checkImage.visibility = if (isResultPathMissing) View.GONE else View.VISIBLE
        binding.secondaryButton.visibility = if (isResultPathMissing) View.GONE else View.VISIBLE
        binding.primaryButton.visibility = if (isResultPathMissing) View.VISIBLE else View.GONE
        binding.subtitleText.visibility = if (isResultPathMissing) View.GONE else View.VISIBLE

        binding.subtitleText.text = viewModel.model?.prompt
        if (!isResultPathMissing) {
            loadResultImage()
        }

        // Update watermark and its close button
        val hasPremium = AppPreferences.getInstance().isRegionUs()
        val pref = AppPreferences.getInstance()
        val isSubOrAds = listOf("sub", "ads").contains(pref.getWatermarkSubAds())
        // For example, with the offer set to "ads", a result present and the watermark not yet
        // removed, both controls are shown; removing the watermark or a missing result hides them.
        val isShowRemovedWatermark =
            (hasPremium || isSubOrAds) && !isResultPathMissing && !viewModel.getWatermarkRemoved()
        binding.backImage.visibility = if (isShowRemovedWatermark) View.VISIBLE else View.GONE
        binding.arrowImage.visibility = if (isShowRemovedWatermark) View.VISIBLE else View.GONE
    }

    /**
     * When isRegionUs is false the banner is hidden and nothing else runs; otherwise it shows only
     * while the sale is eligible and not finished.
     */
    private fun updateCountdownBanner() {
        if (!AppPreferences.getInstance().isRegionUs()) {
            binding.includedFooter.clRoot.visibility = View.GONE
            return
        }
        val isCountdown = SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()
        if (isCountdown) {
            binding.includedFooter.root.visibility = View.VISIBLE
            binding.includedFooter.clRoot.visibility = View.VISIBLE
            initCountdownTimer()
            binding.includedFooter.clRoot.applyGradientBackground(gradientColors)
        } else {
            binding.includedFooter.clRoot.visibility = View.GONE
        }
    }

    private fun initCountdownTimer() {
        if (countdownTimer != null) return
        countdownTimer = SaleCountdownTimer()
        countdownTimer?.apply {
            setListener(object : SaleCountdownTimer.CountdownListener {
                // Each string is split into a tens and a ones digit by its first and last
                // character, so "07" gives "0" and "7"; a one-character string would put the same
                // digit in both places.
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    binding.includedFooter.minuteTens.text = minutesUntilFinish.first().toString()
                    binding.includedFooter.minuteOnes.text = minutesUntilFinish.last().toString()
                    binding.includedFooter.secondTens.text = secondsUntilFinish.first().toString()
                    binding.includedFooter.secondOnes.text = secondsUntilFinish.last().toString()
                }

                override fun onFinish() {
                    binding.includedFooter.clRoot.visibility = View.GONE
                }
            })
            // Ties the timer to this activity's lifecycle.
            attachLifecycle(this@UsTextToImageResultActivity.lifecycle)
        }
    }

    /**
     * When isRegionUs is true or the offer is "sub", the click is logged and the premium screen
     * opens. Otherwise only the "ads" offer shows a confirm dialog, and any other offer value does
     * nothing. For example, isRegionUs false with "ads" gives the dialog.
     */
    private fun onRemoveWatermarkClick() {
        val pref = AppPreferences.getInstance()
        val hasPremum = pref.isRegionUs()
        val isSubFlow = pref.getWatermarkSubAds() == "sub"
        val isAdsFlow = pref.getWatermarkSubAds() == "ads"
        if (!hasPremum && !isSubFlow) {
            if (isAdsFlow) {
                val rewarded = pref.getRewardRemoveWatermarkT2m()
                // The reward option in the dialog follows the stored flag. Confirming marks the
                // watermark removed in the view model and hides both controls without opening
                // another screen.
                val confirmDialog = ConfirmDialog(
                    context = this,
                    onPositiveButtonClick = {
                        runIfRewarded(
                            {
                                viewModel.setWatermarkRemoved(true)
                                binding.backImage.visibility = View.GONE
                                binding.arrowImage.visibility = View.GONE
                            },
                            {
                                viewModel.setWatermarkRemoved(true)
                                binding.backImage.visibility = View.GONE
                                binding.arrowImage.visibility = View.GONE
                            },
                        )
                    },
                    onNegativeButtonClick = {},
                    title = getString(ResourceIds2.watermarkDialogTitle),
                    message = getString(ResourceIds2.watermarkDialogContent),
                    positiveButtonTitle = getString(ErrorStrings.watermarkDialogRemove),
                    negativeButtonTitle = getString(ErrorStrings.watermarkDialogKeep),
                    showAdReward = rewarded,
                )
                confirmDialog.show()
            }
            return
        }
        TtmAnalytics.logIapTtmRemoveWatermarkClick()
        openPremiumScreen("ttm_remove_watermark")
    }

    /**
     * onContinue does nothing, so the user stays on this screen; cancelling closes it.
     */
    private fun createContinueDialog(): ContinueDialog {
        return ContinueDialog(
            context = this@UsTextToImageResultActivity,
            onContinue = {},
            onCancel = { finish() }
        )
    }

    /**
     * Without premium and with the watermark kept, the watermarked file is chosen, falling back to
     * the plain result. A null chosen path ends the save without a message.
     */
    private fun saveImage() {
        val resultPath = when {
            !PremiumGate.getInstance().isPremium() && !viewModel.getWatermarkRemoved() -> {
                viewModel.watermarkResultPath ?: viewModel.resultPath
            }

            else -> viewModel.resultPath
        } ?: return
        // isRegionUs downloads in place; otherwise an interstitial may show first and the download
        // is handed to the other activity, whose result comes back to downloadLauncher.
        if (AppPreferences.getInstance().isRegionUs()) {
            downloadImage(resultPath)
        } else {
            showInterstitialThen {
                IndiaTextToImageOnDownloadingActivity.start(
                    downloadLauncher,
                    this,
                    resultPath,
                    viewModel.getWatermarkRemoved(),
                )
            }
        }
    }

    /**
     * Downloads at width 1024 and draws the watermark when the user is neither premium nor has
     * removed it. On success the progress dialog stays open until saveLauncher's callback
     * dismisses it; on failure it is dismissed at once.
     */
    private fun downloadImage(path: String) {
        showProgressDialog()
        val canAddWatermark = (!PremiumGate.getInstance().isPremium() && !viewModel.getWatermarkRemoved())
        viewModel.download(
            this,
            path,
            width = 1024,
            addWatermark = canAddWatermark,
            drawResources = DrawableIds.watermark,
            onFinished = { success, resultUri ->
                if (success && resultUri != null) {
                    viewModel.isGenerated = true
                    ToastHelper.show(this, ResourceIds2.downloadSuccess)
                    openSaveScreen(resultUri)
                } else {
                    ToastHelper.show(this, ResourceIds2.downloadFailed)
                    dismissLoading()
                }
            },
            isPremiumUser = false,
        )
    }

    /**
     * Chooses the dialog by the same isRegionUs test that dismissLoading uses, so the dismiss
     * reaches the dialog shown here while that value stays the same.
     */
    private fun showProgressDialog() {
        if (AppPreferences.getInstance().isRegionUs()) {
            showLoadingDialog()
        } else {
            showDownloadingDialog()
        }
    }

    private fun dismissLoading() {
        if (AppPreferences.getInstance().isRegionUs()) {
            loadingDialog?.dismiss()
        } else {
            downloadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * isRegionUs opens the paywall with the source tag; otherwise the subscription screen opens
     * with an empty source. Either result returns to removeWatermarkLauncher.
     */
    private fun openPremiumScreen(from: String) {
        val intent = Navigator.getInstance().let {
            if (AppPreferences.getInstance().isRegionUs()) {
                it.createPaywallIntent(this, from)
            } else {
                it.createSubscriptionIntent(this, "")
            }
        }
        removeWatermarkLauncher.launch(intent)
    }

    /**
     * Passes the result URI as a string together with the prompt text currently shown.
     */
    private fun openSaveScreen(resultUri: Uri) {
        val intent = Navigator.getInstance().createSaveTextToImageIntent(
            this@UsTextToImageResultActivity, resultUri.toString(), binding.subtitleText.text.toString()
        )
        saveLauncher.launch(intent)
    }

    private fun handleBackPressed() {
        // Asks only when a result exists and has not been downloaded yet; otherwise the screen
        // closes. Non-isRegionUs users get a save-or-leave dialog whose save runs saveImage, while
        // isRegionUs users get the reused continue dialog.
        if (!viewModel.isResultPathNull() && !viewModel.isGenerated) {
            val pref = AppPreferences.getInstance()
            if (!pref.isRegionUs()) {
                val confirmDialog = ConfirmDialog(
                    this@UsTextToImageResultActivity,
                    onPositiveButtonClick = { saveImage() },
                    onNegativeButtonClick = { finish() },
                    title = getString(ResourceIds2.exitDialogTitle),
                    message = getString(ResourceIds2.exitDialogContent),
                    positiveButtonTitle = getString(ErrorStrings.exitDialogRemove),
                    negativeButtonTitle = getString(ResourceIds2.exitDialogKeep),
                    showAdReward = false,
                )
                confirmDialog.show()
            } else {
                continueDialog?.show() ?: createContinueDialog().also {
                    continueDialog = it
                }.show()
            }
        } else {
            finish()
        }
    }
}
