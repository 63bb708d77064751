/*
 * Shows a photo in a crop view, lets the user pick one of four aspect ratios, and then starts an
 * enhancement flow whose path depends on region and premium status. The image path comes from an
 * intent extra, or, when it is absent, from the view model's picked photo. Ratio taps index into
 * the view model's ratioOptions, set the crop view's ratio and store the choice in the view model.
 * The view model's resizedBitmap flow feeds bitmaps back into the crop view. Generate, watch-ads
 * and paywall results lead either to startEnhancement, which saves the crop and opens the loading
 * screen, or to continueEnhance, which saves the crop with an API request, shows an open ad and
 * then navigates by view-model flags.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.EnhanceEvents
import app.billing.Navigator
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import resources.StringIds
import ratio.RatioDrawables
import app.ui.binding.CropScreenBinding
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.checkNetworkThen
import com.elrino.artimindchatbox.utils.showFadingText
import app.ui.base2.BaseActivity as EnhancePreviewBaseActivity
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.RatioModel
import dalritro.bitmap.BitmapUtils
import dagger.hilt.android.AndroidEntryPoint
import extensions.wrapTitleWithYouAreAGift
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File
import aspectratio.AspectRatio
import cropfile.CropFileCreator
import cropfile.CropFileRequest
import croprequest.CropRequest

/**
 * Preview ảnh cho Enhance
 */
@AndroidEntryPoint
class EnhancePreviewActivity :
    Hilt_EnhancePreviewActivity() {

    companion object {
        /**
         * Stores the path under the same key that readIntentExtras reads with getStringExtra. A
         * null path makes the activity fall back to the picked photo.
         */
        private fun createIntent(context: Context, imagePath: String?) =
            Intent(context, EnhancePreviewActivity::class.java).apply {
                putExtras(bundleOf("CROP_IMAGE_EXTRA_BUNDLE" to imagePath))
            }

        /**
         * No regenerate flag is added here, so REGENERATE_WITH_OTHER_STYLE reads false for
         * activities started this way.
         */
        fun start(from: Activity, imagePath: String?) {
            from.startActivity(createIntent(from, imagePath))
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.ACTIVITY_ENHANCE_IMAGE_PREVIEW
    }

    /**
     * Set from the intent in readIntentExtras. When true, setupClickListeners highlights the ratio
     * already selected in the view model instead of applying 1:1.
     */
    private var regenerateWithOtherStyle = false
    private val viewModel: EnhancePreviewViewModel by viewModels()

    /**
     * Passed only as the requestCode of the CropRequest built in setupCropView.
     */
    private val requestCode = 102

    // ── Activity result launchers ────────────────────────────────────────────────
    private val subscriptionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onUpgradeResult(it) }

    /**
     * Launched only from navigateAfterAd. Its result goes to onGenerateResult.
     */
    private val generateResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGenerateResult(it) }

    private var imageUri: Uri? = null

    /**
     * readIntentExtras must run first because it sets up the crop view and the regenerate flag,
     * and setupClickListeners depends on both.
     */
    override fun onPostSetup() {
        super.onPostSetup()
        // Đọc dữ liệu nhận từ Intent
        readIntentExtras()

        // Gán sự kiện click cho các nút
        setupClickListeners()
    }

    /**
     * Runs on every resume, so coming back from the paywall refreshes the ad and hint views with
     * the current premium status.
     */
    override fun onResume() {
        super.onResume()
        // Cập nhật các view liên quan đến Watch Ads dựa vào trạng thái Premium user
        val isProUser = PremiumGate.getInstance().isPremium()
        updateWatchAdsUi(isProUser)
    }

    override fun onLoadData() {
        super.onLoadData()
        EnhanceEvents.trackEnhancePregenView()
        setHideNavBar(true)
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private fun readIntentExtras() {
        // Kiểm tra xem có cần tạo lại ảnh với style khác (Regenerate) hay không?
        val extras = intent.extras
        // Missing extras or a missing key both give false.
        regenerateWithOtherStyle = extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE") ?: false

        // Lấy đường dẫn ảnh từ Intent
        val imagePath = intent.getStringExtra("CROP_IMAGE_EXTRA_BUNDLE")
        imageUri = if (imagePath != null) Uri.fromFile(File(imagePath)) else null
        // With no path, loadBitmapFromPhoto assigns imageUri from the picked photo and puts its
        // bitmap in the crop view before setupCropView uses the URI.
        if (imageUri == null) {
            loadBitmapFromPhoto()
        }
        setupCropView(imageUri!!)
    }

    private fun setupClickListeners() {
        // Row one is always highlighted and PhotoManager is set to 1:1 first. The regenerate
        // branch then moves the highlight to the view model's current ratio, and the normal branch
        // applies ratioOptions[1], the same entry that the 1:1 row uses.
        selectRatioBackground(binding.rowOne)
        PhotoManager.instance.ratio = RatioEnum.RATIO_1_1

        if (regenerateWithOtherStyle) {
            highlightSelectedRatio()
        } else {
            applyRatio(viewModel.uiState.value.ratioOptions[1])
        }
        // Row mapping, which matches highlightSelectedRatio: rowOne is 1:1, rowTwo is 16:9,
        // rowThree is 4:5 and rowFour is 9:16.
        binding.rowOne.setOnClickListener(::onRatio11Clicked)
        binding.rowThree.setOnClickListener(::onRatio45Clicked)
        binding.rowFour.setOnClickListener(::onRatio916Clicked)
        binding.rowTwo.setOnClickListener(::onRatio169Clicked)
        binding.layoutEnd.setOnClickListener(::onGenerateButtonClicked)
        binding.layoutCenter.setOnClickListener(::onWatchAdsClicked)
        binding.imageLeft.setOnClickListener(::onBackClicked)
    }

    // ── Background & ratio helpers ────────────────────────────────────────────

    // Chọn ratio nào thì background ratio đó sẽ được chọn
    private fun selectRatioBackground(selectedView: View) {
        // All four rows are reset before the chosen one is marked, so exactly one row shows as
        // selected.
        with(binding) {
            rowOne.setBackgroundResource(RatioDrawables.bgRatioUnselected)
            rowThree.setBackgroundResource(RatioDrawables.bgRatioUnselected)
            rowFour.setBackgroundResource(RatioDrawables.bgRatioUnselected)
            rowTwo.setBackgroundResource(RatioDrawables.bgRatioUnselected)
            selectedView.setBackgroundResource(RatioDrawables.bgRatioSelected)
        }
    }

    // Chọn ratio và update lên viewModel
    private fun applyRatio(ratioModel: RatioModel) {
        // Any other enum value leaves the crop view's ratio unchanged, but the model is still
        // passed to the view model.
        when (ratioModel.ratio) {
            RatioEnum.RATIO_1_1 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_1_1)
            RatioEnum.RATIO_9_16 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_9_16)
            RatioEnum.RATIO_16_9 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_16_9)
            RatioEnum.RATIO_4_5 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_4_5)
            else -> {}
        }
        viewModel.selectRatio(ratioModel)
    }

    // Hightlight Ratio
    private fun highlightSelectedRatio() {
        val uiState = viewModel.uiState.value
        // Changes only row backgrounds. The crop view ratio is not touched here.
        when (uiState.getSelectedRatio().ratio) {
            RatioEnum.RATIO_1_1   -> selectRatioBackground(binding.rowOne)
            RatioEnum.RATIO_9_16  -> selectRatioBackground(binding.rowFour)
            RatioEnum.RATIO_16_9  -> selectRatioBackground(binding.rowTwo)
            RatioEnum.RATIO_4_5   -> selectRatioBackground(binding.rowThree)
            else -> Unit
        }
    }

    // ── Ratio selection ───────────────────────────────────────────────────────

    private fun onRatio11Clicked(view: View) {
        // In this activity, ratioOptions indices 1 to 4 stand for 1:1, 4:5, 9:16 and 16:9. Index 0
        // is not used by any handler.
        selectRatioBackground(binding.rowOne)
        applyRatio(viewModel.uiState.value.ratioOptions[1])
    }

    private fun onRatio45Clicked(view: View) {
        selectRatioBackground(binding.rowThree)
        applyRatio(viewModel.uiState.value.ratioOptions[2])
    }

    private fun onRatio916Clicked(view: View) {
        selectRatioBackground(binding.rowFour)
        applyRatio(viewModel.uiState.value.ratioOptions[3])
    }

    private fun onRatio169Clicked(view: View) {
        selectRatioBackground(binding.rowTwo)
        applyRatio(viewModel.uiState.value.ratioOptions[4])
    }

    // ── Generate / ads ────────────────────────────────────────────────────────

    // Nhấn vào button Generate thì sẽ bắt đầu enhance
    private fun onGenerateButtonClicked(view: View) {
        // In the US region, a non-premium user goes straight to the paywall and a premium user
        // passes a network check and then startEnhancement. In other regions, the network check
        // leads to a state reset and handleEnhanceRequest, which sends them to continueEnhance.
        EnhanceEvents.trackEnhancePregenGenerateClick()

        if (isAdEnabled()) {
            if (!isProUser()) {
                openSubScreen("enhance_generate_btn_upgrade_plan")
            } else {
                checkNetworkThen(binding.subtitleText, ::startEnhancement)
            }
        } else {
            checkNetworkThen(binding.subtitleText, ::resetAndRetryAfterPaywall)
        }
    }

    /**
     * Same body as resetAndRetryAfterAd. Where the request goes is decided by
     * handleEnhanceRequest.
     */
    private fun resetAndRetryAfterPaywall() {
        viewModel.resetEnhanceState()
        handleEnhanceRequest()
    }

    /**
     * updateWatchAdsUi hides this button outside the US region and for US premium users. From
     * here, handleEnhanceRequest sends a US non-premium user to showUpgradeDialog.
     */
    private fun onWatchAdsClicked(view: View) {
        EnhanceEvents.trackEnhancePregenGenerateClick()
        checkNetworkThen(binding.subtitleText, ::resetAndRetryAfterAd)
    }

    private fun resetAndRetryAfterAd() {
        viewModel.resetEnhanceState()
        handleEnhanceRequest()
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    // Cập nhật các item (ads/ hightlight enhance) dựa trên trạng thái version code
    private fun updateWatchAdsUi(isProUser: Boolean) {
        // US region: premium users get the gift-wrapped hint and no watch-ads button. The close
        // icon is hidden and the action text is replaced while the US enhance reward flag is
        // false.
        if (isAdEnabled()) { // Phiên bản US
            if (isProUser) {
                binding.hintText.text = getString(StringIds.enhanceTitle).wrapTitleWithYouAreAGift()
                binding.layoutCenter.visibility = View.GONE
            }
            if (!AppPreferences.getInstance().getRewardGenerateEnhanceUs()) {
                binding.imageClose.visibility = View.GONE
                binding.actionText.text = getString(StringIds.enhanceTitle).wrapTitleWithYouAreAGift()
            }
        } else { // Phiên bản Vietnam
            // Example: a non-premium user who is eligible gets icEnhanceEligible and
            // enhanceEligibleTitle. A premium or ineligible user gets icEnhance and the
            // gift-wrapped title. The watch-ads button is always hidden here.
            binding.imageRight.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    if (isProUser || !AppPreferences.getInstance().isEnhanceGenRewardEligible()) DrawableIds.icEnhance else DrawableIds.icEnhanceEligible
                )
            )
            binding.hintText.text = if (isProUser || !AppPreferences.getInstance().isEnhanceGenRewardEligible()) {
                getString(StringIds.enhanceTitle).wrapTitleWithYouAreAGift()
            } else {
                getString(StringIds.enhanceEligibleTitle)
            }
            binding.layoutCenter.visibility = View.GONE
        }
    }
    // ── Enhancement flow ──────────────────────────────────────────────────────
    private fun isAdEnabled() = AppPreferences.getInstance().isRegionUs()

    private fun isProUser(): Boolean =
        PremiumGate.getInstance().isPremium()

    private fun handleEnhanceRequest() {
        // Region is checked first, so outside the US, premium status never affects this choice.
        when {
            !isAdEnabled() -> continueEnhance()
            !isProUser() -> showUpgradeDialog()
            else -> startEnhancement()
        }
    }

    // Hiển thị dialog cho mua gói
    private fun showUpgradeDialog() {
        // The dialog appears only when the view model reports its current index as invalid.
        // Otherwise the ad-backed flow continues.
        if (viewModel.isCurrentIndexInvalid()) {
            EnhanceUpgradeDialog()
                .setOnUpgradePlan(::openSubScreen)
                .setOnMaybeLater { /* nothing. */ }
                .showDialog(supportFragmentManager)
        } else {
            continueEnhance()
        }
    }

    private fun openSubScreen(paywallFrom: String = "") {
        // The paywall result comes back through subscriptionLauncher to onUpgradeResult.
        val paywallIntent = Navigator.getInstance().createPaywallIntent(
            fromActivity = this,
            trigger = paywallFrom,
        )
        subscriptionLauncher.launch(paywallIntent)
    }

    private fun onUpgradeResult(result: ActivityResult) {
        // The result code is ignored. Premium status is checked again, so enhancement starts only
        // if the user is premium after the paywall closes.
        if (isProUser()) startEnhancement()
    }

    private fun continueEnhance() {
        // The crop save and API request begin before the ad shows, so they can run while it is on
        // screen. navigateAfterAd then reads their progress.
        requestEnhance()
        showInterstitialAd()
    }

    // Start enhance khi ấn vào button generate / watch ads
    private fun startEnhancement() {
        // The callback may run on any thread, so onCropDataReady moves the launch onto the UI
        // thread with runOnUiThread.
        viewModel.saveImagePathAfterCrop(this, binding.cropView.getCroppedData().bitmap) {
            onCropDataReady()
        }
    }

    private fun onCropDataReady() {
        runOnUiThread { launchLoadingScreen() }
    }

    private fun launchLoadingScreen() {
        // Without a saved crop path, nothing is launched.
        val imagePath = viewModel.uiState.value.imageCropPath ?: return
        // Started with start rather than generateResultLauncher, so onGenerateResult does not
        // receive this screen's result.
        EnhanceLoadingActivity.start(this, imagePath, viewModel.uiState.value.getSelectedRatio().ratioTitle)
    }

    private fun onGenerateResult(result: ActivityResult) {
        // With null data or no LOST_CONNECTION extra, the value is null or 0, so no message is
        // shown. Only RESULT_OK together with 1000 shows the fading text.
        if (result.resultCode == RESULT_OK && result.data?.getIntExtra("LOST_CONNECTION", 0) == 1000) {
            binding.subtitleText.showFadingText(this)
        }
    }

    private fun requestEnhance() {
        // requestApiEnhanceImage is the completion callback, so the API request starts only after
        // the cropped image is saved.
        viewModel.saveImagePathAfterCrop(
            this,
            binding.cropView.getCroppedData().bitmap,
            viewModel::requestApiEnhanceImage
        )
    }

    private fun showInterstitialAd() {
        AdDisplayManager.getInstance().showOpenAd(this) {
            onAdFinished()
        }
    }

    private fun onAdFinished() {
        runOnUiThread { navigateAfterAd() }
    }

    private fun navigateAfterAd() {
        // Crop not ready means the loading screen opens through the launcher. An enhancement still
        // running shows an in-progress message. Otherwise the result screen opens with the crop
        // path and the view model's saved image path.
        if (!viewModel.isCropReady) {
            val imagePath = viewModel.uiState.value.imageCropPath ?: return
            val intent = EnhanceLoadingActivity.createIntent(
                this,
                imagePath,
                viewModel.uiState.value.getSelectedRatio().ratioTitle
            )
            generateResultLauncher.launch(intent)
        } else if (viewModel.isEnhancing) {
            binding.subtitleText.showFadingText(
                context = this,
                message = getString(StringIds.enhanceInProgress)
            )
        } else {
            val imagePath = viewModel.uiState.value.imageCropPath ?: return
            EnhanceResultActivity.start(this, imagePath, viewModel.savedImagePath)
        }
    }

    // ── Crop view setup ───────────────────────────────────────────────────────

    private fun setupCropView(uri: Uri) {
        val fileCreator = CropFileCreator
        val fileRequest = CropFileRequest.createDefault()
        // A new output file is created on each call through CropFileCreator with the default
        // request.
        val outputUri   = Uri.fromFile(
            fileCreator.createFile(fileRequest, application.applicationContext)
        )
        // The request supports only ASPECT_FREE. The ratio the user sees is set later through
        // setAspectRatio in applyRatio.
        val cropRequest = CropRequest.Custom(
            sourceUri          = uri,
            destinationUri     = outputUri,
            requestCode        = requestCode,
            supportedRatios    = arrayListOf(AspectRatio.ASPECT_FREE)
        )

        viewModel.setCropRequest(cropRequest, application)

        binding.cropView.apply {
            // Both the first layout and every later crop-rect change push the crop size on the
            // original bitmap to the view model.
            setOnInitialized {
                viewModel.updateCropRect(binding.cropView.getCropSizeOriginal())
            }
            setObserveCropRectOnOriginalBitmapChanged {
                viewModel.updateCropRect(binding.cropView.getCropSizeOriginal())
            }
        }

        // Update crop image theo aspect ratio
        viewModel.uiState
            .map { it.resizedBitmap }
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle)
            .onEach {
                // distinctUntilChanged lets only a changed resizedBitmap reach this point, and
                // flowWithLifecycle stops collecting while the activity is below STARTED. The
                // selected ratio is applied again to each new bitmap.
                binding.cropView.setBitmap(it?.bitmap)
                applyRatio(viewModel.uiState.value.getSelectedRatio())
            }
            .launchIn(lifecycleScope)
    }

    // Load bitmap từ ảnh đã chọn
    private fun loadBitmapFromPhoto() {
        try {
            // Only the view model's picked photo is used. If it is null, imageUri and the crop
            // view stay untouched.
            val photo = viewModel.uiState.value.pickedPhoto
            photo?.let {
                val uri = photo.getImageUri()
                imageUri = uri
                var bitmap = BitmapUtils.decodeUri(uri, this)
                val orientation = BitmapUtils.readExifRotation(photo.picturePath ?: "")
                // Rotation read from EXIF is applied only when it is nonzero, so upright photos
                // are not redrawn.
                if (orientation != 0f) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, orientation)
                }
                binding.cropView.setBitmap(bitmap)
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed. Any imageUri assigned before the exception
            // remains set.
            e.printStackTrace()
        }
    }
}
