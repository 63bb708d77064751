/*
 * Shows a generated outpainting result with its prompt and a watermark overlay, and lets the user
 * copy the prompt and export the image through a subscription, a rewarded ad or a free path.
 * initialize reads the intent extras into the view model, binds the views and starts collecting
 * the view model's file flow. onResume then refreshes the watermark and the download buttons.
 * Download clicks branch on the view model's remote feature flag and the subscription state, and
 * every export path ends in startExport, which reports through handleExportResult. The system back
 * button and the on-screen back button share handleExitRequest, which chooses between finishing,
 * an exit dialog and a save dialog.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.result

import app.analytics.OutpaintEvents
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseBindingActivity
import app.billing.Navigator
import com.elrino.artimindchatbox.classes.main.synevan.ui.save.SyneVanSaveSuccessActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AdsUtils
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databinding.OutPaintingResultBinding
import dialog.ConfirmDialog
import dialog.ExitDialog
import dialog.LoadingDialog
import extensions.ViewUtils
import synevan.bitmap.ResultUiHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.ScaleValue
import synevan.R
import billing.AppConfig
import sheet.RewardSheetFragment
import core.R as CoreR

class SyneVanResultActivity : BaseBindingActivity<OutPaintingResultBinding>() {
    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes and is built by the factory from provideViewModelFactory.
     */
    private val viewModel: SyneVanResultViewModel by viewModels { provideViewModelFactory() }

    private var exitDialog: ExitDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var dialogFragment: RewardSheetFragment? = null
    /**
     * handleExportResult sets this to true only after a successful export, and from then on
     * handleExitRequest finishes without showing a dialog.
     */
    private var saveSuccess = false
    /**
     * The dialog is built lazily on the first showPremiumDialog call, so its reward flag is read
     * once at that moment and is not refreshed later.
     */
    private val upgradeDialog by lazy { createPremiumDialog(this) }
    /**
     * Set when a non-subscriber taps HD download and is sent to the paywall, so that
     * refreshWatermarkState can start the export once a subscription is seen.
     */
    private var pendingHdDownload = false
    /**
     * The launcher is registered as a property initializer, before the activity starts, as the
     * result API requires. The callback refreshes first, while the pending flag is still true, so
     * a new subscriber's HD export starts here. The result arrives before onResume, so clearing
     * the flag afterwards stops onResume's refresh from exporting a second time.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (viewModel.isSubscribed) refreshWatermarkState()
            pendingHdDownload = false
        }

    /**
     * Stays "1:1" until Glide delivers the bitmap. A 1024x768 result, for example, becomes
     * "1024:768".
     */
    private var aspectRatio: String = "1:1"
    override fun getLayoutId(): Int = R.layout.activity_out_painting_result

    /**
     * Must run before bindState, which reads the result path and the prompt. A missing ratio extra
     * falls back to the view model's current width or height.
     */
    private fun readIntentArgs() {
        viewModel.resultPath = intent.getStringExtra("ARG_PHOTO_GENERATED")
        viewModel.setPromptText(intent.getStringExtra("ARG_PHOTO_PROMPT"))
        val scaleValue = IntentCompat.getParcelableExtra(intent, "ARG_SCALE_VALUE", ScaleValue::class.java)
        viewModel.setCallback(scaleValue)
        viewModel.originPath = intent.getStringExtra("ARG_PHOTO_PATH_ORIGIN")
        viewModel.setImageSize(
            intent.getIntExtra("ratioWidth",viewModel.imageWidth),
            intent.getIntExtra("ratioHeight",  viewModel.imageHeight)
        )
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory =
        SyneVanResultViewModel.getFactory()


    private fun bindState() {
        val hasPath = !viewModel.isResultPathEmpty
        with(binding) {
            groupPrompt.isVisible = hasPath && viewModel.promptText.isNotEmpty()
            tvPrompt.text = viewModel.promptText
            groupPhotoWatermark.isVisible = !viewModel.isUnlocked
            imgPhotoResult.isVisible = hasPath
            // Loading into a CustomTarget means Glide does not set the image itself. onLoadCleared
            // is empty, so the bitmap stays on the view when the request is cleared.
            Glide.with(imgPhotoResult.context)
                .asBitmap()
                .load(viewModel.resultPath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The result view takes the ratio of the loaded image
                        aspectRatio = "${resource.width}:${resource.height}"
                        // The constraint ratio is applied before the bitmap is set, so the view is
                        // already shaped to the image when it is drawn.
                        updateImageConstraints(imgPhotoResult)
                        imgPhotoResult.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            // Runs at once rather than when the image arrives, so the buttons reflect the flags
            // even while the image is still loading.
            updateDownloadButtons()
        }
    }

    /**
     * Each emission waits 500 ms, closes the reward sheet, then shows either the file or the
     * failure notice. The result-view event is tracked in both cases. flowWithLifecycle collects
     * only while the activity is at least STARTED.
     */
    private fun initObserver() {
        viewModel.fileFlow
            .onEach { file ->
                delay(500)
                dismissSheet()
                Log.d("TAG", "initObserver: $file")
                if (file != null){
                    binding.imgPhotoResult.isVisible = true
                    ResultUiHelper.loadImage(binding.imgPhotoResult, file.path)
                }
                else showGenerateFailed()
                OutpaintEvents.trackOutpaintResultView()
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    /**
     * Clones the root layout's current constraints, changes only the image's dimension ratio and
     * applies them back, so all other constraints stay as they were.
     */
    private fun updateImageConstraints(imageView: ImageView) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.main)
        constraintSet.setDimensionRatio(imageView.id, aspectRatio)
        constraintSet.applyTo(binding.main)
    }

    override fun setupListeners() {
        binding.tvGeneratedImageTitle.isSelected = true
        binding.tvDownloadStandard.isSelected = true

        // Enabled from the start, so system back never finishes the activity directly and always
        // goes through handleExitRequest.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleExitRequest()
        })

        with(binding) {
            btnCopy.setOnClickListener { copyPrompt() }
            btnBack.setOnClickListener { handleExitRequest() }
            tvPrompt.setOnClickListener { copyPrompt() }
            btnDownload.setOnClickListener { handleDownloadRequest() }
            cslDownload.setOnClickListener { handleDownloadRequest() }
            cslDownloadStandard.setOnClickListener {
                OutpaintEvents.trackOutpaintDownloadStandardClick()
                // The standard download always goes through a rewarded ad, whether or not the user
                // is subscribed.
                showRewardedAd()
            }
            cslDownloadQuality.setOnClickListener {
                OutpaintEvents.trackOutpaintDownloadQualityClick()
                // Subscribers export at once. Everyone else is marked pending and sent to the
                // paywall, and the export resumes through refreshWatermarkState if they subscribe.
                if(viewModel.isSubscribed) {
                    viewModel.resultPath?.let { startExport(it) }
                }else{
                    pendingHdDownload = true
                    launchPaywall("outpaint_result_btn_download_hd")
                }
            }
        }
    }

    /**
     * Called from onResume and from the paywall result. It re-evaluates the watermark and the
     * buttons, and it starts a pending HD export.
     */
    private fun refreshWatermarkState() {
        binding.groupPhotoWatermark.isVisible = !viewModel.isSubscribed

        updateDownloadButtons()

        if (pendingHdDownload) viewModel.resultPath?.let { startExport(it) }
        // The flag set by confirming the premium dialog overrides the subscription check above, so
        // the watermark stays hidden on every later resume.
        if (viewModel.isFlagEnabled) {  binding.groupPhotoWatermark.isVisible = false }

    }


    /**
     * The export runs 500 ms after the loading dialog appears. The watermark argument is read when
     * the delayed block runs, not when the button was tapped. The completion callback closes the
     * loading dialog before routing the outcome.
     */
    private fun startExport(resultPath: String) {
        showLoadingDialog()
        Handler(mainLooper).postDelayed({
            viewModel.download(
                this,
                resultPath,
                1024,
                !viewModel.isUnlocked,
                R.drawable.watermark,
                { success, uri ->
                    dismissLoading()
                    handleExportResult(success, uri)
                },
                false
            )
        }, 500)
    }

    private fun handleDownloadRequest() {
        // With the remote feature on, the user goes to the paywall. Otherwise the lazily built
        // premium dialog is shown.
        if (viewModel.isRemoteFeatureOn) launchPaywall("outpanit_result_btn_remove_watermark")
        else showPremiumDialog()
    }

    /**
     * Reached from the save dialog's confirm action. A null or blank path does nothing. With the
     * remote feature off, the export waits for a rewarded ad; with it on, the export starts at
     * once.
     */
    private fun onSavePhoto() {
        val resultPath = viewModel.resultPath
        if (!resultPath.isNullOrBlank()) {
            if (!viewModel.isRemoteFeatureOn) {
                showRewardedAd()
            }
            else
                startExport(resultPath)
        }
    }

    private fun handleExportResult(success: Boolean, uri: Uri?) {
        // Success needs both the flag and a non-null uri. A successful save with no uri is
        // reported as a failure.
        if (success && uri != null) {
            saveSuccess = true
            ResultUiHelper.showToast(this, R.string.save_photo_success)
            openSaveSuccess(uri)
        } else {
            saveSuccess = false
            ResultUiHelper.showToast(this, R.string.save_photo_failed)
        }
    }

    private fun openSaveSuccess(uri: Uri) {
        // Passes the saved uri as a string plus the view model's width and height, so the next
        // screen can size the image.
        val intent = Intent(this, SyneVanSaveSuccessActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "resultUri" to uri.toString(),
                    "ratioWidth" to viewModel.imageWidth,
                    "ratioHeight" to viewModel.imageHeight
                )
            )
        }
        startActivity(intent)
    }


    private fun updateDownloadButtons() {
        // The remote flag picks the button layout: the quality layout when it is on, the standard
        // layout when it is off.
        if (viewModel.isRemoteFeatureOn)
            updateQualityDownloadUi()
        else
            updateStandardDownloadUi()
    }

    private fun updateStandardDownloadUi() {
        val providedReward =
            !viewModel.isSubscribed && AppPreferences.getInstance().isExpandDownRewardEligible()

        with(binding) {
            // isInvisible keeps the quality button's layout space, so the standard button stays in
            // place.
            cslDownloadQuality.isInvisible = true

            if (viewModel.isSubscribed) {
                // Đã subscribed
                imgDownloadStantard.isVisible = true
                imgDownloadStantard.setImageResource(R.drawable.ic_download)
                tvDownloadStandard.text = getString(R.string.download)
            } else if (providedReward) {
                // Chưa subscribed nhưng đủ điều kiện nhận quà
                tvDownloadStandard.text = getString(R.string.download_with_reward)
                ViewUtils.showView(imgDownloadStantard)
            } else {
                // Chưa subscribed và chưa đủ điều kiện nhận quà
                tvDownloadStandard.text = getString(CoreR.string.download_title)
                ViewUtils.hideView(imgDownloadStantard)
            }
        }
    }

    private fun updateQualityDownloadUi() {
        // Reward eligibility here comes from a different preference than in the standard layout.
        // Subscribers are never counted as reward-eligible.
        val providedReward =
            !viewModel.isSubscribed && AppPreferences.getInstance().getRewardDownloadPhotoOutpaintUs()

        with(binding) {
            if (viewModel.isSubscribed) {
                // Subscribers lose the standard button entirely. The text set below still changes
                // it even though it is hidden.
                cslDownloadStandard.isVisible = false
                imgDownloadQuality.isVisible = true
            }

            if (providedReward) {
                // Nếu đủ điều kiện nhận quà (cấp reward)
                tvDownloadStandard.text = getString(R.string.download_with_reward)
                imgDownloadStantard.isVisible = true
            } else {
                // Nếu không đủ điều kiện nhận quà
                tvDownloadStandard.text = getString(CoreR.string.download_title)
                imgDownloadStantard.isVisible = false
            }
            // The background tint is applied in every case, whatever the subscription or reward
            // state.
            cslDownloadStandard.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(this@SyneVanResultActivity, R.color.download_background)
                )

        }
    }

    private fun copyPrompt() {
        // Copies whatever text the prompt view currently shows, not the view model's stored
        // prompt.
        ResultUiHelper.copyToClipboard(
            context = this,
            label = getString(R.string.copied_to_clipboard),
            text = binding.tvPrompt.text.toString()
        )
        ResultUiHelper.showToast(this, R.string.copied_to_clipboard)
    }

    private fun showRewardedAd() {
        // The export starts only from the callback given to the ad manager, never directly from
        // the tap.
        AdDisplayManager.getInstance().showRewardedAd(this) {
            viewModel.resultPath?.let { startExport(it) }
        }
    }

    private fun showPremiumDialog() {
        upgradeDialog.show()
    }

    private fun showSaveDialog() {
        // Worked out each time the dialog opens: it is true only for users who are reward-eligible
        // and not premium.
        val forceRewardRemoveWatermark = AppPreferences.getInstance()
            .isExpandDownRewardEligible() && !AppConfig.getInstance().isPremium()

        ConfirmDialog(
            this,
            onConfirm = { onSavePhoto() },
            onBack = { popBackStack() },
            messageLeft = getString(R.string.save_dialog_message_left),
            titleLeft = getString(R.string.save_dialog_title_left),
            titleRight = getString(R.string.save_dialog_title_right),
            messageRight = getString(R.string.save_dialog_message_right),
            forceRewardRemoveWatermark = forceRewardRemoveWatermark,
            activity = this,
            supportFlag = true
        ).show()
    }

    private fun createPremiumDialog(activity: SyneVanResultActivity): ConfirmDialog {
        return ConfirmDialog(
            context = activity,
            onConfirm = { showAdsRewardBeforeRemoveWatermark() },
            onBack = {},
            forceRewardRemoveWatermark = AppPreferences.getInstance().getRewardRemoveWatermarkExpand() && !AppConfig.getInstance().isPremium(),
            activity = activity
        )
    }

    private fun showAdsRewardBeforeRemoveWatermark() {
        // Setting the flag keeps the watermark hidden later, because refreshWatermarkState checks
        // it after every resume.
        viewModel.isFlagEnabled = true
        binding.groupPhotoWatermark.isVisible = false
    }


    private fun showGenerateFailed() {
        binding.tvGenerateFailed.isVisible = true
        // The failure notice hides itself after 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvGenerateFailed.isVisible = false
        }, 2000)
    }

    private fun launchPaywall(placeId: String) {
        // The given placeId is used only when the remote feature is on; otherwise it is ignored.
        val intent = if (viewModel.isRemoteFeatureOn)
            Navigator.getInstance()
                .createPaywallIntent(this, placeId)
        else
            Navigator.getInstance()
                .createPaywallIntent(this, "")

        activityResultLauncher.launch(intent)
    }


    private fun showLoadingDialog() {
        // Each call creates a new dialog and replaces the reference, so dismissLoading closes only
        // the latest one.
        loadingDialog = LoadingDialog(this, getString(R.string.saving_photo)).also { it.show() }
    }

    private fun showExitDialog() {
        exitDialog = createExitDialog().also { it.show() }
    }

    private fun handleExitRequest() {
        when {
            // When there is nothing to save or the save already succeeded, the activity finishes;
            // otherwise the remote flag chooses the exit dialog or the save dialog.
            viewModel.isResultPathEmpty || saveSuccess -> popBackStack()
            viewModel.isRemoteFeatureOn -> showExitDialog()
            !viewModel.isRemoteFeatureOn -> showSaveDialog()
        }
    }

    private fun createExitDialog(): ExitDialog =
        ExitDialog(
            context = this,
            message = getString(CoreR.string.exit_dialog_message),
            onDiscard = { popBackStack() },
            onKeep = {}
        )

    private fun popBackStack() {
        finish()
    }

    override fun initialize() {
        super.initialize()
        enableImmersiveEdgeToEdge(true)
        setupStatusBarColor()
        // The order matters: the intent arguments must be in the view model before bindState reads
        // them, and the observer starts last.
        readIntentArgs()
        bindState()
        initObserver()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun releaseResources() {
        // Preloads a rewarded ad and an interstitial, then tracks the result-view event again.
        AdDisplayManager.getInstance().preloadRewardedAd(this)
        AdsUtils.instance.loadInterSyneVanIn(this)
        OutpaintEvents.trackOutpaintResultView()
    }

    override fun onResume() {
        super.onResume()
        // Also runs after returning from the paywall or an ad, so the watermark and buttons follow
        // any change in subscription.
        refreshWatermarkState()
    }

    private fun dismissSheet() {
        // Dismisses only while the sheet is attached; a null reference or a detached sheet is left
        // alone.
        if (dialogFragment?.isAdded == true) dialogFragment?.dismiss()
    }

    companion object
}
