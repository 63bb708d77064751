/*
 * Shows a crop screen where the user frames a photo, picks an aspect ratio and a style, and then
 * starts AI generation. setUpView builds the views and wires the ratio rows, the style dialog and
 * the generate footer, while readIntentExtras and startCrop load the source photo into the view
 * model's crop pipeline. The generate footer sends the user down one of several paths: straight to
 * the loading screen, to a paywall, to an out-of-times dialog, or to a rewarded ad that runs while
 * generation starts. Every path that generates first calls saveImageCropBitmap, which writes the
 * current crop into PhotoManager before the loading or result screen reads it. Result launchers
 * and shared PhotoManager and AppPreferences state carry the flow across other activities and back
 * through onResume.
 */
package com.elrino.artimindchatbox.classes.us.generate

import app.analytics.PregenEvents
import app.analytics.StyleEvents
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import animation.ViewUtils
import aspectratio.AspectRatio
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import dalritro.bitmap.BitmapUtils
import dalritro.bitmap.ImagePartFactory
import billing.PurchaseListener
import com.elrino.artimindchatbox.utils.AdsUtils
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.CacheFileManager
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.elrino.artimindchatbox.utils.loadImageUrl
import cropview.CropState as CropFragmentViewState
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.RatioModel
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import app.config.ErrorStrings
import ratio.RatioDrawables
import cropper.CropImageOptions
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CropScreenBinding3
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.notification2.NotificationScheduler
import dialog.OutOfTimesDialog
import billing.AppConfig
import dialog2.RemoveAdsDialog as RemoveAdsBottomSheet
import croprequest.CropRequest
import app.resources2.DrawableIds
import cropper.CropResult
import storage.CropConfig
import storage.CropStorage
import app.style.choose.ChooseStyleDialogFragment
import app.di9.GeneratePhotoViewModel

@AndroidEntryPoint
open class UsGeneratePhotoActivity : BaseGenerateActivity<Any>() {
    companion object {
        private const val TAG = "GeneratePhotoActivity"
    }

    private val viewModel: GeneratePhotoViewModel by viewModels()

    private lateinit var binding: CropScreenBinding3
    /**
     * Read from the intent extra of the same name. When true, setupViewHandlers keeps the ratio
     * already stored in PhotoManager instead of forcing 2:3.
     */
    private var regenerateWithOtherStyle = false
    /**
     * Filled once by setupViewHandlers in a fixed order: 0 free, 1 1:1, 2 4:5, 3 9:16, 4 2:3. The
     * row click handlers and onCropResult index into it by these positions.
     */
    private var ratioModels = ArrayList<RatioModel>()

    // Crop-related fields
    private lateinit var cropImageOptions: CropImageOptions
    /**
     * Set from the intent bundle, or from the photo in the UI state when loadPhotoBitmap runs.
     */
    private var sourceUri: Uri? = null
    /**
     * Only restored from the saved instance state under "bundle_key_tmp_uri".
     */
    private var tmpUri: Uri? = null
    private val cropRequestCode = 102

    /** Set to true after opening the loading screen so the style is re-synced on resume */
    private var shouldRefreshOnResume = false
    /**
     * Checked by the back handler and the title, footer and style-preview clicks, which all do
     * nothing while it is true.
     */
    private var isNavigating = false
    // Style ID passed in the crop bundle
    private var initialStyleId: String? = null
    /**
     * Set just before a paywall opens from the generate flow, so remoteLoadingFlow knows to
     * continue to the loading screen if the user comes back premium.
     */
    private var pendingPremiumGenerate = false

    /**
     * Result of picking a new photo
     */
    private val navigateToLoadingFlow = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        // 999: a new photo was picked, reload it into this crop screen
        if (res.resultCode == 999) {
            // The picker may have changed the stored ratio and photo, so the ratio is re-read
            // before the bitmap is reloaded and the crop view's ratio is reset. When the state has
            // no ratio, the crop falls back to free.
            viewModel.syncRatioFromPrefs()
            loadPhotoBitmap()
            binding.cropView.setAspectRatio(viewModel.uiStateFlow.value.ratio ?: AspectRatio.ASPECT_FREE)
        }
    }

    private val remoteLoadingFlow = registerForActivityResult(ActivityResultContracts.StartActivityForResult())  {
        // Generation resumes only when both conditions hold: the user is now premium and the
        // paywall was opened from a generate action.
        if (PremiumGate.instance.isPremium()) {
            if (pendingPremiumGenerate) {
                navigateToLoadingScreen()
            }
        }
        // Reset on every return, whether or not a purchase happened, so a later paywall visit from
        // the banner does not trigger generation.
        pendingPremiumGenerate = false
    }

    /** Highlights the ratio button matching the stored ratio */
    private fun syncRatioSelection() {
        // Ratios that have no row, such as free or 16:9, leave the highlight unchanged.
        when (PhotoManager.instance.ratio) {
            RatioEnum.RATIO_2_3 -> highlightRatioButton(binding.filterRow)
            RatioEnum.RATIO_4_5 -> highlightRatioButton(binding.sizeRow)
            RatioEnum.RATIO_1_1 -> highlightRatioButton(binding.toolsRow)
            RatioEnum.RATIO_9_16 -> highlightRatioButton(binding.rotateRow)
            else -> {}
        }
    }

    /** Helper to update ratio button highlighting */
    private fun highlightRatioButton(selected: View) {
        // All four rows are reset first, so exactly one row is highlighted after each call.
        binding.toolsRow.setBackgroundResource(RatioDrawables.bgRatioUnselected)
        binding.sizeRow.setBackgroundResource(RatioDrawables.bgRatioUnselected)
        binding.rotateRow.setBackgroundResource(RatioDrawables.bgRatioUnselected)
        binding.filterRow.setBackgroundResource(RatioDrawables.bgRatioUnselected)
        selected.setBackgroundResource(DrawableIds.ratioSelected)
    }

    /**
     * Loads the photo bitmap from the UI state and applies EXIF rotation, then sets it to cropView.
     */
    private fun loadPhotoBitmap() {
        try {
            // Does nothing when the UI state has no photo. Any decode or rotation exception is
            // printed and swallowed, which leaves the crop view's previous bitmap in place.
            viewModel.uiStateFlow.value.photo?.let { photo ->
                sourceUri = photo.getImageUri()
                var bitmap = BitmapUtils.decodeUri(sourceUri!!, this)
                // Apply EXIF rotation so the photo is displayed upright
                val exifRotation = BitmapUtils.readExifRotation(photo.picturePath ?: "")
                if (exifRotation != 0f) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, exifRotation)
                }
                binding.cropView.setBitmap(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the style preview thumbnail and reward visibility.
     * Called both on initial load and when user selects a new style in the dialog.
     */
    private fun updateStyleAndReward() {
        // The preview uses the thumbnail stored under "key". A style without it keeps whatever
        // image was shown before.
        viewModel.uiStateFlow.value.styleModel?.thumbnails?.get("key")?.let { imageUrl ->
            binding.avatarImage.loadImageUrl(imageUrl)
        }
        // Reward badge only for free users with reward generation enabled and the limit not reached
        if (!isUsGenerateLimitReached() && !PremiumGate.instance.isPremium() && AppPreferences.getInstance().getRewardGen()) {
            // Even when the badge is otherwise allowed, it stays hidden for premium styles.
            binding.saveImage.visibility = if (viewModel.isPremiumStyle()) View.GONE else View.VISIBLE
        } else {
            binding.saveImage.visibility = View.GONE
        }
    }

    private fun applyRatioModel(model: RatioModel) {
        // Each enum value sets the same AspectRatio on both the crop view and the view model, so
        // the two stay in step. Values without a case, such as free, change neither.
        when (model.ratio) {
            RatioEnum.RATIO_2_3 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_PIN_POST).also { viewModel.setRatio(AspectRatio.ASPECT_PIN_POST) }
            RatioEnum.RATIO_4_5 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_4_5).also { viewModel.setRatio(AspectRatio.ASPECT_INS_4_5) }
            RatioEnum.RATIO_1_1 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_1_1).also { viewModel.setRatio(AspectRatio.ASPECT_INS_1_1) }
            RatioEnum.RATIO_9_16 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_9_16).also { viewModel.setRatio(AspectRatio.ASPECT_9_16) }
            RatioEnum.RATIO_16_9 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_16_9).also { viewModel.setRatio(AspectRatio.ASPECT_16_9) }
            else -> {}
        }
    }

    /** Extract photo-crop intent extras and kick off the initial crop. */
    private fun readIntentExtras(savedInstanceState: Bundle?) {
        // A missing extras bundle counts as false.
        regenerateWithOtherStyle = intent.extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE") ?: false
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        sourceUri = bundle?.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
        // Missing options fall back to a default CropImageOptions, so the source checks below
        // always have an object to read.
        cropImageOptions = bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
            ?: CropImageOptions()

        // Fall back to the photo in the UI state
        if (sourceUri == null) {
            // loadPhotoBitmap fills sourceUri from the UI state's photo, so the crop can still
            // start without an intent URI.
            loadPhotoBitmap()
        }

        // Start cropping
        sourceUri?.let { startCrop(it) }

        if (savedInstanceState == null) {
            // Covers both a missing URI and Uri.EMPTY. When skipSourceCheck is off, the activity
            // finishes only if neither gallery nor camera pick is allowed. If both are allowed it
            // returns, and if only one is allowed it simply carries on.
            if (sourceUri == null || sourceUri == Uri.EMPTY) {
                if (!cropImageOptions.skipSourceCheck) {
                    if (cropImageOptions.allowGalleryPick) {
                        if (cropImageOptions.allowCameraPick) return
                    }
                    if (!cropImageOptions.allowGalleryPick) {
                        if (!cropImageOptions.allowCameraPick) {
                            finish()
                        }
                    }
                }
            } else {
                startCrop(sourceUri!!)
            }
        } else {
            tmpUri = savedInstanceState.getString("bundle_key_tmp_uri")?.let { Uri.parse(it) }
        }
    }

    /** Save cropped bitmap to cache and return the file path. */
    private fun saveCroppedBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
        // The bitmap is written on every call, so a changed crop at the same ratio replaces the
        // cached file. The name carries the ratio, so each ratio gets its own file.
        return CacheFileManager.saveCroppedImage(context, bitmap, fileName)?.absolutePath
    }

    private fun fileNameWithoutExtension(fileName: String): String {
        // Keeps the last path segment and drops its last extension. For example, "/a/b/photo.jpg"
        // gives "photo". A name with no dot is returned unchanged.
        if (fileName.isEmpty()) return ""
        val lastSlash = fileName.substringAfterLast("/")
        return lastSlash.substringBeforeLast(".")
    }

    /** Log the ai_generate_click analytics event with current state params. */
    private fun logAiGenerateClick(hasAds: Boolean) {
        val bundle = Bundle()
        bundle.putString("ads_view_require", if (hasAds) "Yes" else "No")
        // Prompt is always empty and image_input is always "Yes" here, because this screen
        // generates from a photo with no text prompt.
        bundle.putString("prompt", "")
        viewModel.uiStateFlow.value.styleModel?.let {
            bundle.putString("style", it.name)
            bundle.putString("original_style", it.name)
        }
        bundle.putString("image_input", "Yes")
        AnalyticsLogger.logEventWithBundle("ai_generate_click", bundle)
    }

    private fun trackPregenGenerate(styleModel: StyleModel?) {
        if (styleModel == null) return
        // The position comes from the UI state first, then from SelectedModelStore. When both are
        // null, the event is skipped.
        val position = viewModel.uiStateFlow.value.position ?: SelectedModelStore.selectedIndex ?: return
        PregenEvents.trackPregenGenerateClick(styleModel, position, PhotoManager.instance.ratio)
    }

    /**
     * Opens the photo picker; the picked photo is handled by navigateToLoadingFlow.
     */
    private fun openChangePhoto() {
        AnalyticsLogger.logEvent("pregen_change_photo_click")
        // Marks PhotoManager's screen as the AI generator before the picker opens, so the shared
        // state shows where the pick came from.
        PhotoManager.instance.screen = EditorScreen.AI_GENERATOR
        navigateToLoadingFlow.launch(Navigator.instance.createPickPhotoIntent(this).apply {
            putExtras(bundleOf("from_screen" to "pregen"))
        })
    }

    /** Save the crop, then open the loading screen. */
    private fun navigateToLoadingScreen() {
        lifecycleScope.launch {
            // The crop must be saved before the loading screen starts, because saveImageCropBitmap
            // is what sets PhotoManager's bitmap and resultPath.
            saveImageCropBitmap()
            startActivity(
                Navigator.instance.createGenerateLoadingIntent(this@UsGeneratePhotoActivity).apply {
                    putExtra("PROMPT", "")
                    // The retry counters are passed along so the loading screen can continue
                    // counting failed and busy attempts.
                    putExtra("CURRENT_TIME_GEN_FAIL", viewModel.currentRetryCount)
                    putExtra("CURRENT_REGEN_TIMES_STYLE_ERROR", viewModel.currentServiceBusyRetries)
                }
            )
            // Makes the next onResume re-sync the style from preferences, since the loading flow
            // may change it.
            shouldRefreshOnResume = true
        }
    }

    private fun observeLoadingDataFromRemote() {
        // The collector is bound to lifecycleScope, so it stops when the activity is destroyed.
        // Other status values leave the views untouched.
        viewModel.taskStatusFlow.onEach {
            when (it) {
                TaskStatus.PROCESSING -> {
                    // While processing, generating and changing the style are both blocked and the
                    // spinner shows.
                    binding.footerLayout.isEnabled = false
                    binding.footerLayout.setBackgroundResource(DrawableIds.buttonDisabled)
                    binding.avatarImage.isEnabled = false
                    binding.redoImage.visibility = View.GONE
                    binding.loadingAnimation.visibility = View.VISIBLE
                }

                TaskStatus.COMPLETED -> {
                    binding.footerLayout.setBackgroundResource(DrawableIds.buttonEnabled)
                    binding.footerLayout.isEnabled = true
                    binding.avatarImage.isEnabled = true
                    binding.redoImage.visibility = View.GONE
                    binding.loadingAnimation.visibility = View.GONE
                    // Only screens opened with a style id reload it once processing completes. The
                    // reload then refreshes the thumbnail and the reward badge.
                    initialStyleId?.let { styleId ->
                        viewModel.loadStyleModelFromDb(styleId) { styleModel ->
                            viewModel.setStyleModel(styleModel)
                            updateStyleAndReward()
                        }
                    }
                }

                TaskStatus.ERROR -> {
                    binding.footerLayout.setBackgroundResource(DrawableIds.buttonDisabled)
                    binding.footerLayout.isEnabled = false
                    binding.avatarImage.isEnabled = false
                    // On error, the redo button is the only way forward. It triggers
                    // fetchAlleDorData.
                    binding.redoImage.visibility = View.VISIBLE
                    binding.loadingAnimation.visibility = View.GONE
                }
                else -> {}
            }

        }.launchIn(lifecycleScope)
    }

    private var popupSource = ""
    private fun openPaywall(id: String, screenSrc: String) {
        // Keeps the source label of the latest paywall request. Only this method writes it.
        popupSource = screenSrc
        remoteLoadingFlow.launch(Navigator.instance.createPaywallIntent(this@UsGeneratePhotoActivity, id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras(savedInstanceState)
        // The callback is enabled from the start, so it replaces the default back behaviour. The
        // pregen back event is tracked even when the isNavigating guard then ignores the press.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                StyleEvents.trackPregenBack()
                if (isNavigating) return
                if (initialStyleId != null) {
                    Navigator.instance.openHome(this@UsGeneratePhotoActivity)
                }
                finish()
            }
        })
    }

    override fun setUpView() {
        super.setUpView()
        binding = CropScreenBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        // Read from the crop bundle, the same bundle readIntentExtras uses for the source URI.
        initialStyleId = intent.extras?.getBundle("CROP_IMAGE_EXTRA_BUNDLE")?.getString("KEY_STYLE_ID")
        setupStatusBar(true)
        // Subscribed before the first style and reward update, so status changes from the start of
        // the screen's life reach the views.
        observeLoadingDataFromRemote()

        // Style preview and reward badge
        updateStyleAndReward()

        // Setup ratio rows at bottom (2:3 style screen)
        setupViewHandlers()

        AnalyticsLogger.logEvent("pregen_view")
        AnalyticsLogger.logEvent("ai_generate_view")

        // Loaded up front so a rewarded ad can be ready by the time the generate footer is tapped.
        AdsUtils.loadRewardIfNeeded(this)

        // The listener is registered on the shared AppConfig every time setUpView runs. Any
        // successful purchase reported through it starts the loading screen, whatever product was
        // bought.
        AppConfig.getInstance().addPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(productId: String?, orderId: String?) {
                navigateToLoadingScreen()
            }

            override fun onPurchaseFailed(message: String?) {}

            override fun onPurchaseCancelled() {}
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same order as the picker result: the ratio is re-read before the photo is reloaded.
        viewModel.syncRatioFromPrefs()
        loadPhotoBitmap()
    }

    override fun onResume() {
        super.onResume()
        val isPremium = PremiumGate.instance.isPremium()
        // Premium users never see the reward badge or the sale footer. The footer can come back
        // for free users only through setupViewHandlers.
        if (isPremium) {
            binding.saveImage.visibility = View.GONE
            binding.includedFooter.root.visibility = View.GONE
        }

        // The refresh runs once per trip to the loading screen, because the flag is cleared right
        // after.
        if (shouldRefreshOnResume) {
            viewModel.syncStyleFromPrefs()
            updateStyleAndReward()
            shouldRefreshOnResume = false
        }
        // Play animation only when generate limit is reached
        if (isUsGenerateLimitReached()) {
            ViewUtils.playAnimation(binding.saveImage)
        }
    }

    /** Check if the generate limit is exhausted for non-premium US users */
    private fun isUsGenerateLimitReached(): Boolean {
        // Only non-premium users in the US region can hit the limit. A stored limit of 0 or less
        // never counts as reached.
        if (PremiumGate.instance.isPremium()) return false
        if (!AppPreferences.getInstance().isRegionUs()) return false
        return AppPreferences.getInstance().getGenerateTimes() > 0 && AppPreferences.getInstance().isMaxGenerateTimesReached()
    }

    /** Bottom sheet offering a rewarded ad or the paywall to remove ads. */
    private fun showRemoveAdsBottomSheet() {
        RemoveAdsBottomSheet(
            this,
            onWatchAd = {
                logAiGenerateClick(hasAds = true)
                lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    saveImageCropBitmap()
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                        viewModel.generatePhoto(this@UsGeneratePhotoActivity)
                    }
                }
                showRewardThenGenerate()
            },
            onRemoveAds = {
                openPaywall("TRIGGER_AT_REMOVE_AD_PREGEN", "popup_sub_screen_photo_btn_remove_ads")
            }
        ).show()
    }

    // ######### Crop operations #########

    private fun startCrop(sourceUri: Uri) {
        // The crop output file comes from CropStorage using the shared CropConfig.
        val destinationUri = Uri.fromFile(
            CropStorage.createOutputFile(CropConfig.instance, application.applicationContext)
        )
        packageName

        // The request offers only the free aspect ratio. The ratio the user picks is applied to
        // the crop view afterwards by applyRatioModel.
        val cropRequest = CropRequest.Custom(
            sourceUri,
            destinationUri,
            cropRequestCode,
            arrayListOf(AspectRatio.ASPECT_FREE)
        )

        viewModel.cropImage(cropRequest, application)

        with(binding.cropView) {
            // The crop rect is sent to the view model once the view is set up and again on every
            // change, always in original-bitmap coordinates.
            setOnInitialized {
                viewModel.updateCropRect(
                    binding.cropView.getCropSizeOriginal()
                )
            }
            setObserveCropRectOnOriginalBitmapChanged {
                viewModel.updateCropRect(binding.cropView.getCropSizeOriginal())
            }
        }

        // Both observers are bound to this activity's lifecycle. A crop result resets the crop
        // view's bitmap and reapplies the ratio.
        viewModel.getCropLiveData().observe(this) {
            renderViewState(it)
        }

        viewModel.getResultLiveData().observe(this) {
            onCropResult(it)
        }
    }

    private fun renderViewState(cropState: CropFragmentViewState) {
        // The crop state's contents are not read here. The state is only a signal to flush pending
        // binding updates.
        binding.executePendingBindings()
    }

    private fun onCropResult(cropResult: CropResult) {
        binding.cropView.setBitmap(cropResult.bitmap)
        // Uses the model that matches the ratio stored in PhotoManager, or index 1, which is 1:1.
        // This relies on setupViewHandlers having filled ratioModels before any result arrives.
        val defaultMode = ratioModels.firstOrNull { it.ratio == PhotoManager.instance.ratio } ?: ratioModels[1] // Get 1:1 as default
        applyRatioModel(defaultMode)
    }

    /** Crop the image and store the result in PhotoManager. */
    private suspend fun saveImageCropBitmap() {
        withContext(Dispatchers.IO) {
            // Only free styles count against the generate limit. Premium styles skip the counter
            // and the notification.
            val isPremiumStyle = viewModel.isPremiumStyle()

            // Increase generate count for free styles
            if (!isPremiumStyle) {
                // For example, with a stored count of 2 and a limit of 3, count becomes 3. It is
                // stored because the limit is not yet reached, and because 3 >= 3 the restore
                // notification is rescheduled.
                val count = AppPreferences.getInstance().getGenerateCount() + 1
                if (!isUsGenerateLimitReached()) {
                    AppPreferences.getInstance().setGenerateCount(count)
                }

                // Reschedule the restore-times notification once the limit is hit
                if (!PremiumGate.instance.isPremium() && AppPreferences.getInstance().getGenerateTimes() > 0 && count >= AppPreferences.getInstance().getGenerateTimes()) {
                    // Any earlier restore notification is dismissed first, so only one scheduled
                    // restore notification exists at a time.
                    val scheduler = NotificationScheduler.create(this@UsGeneratePhotoActivity)
                    Log.i(TAG, "cropImage: cancelNotificationRestoreGenTimes")
                    scheduler.dismissNotification()
                    scheduler.scheduleNotification("NOTIFICATION_RESTORE_GENERATE_TIMES")
                }
            }

            // The view is read on the main thread, while the file write below stays on IO.
            val cropRect = withContext(Dispatchers.Main) { binding.cropView.getCroppedData().bitmap }
            PhotoManager.instance.bitmap = cropRect
            // Saved after PhotoManager's bitmap is set, so resultPath and the bitmap both describe
            // the same crop.
            saveCroppedPhoto(cropRect)
        }
    }

    private fun saveCroppedPhoto(croppedBitmap: Bitmap?) {
        if (croppedBitmap == null) return
        // When the UI state has no photo, resultPath is left as it was.
        viewModel.uiStateFlow.value.photo?.let {
            PhotoManager.instance.resultPath = saveCroppedBitmap(
                this,
                croppedBitmap,
                fileNameWithoutExtension(it.picturePath ?: "") + "_cropped_" + PhotoManager.instance.ratio.toString()
            )
        }
    }

    /** Shows the reward ad; its finish and its dismiss both go on to handlePendingGenerate. */
    private fun showRewardThenGenerate() {
        // Finishing and dismissing the ad lead to the same outcome, so skipping the ad does not
        // block generation.
        val onRewardOutcome = {
            pendingGenerate = true
            handlePendingGenerate()
        }
        AdsUtils.showRewardOrNext(this, onFinishAction = onRewardOutcome, onDismissAction = onRewardOutcome)
    }

    private var pendingGenerate = false
    /**
     * Runs only after a reward outcome sets pendingGenerate. Both branches then clear the flag and
     * cancel the view model's pending request.
     */
    private fun handlePendingGenerate() {
        if (pendingGenerate) {
            // If the task that started alongside the ad is already done, the result screen opens
            // directly. The error flag is true whenever an error code is present.
            if (viewModel.isTaskFinished()) {
                val bundle = bundleOf(
                    "style_locked" to false,
                    "key_error_code_generate" to viewModel.currentErrorCode,
                    "ratio_size" to viewModel.getDimensionRatio(),
                    "PATH" to PhotoManager.instance.resultPath,
                    "is_not_save_for_work" to viewModel.isNsfw(),
                )
                val showError = viewModel.currentErrorCode != null
                Navigator.instance.openResultScreen(this, bundle, true, viewModel.isPremiumStyle(), showError)
            } else {
                // Otherwise the running job is dropped and the loading screen starts over, saving
                // the crop again on the way.
                viewModel.cancelGenerateJob()
                navigateToLoadingScreen()
            }

            pendingGenerate = false
            viewModel.cancelPendingRequest()
        }
    }

    private fun setupViewHandlers() {
        // The 2:3 model is appended last, at index 4, so the positional lookups for 1:1, 4:5 and
        // 9:16 use indices 1 to 3.
        val ratios = RatioEnum.RATIO_2_3
        ratioModels.add(RatioModel(false, RatioEnum.RATIO_FREE, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_1_1, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_4_5, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_9_16, false))
        ratioModels.add(RatioModel(true, ratios, false))

        // Title row click -> change photo
        binding.titleText.setOnClickListener {
            if (isNavigating) return@setOnClickListener
            openChangePhoto()
        }

        // When no countdown applies, the sale footer is hidden. Otherwise it shows the remaining
        // time and opens the banner paywall when tapped.
        if (SaleCountdownTimer.shouldShowCountdown()) {
            val countdownTimer = SaleCountdownTimer()
            countdownTimer.setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    // Each field takes the first and last characters of its string. For example,
                    // minutes "07" shows 0 and 7, so this expects two-digit strings.
                    binding.includedFooter.minuteTens.text = minutesUntilFinish.first().toString()
                    binding.includedFooter.minuteOnes.text = minutesUntilFinish.last().toString()
                    binding.includedFooter.secondTens.text = secondsUntilFinish.first().toString()
                    binding.includedFooter.secondOnes.text = secondsUntilFinish.last().toString()
                }

                override fun onFinish() {
                    binding.includedFooter.clRoot.visibility = View.GONE
                }
            })
            // Bound to the activity lifecycle, so the ticks stop with it.
            countdownTimer.attachLifecycle(lifecycle)

            binding.includedFooter.clRoot.applyGradientBackground(gradientColors)
            binding.includedFooter.clRoot.setOnClickListener {
                remoteLoadingFlow.launch(Navigator.instance.createPaywallIntent(this@UsGeneratePhotoActivity, "banner_countdown"))
            }
        } else {
            binding.includedFooter.clRoot.visibility = View.GONE
        }

        // Ratio rows at bottom
        highlightRatioButton(binding.filterRow)
        // A normal entry resets the shared ratio to 2:3. A regenerate keeps the ratio from the
        // earlier run.
        if (!regenerateWithOtherStyle) PhotoManager.instance.ratio = RatioEnum.RATIO_2_3

        if (!regenerateWithOtherStyle) {
            ratioModels.find { it.ratio == RatioEnum.RATIO_2_3 }?.let {
                applyRatioModel(it)
            }
        } else {
            syncRatioSelection()
        }

        binding.toolsRow.setOnClickListener {
            highlightRatioButton(binding.toolsRow)
            // Each row applies its crop ratio and also stores the matching enum in PhotoManager,
            // which saveCroppedPhoto reads for the file name.
            applyRatioModel(ratioModels[1])
            PhotoManager.instance.ratio = RatioEnum.RATIO_1_1
        }
        binding.sizeRow.setOnClickListener {
            highlightRatioButton(binding.sizeRow)
            applyRatioModel(ratioModels[2])
            PhotoManager.instance.ratio = RatioEnum.RATIO_4_5
        }
        binding.rotateRow.setOnClickListener {
            highlightRatioButton(binding.rotateRow)
            applyRatioModel(ratioModels[3])
            PhotoManager.instance.ratio = RatioEnum.RATIO_9_16
        }
        binding.filterRow.setOnClickListener {
            highlightRatioButton(binding.filterRow)
            // Found by value rather than by index, but it resolves to the same 2:3 model at index
            // 4.
            ratioModels.find { it.ratio == RatioEnum.RATIO_2_3 }?.let {
                applyRatioModel(it)
            }
            PhotoManager.instance.ratio = RatioEnum.RATIO_2_3
        }

        // Footer -> generate photo
        binding.footerLayout.setOnClickListener {
            if (isNavigating) return@setOnClickListener
            // With no network, only a toast is shown. Nothing is counted or tracked.
            if (!ImagePartFactory.isNetworkAvailable(this)) {
                Toast.makeText(this, ErrorStrings.errorNetwork, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            trackPregenGenerate(viewModel.uiStateFlow.value.styleModel)
            // Premium styles and premium users go straight to the loading screen. Free users on
            // free styles get the ad, limit or paywall branches below.
            if (viewModel.isPremiumStyle()) {
                logAiGenerateClick(hasAds = false)
                navigateToLoadingScreen()
            } else {
                val isPremium = PremiumGate.instance.isPremium()
                if (isPremium) {
                    navigateToLoadingScreen()
                } else {
                    // When reward generation is off, free users must subscribe. The pending flag
                    // lets remoteLoadingFlow continue generation after a purchase.
                    if (AppPreferences.getInstance().getRewardGen()) {
                        logAiGenerateClick(hasAds = true)
                        if (isUsGenerateLimitReached()) {
                            // When the US limit is reached, the only way on is the upgrade
                            // paywall, which is marked as a pending generate.
                            val dialog = OutOfTimesDialog.newInstance(
                                onUpgradeClick = {
                                    pendingPremiumGenerate = true
                                    openPaywall("TRIGGER_AT_GENERATE_PREGEN", "popup_sub_screen_photo_btn_generate")
                                },
                                onCloseClick = {}
                            )
                            dialog.show(supportFragmentManager, "OutOfTimesGenPopup")
                        } else {
                            val isTwoStepFlow = AdsUtils.isRewardStepAllowed()

                            if (isTwoStepFlow) {
                                // Start generating right away and show the reward ad meanwhile
                                lifecycleScope.launch {
                                    // Here the crop is saved and generation is started inside one
                                    // coroutine. The reward ad is then shown, and
                                    // handlePendingGenerate afterwards decides between the result
                                    // and loading screens.
                                    saveImageCropBitmap()
                                    viewModel.generatePhoto(this@UsGeneratePhotoActivity)
                                }
                                showRewardThenGenerate()

                            } else {
                                // Offer the remove-ads bottom sheet first
                                showRemoveAdsBottomSheet()
                            }
                        }
                    } else {
                        pendingPremiumGenerate = true
                        openPaywall("screen_generate_photo_btn_generate", "popup_sub_screen_photo_btn_generate")
                    }
                }
            }
        }

        // Redo image -> re-fetch style data (when task failed)
        binding.redoImage.setOnClickListener {
            // Tapping redo re-fetches the data behind the task status. This button is visible only
            // after an ERROR status.
            viewModel.fetchAlleDorData()
        }

        // Style preview -> open style dialog
        binding.avatarImage.setOnClickListener {
            if (isNavigating) return@setOnClickListener
            AnalyticsLogger.logEvent("pregen_template_click")
            PregenEvents.trackPregenStyleClick(viewModel.uiStateFlow.value.styleModel)
            val dialogFragment = ChooseStyleDialogFragment()
            // A null selection leaves the dialog open and changes nothing. A real pick updates the
            // style, result code and stored style id before the preview refreshes.
            dialogFragment.setOnStyleSelectedListener { selectedStyle, resultCode ->
                if (selectedStyle == null) return@setOnStyleSelectedListener
                PregenEvents.trackPregenChooseStyleClick(selectedStyle)
                viewModel.setStyleModel(selectedStyle)
                viewModel.setResultCode(resultCode)
                viewModel.saveStyleId(selectedStyle)
                dialogFragment.dismiss()
                updateStyleAndReward()
            }
            dialogFragment.show(supportFragmentManager, "ChooseStyleDialogFragment")
        }

        // Back arrow -> same as system back
        binding.undoImage.setOnClickListener {
            // Goes through the same dispatcher callback as the system back, so tracking and the
            // home redirect behave the same.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
