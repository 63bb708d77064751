package com.elrino.beauty_full.common.removeobject.internal.ui.screen

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads4.BitmapUtils
import android.graphics.Bitmap.createScaledBitmap
import android.widget.Toast
import app.ads4.showTextFadeIn
import app.ui.util3.sendEmail
import com.ads.control.helper.banner.params.BannerRequestParam
import app.core.LabelIds
import app.core.LayoutIds
import app.databinding.MainScreenBinding
import app.di.DiContainer
import app.ui.shape.BitmapShape
import adapter.EraseViewModel
import adapter.ItemAdapter
import ads.BannerAdHelper
import analytics5.Analytics
import analytics5.TimingTracker
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dialog.ContentDialog
import dialog.ContentDialogType
import dialog.LoadingDialog
import dialog.ProgressDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

internal class EraseActivity : BaseActivity<MainScreenBinding>() {

    private val viewModel: EraseViewModel by lazy {
        DiContainer.viewModelHelper.getViewModel(this, EraseViewModel::class.java)
    }

    private var isSingleFeature = false

    private var adapter: ItemAdapter? = null

    private var detectDialog: dialog.LoadingDialog? = null
    private var removeDialog: dialog.ProgressDialog? = null

    private val bannerAdHelper: BannerAdHelper? by lazy { createBannerAdHelper() }

    override val layoutId: Int get() = LayoutIds.activityErase

    override fun onSetupViews() {
        super.onSetupViews()

        viewModel.readImageExtra(this, intent)
    }

    private fun setupAdapter() {
        val glide = Glide.with(this)
        adapter = ItemAdapter(glide) { objectSelect, isSelected ->
            onObjectSelected(objectSelect, isSelected)
        }

        // No item animations run when selection state changes.
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = adapter
    }

    /**
     * Called when an object in the list is selected or deselected.
     *
     * - [objectSelect]: the object item that was selected or deselected.
     * - [isSelected]: true if the object was selected, false if it was deselected.
     *
     * Passes the object's id and selection state on to the erase view, then shows
     * `viewDisableRemove` while nothing is selected and hides it otherwise.
     */
    private fun onObjectSelected(objectSelect: BitmapShape, isSelected: Boolean) {
        binding.eraseView.updateSelection(objectSelect.id, isSelected)
        // A null adapter counts as having a selection, which hides the overlay. The overlay is
        // visible only when nothing is selected and then takes the clicks meant for the remove
        // button.
        val hasSelection = adapter?.hasSelection() ?: true
        binding.viewDisableRemove.visibility = if (hasSelection) View.GONE else View.VISIBLE
    }

    private fun observeViewModel() {
        viewModel.bitmapState.observe(this) { bitmap ->
            binding.eraseView.setBitmapOrigin(bitmap!!)
            viewModel.requestDetectObject(viewModel.getImagePath())
        }

        viewModel.detectStatus.observe(this) { status ->
            onDetectState(status)
        }

        viewModel.removeStatus.observe(this) { status ->
            onRemoveState(status)
        }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()

        observeViewModel()

        binding.eraseView.setOnObjectDetectedClick { id, isSelected ->
            onObjectDetectedClick(id, isSelected)
        }

        binding.btnRemoveObject.setOnClickListener { onRemoveClick() }

        binding.previewImage.setOnClickListener { onBackClick() }

        binding.imgNext.setOnClickListener { onNextClick() }

        binding.eraseView.setOnReportIconClick {
            onReportClick()
        }

        binding.viewDisableRemove.setOnClickListener { onTouchAreaClick(it) }

        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In single-feature mode back closes the screen directly instead of going
                    // through handleBack.
                    if (isSingleFeature) {
                        finish()
                        return
                    }
                    DiContainer.actionConfig.logScreenView(
                        viewModel.getImagePath().orEmpty(),
                        WeakReference(this@EraseActivity),
                    )
                }
            }
        )
    }

    /**
     * Lets the view model clean up before the activity is destroyed.
     */
    override fun onDestroy() {
        // Temp files are cleared before super.onDestroy, while this activity is still usable as
        // the context.
        viewModel.clearTempFiles(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onReportClick sets isProcessingFlag before opening the share sheet, so the first start
        // after returning shows the submitted message once. isResultReadyFlag then blocks it until
        // a successful removal resets both flags.
        if (viewModel.isProcessing() && !viewModel.isResultReady) {
            val message = getString(LabelIds.reportSubmitted)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            viewModel.setHasResult(true)
        }
    }

    override fun onSetupFinished() {
        super.onSetupFinished()

        // Read here, after setup, and checked by the back callback; the default false sends back
        // presses through handleBack.
        isSingleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)

        bannerAdHelper?.let { helper ->
            binding.flBannerAds.isVisible = true
            helper.setBannerContainer(binding.flBannerAds)
            helper.requestAds(BannerRequestParam.Request.create())
        } ?: run {
            binding.flBannerAds.isVisible = false
        }
        // The remove button starts blocked until an object is selected.
        binding.viewDisableRemove.visibility = View.VISIBLE
        // When removal is not allowed without an ad, the view model's showAd is called at setup as
        // well.
        if (!viewModel.canRemoveObject()) {
            viewModel.showAd(WeakReference(this))
        }
        setupAdapter()
    }

    // region ----- Object Detect Status -----

    /**
     * Handles different detection states from ViewModel.
     *
     * - Loading → show loading dialog, hide the error panel and the "no object detected" view,
     *   show remove controls.
     * - Fail/InternetFail → show retry panel, hide remove controls.
     * - Success → hide loading, show remove controls,
     *   and update erase view with detected objects.
     *   If no objects were found, show "no object detected" view instead.
     */
    private fun onDetectState(status: String?) {
        when (status) {
            "DETECT_OBJECT_LOADING" -> {
                val content = getString(LabelIds.detectLoading)
                showDetectLoading(content)
                showDetectFailVisible(false)
                // The remove controls include the overlay, so the button stays blocked while
                // detection runs.
                setRemoveControlsVisible(true)
                setNoDetectedVisible(false)
            }

            "DETECT_OBJECT_FAIL" -> {
                showDetectFailVisible(true, false)
                setRemoveControlsVisible(false)
                detectDialog?.dismiss()
            }

            "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                showDetectFailVisible(true, true)
                setRemoveControlsVisible(false)
                detectDialog?.dismiss()
            }

            "DETECT_OBJECT_SUCCESS" -> {
                detectDialog?.dismiss()
                // Both lists must be non-empty; otherwise only the "no object detected" view is
                // shown.
                if (viewModel.selectedObjects.isNotEmpty() && viewModel.maskObjects.isNotEmpty()) {
                    setRemoveControlsVisible(true)
                    binding.imgNext.isVisible = true
                    binding.eraseView.setListObjDetected(viewModel.maskObjects)
                    adapter?.setItems(viewModel.selectedObjects)
                } else {
                    setNoDetectedVisible(true)
                }
            }
        }
    }

    /**
     * Shows or hides the detection error panel.
     *
     * When shown, hides the next button, sets the message for the failure type,
     * wires the retry button and loads the original image into the panel.
     */
    private fun showDetectFailVisible(isVisible: Boolean, isInternetFail: Boolean = false) {
        binding.panel.root.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Hiding stops here and leaves the last message, retry listener and preview as they were.
        if (!isVisible) return

        binding.imgNext.isVisible = false
        binding.panel.tvMessage.text = if (isInternetFail) {
            getString(LabelIds.detectFailedInternet)
        } else {
            getString(LabelIds.detectFailed)
        }

        binding.panel.btnRetry.setOnClickListener { onRetryDetect() }

        // Tied to the activity lifecycle, so the load is cancelled on destroy. A null path keeps
        // the previous preview.
        lifecycleScope.launch {
            val path = viewModel.getImagePath()
            if (path != null) {
                val bitmap = viewModel.loadBitmapAsync(this@EraseActivity, path)
                binding.panel.imgPreview.setImageBitmap(bitmap)
            }
        }
    }

    private fun onRetryDetect() {
        viewModel.requestDetectObject(viewModel.getImagePath())
    }

    /**
     * - Toggles visibility of UI elements depending on whether objects were detected.
     * - If nothing is detected, show the no object view and hide the object group and next button.
     * - If objects exist, reverse the visibility state to show the object group and next button.
     *
     * @param isShow indicates whether to display the no object detected view
     */
    private fun setNoDetectedVisible(isShow: Boolean) {
        binding.llNoDetected.isVisible = isShow
        binding.gObjectDetected.isVisible = !isShow
        binding.imgNext.isVisible = !isShow
    }

    /**
     * Shows or hides the remove button, its shadow and the overlay that blocks it.
     */
    private fun setRemoveControlsVisible(show: Boolean) {
        binding.btnRemoveObject.isVisible = show
        binding.viewShadow.isVisible = show
        binding.viewDisableRemove.isVisible = show
    }

    // endregion

    // region ----- Object Remove Status -----

    /**
     * Handles remove process results and errors.
     *
     * - Show loading dialog when removing.
     * - Handle failure: dismiss dialog and show the failure text; after too many
     *   service failures, show the service failed dialog, otherwise count the failure.
     * - Handle success: update UI, load final bitmap, update detected objects, and reset selections.
     */
    private fun onRemoveState(status: String?) {
        when (val currentStatus: String? = status) {
            "REMOVE_OBJECT_LOADING" -> {
                val content = getString(LabelIds.removeLoading)
                showRemoveLoading(content)
            }

            "REMOVE_OBJECT_FAIL", "REMOVE_OBJECT_FAIL_BY_INTERNET" -> {
                removeDialog?.dismiss()
                binding.tvGenFailed.showTextFadeIn(getString(LabelIds.removeFailed))

                // Internet failures return here, so only service failures ever count toward
                // maxGenFailureCount.
                if (currentStatus == "REMOVE_OBJECT_FAIL_BY_INTERNET") return
                val container = DiContainer
                val pref = container.aiModule.networkClient
                val maxFail = container.uiConfig.pageIndex
                // The check runs before the increment, so with a maximum of 3 the first three
                // service failures raise the count 0→1→2→3 and the fourth opens the service-failed
                // dialog without counting. The count lives in prefs, so it carries over to later
                // launches.
                if (pref.genFailureCount >= maxFail) {
                    // Positive action reports the failure and closes the screen; negative action
                    // retries the removal with the current selection.
                    showRemoveAdDialog(true, ContentDialogType.ServiceFailed, { finishWithLog() }, ::removeObject)
                    return
                }
                pref.genFailureCount = pref.genFailureCount + 1
            }

            "REMOVE_OBJECT_SUCCESS" -> {
                with(binding.eraseView) {
                    enableCompare = true
                    enableReport = true
                    iconReportAlpha = 1f
                }
                viewModel.setProcessing(false)
                viewModel.setHasResult(false)
                loadRemovedImage()
                // Read the selection before disableSelected below clears it; the masks must drop
                // these objects first.
                val selected = adapter?.getSelectedItems().orEmpty()
                viewModel.removeSelectedFromMasks(selected)
                binding.eraseView.setListObjDetected(viewModel.maskObjects)
                adapter?.disableSelected()
                removeDialog?.dismiss()
                // Nothing is selected after a removal, so the overlay goes back over the remove
                // button.
                binding.viewDisableRemove.visibility = View.VISIBLE
            }
        }
    }

    private fun finishWithLog() {
        DiContainer.actionConfig.logAdLoaded(
            viewModel.getImagePath().orEmpty(),
            WeakReference(this@EraseActivity),
            isSingleFeature
        )

        finish()
    }

    private fun logAdShown(imagePath: String) {
        DiContainer.actionConfig.logAdShown(
            imagePath,
            viewModel.getImagePath().orEmpty(),
            WeakReference(this),
            "",
            "",
            "1.2.1-alpha08",
            System.currentTimeMillis(),
            isSingleFeature
        )
    }

    /**
     * Logs the generate event and sends the remove request using the selected
     * object list and the current image.
     */
    private fun removeObject() {
        val shapes = adapter?.getSelectedItems()
        // Prefer the last removal result so repeated removals build on each other; the path
        // follows the same rule.
        val bitmap = viewModel.getCurrentBitmap() ?: viewModel.bitmapState.value
        val imagePath = viewModel.getResultFile()?.absolutePath ?: viewModel.getImagePath()

        // Only the first selected object's caption is logged as the style.
        val style = shapes?.first()?.caption
        // Measured from markStart in onRemoveClick, so on the ad path this also includes the time
        // spent on the ad.
        val timeToAction = System.currentTimeMillis() - TimingTracker.getInstance().getStartTime("generate")
        Analytics.logEvent(
            "generate",
            "feature_name" to "remove" ,
            "sdk_version" to "1.2.1-alpha08",
            "style" to style,
            "option" to "",
            "time_to_action" to timeToAction
        )
        viewModel.requestRemoveObject(imagePath, bitmap, this, shapes)
    }

    /**
     * Shows the remove dialog with a custom message.
     */
    private fun showRemoveLoading(content: String) {
        // One dialog is reused while it is showing; its dismiss listener clears the field so the
        // next call builds a new one.
        if (removeDialog == null) {
            removeDialog = ProgressDialog(this, content).apply {
                setOnDismissListener { removeDialog = null }
            }
        } else {
            removeDialog?.setContent(content)
        }
        removeDialog?.show()
    }

    /**
     * Asks the user to watch an ad before the remove process starts.
     */
    private fun requestRemoveWithAd() {
        val action = { showAdThenRemove() }
        showRemoveAdDialog(false, ContentDialogType.WatchAds, action)
    }

    /**
     * Shows an ad and then proceeds with the removal process.
     */
    private fun showAdThenRemove() {
        // The removal runs only from the callback passed to showAdThen.
        viewModel.showAdThen(WeakReference(this)) { onAdRewardedRemove() }
    }

    /**
     * After the ad is completed, perform the removal action
     * and then call showAd again.
     */
    private fun onAdRewardedRemove() {
        // The removal request goes out first, then showAd is called again for the next use.
        removeObject()
        viewModel.showAd(WeakReference(this))
    }

    /**
     * Shows a content dialog of the given type; the positive action runs [positiveAction],
     * the negative one runs [negativeAction].
     */
    private fun showRemoveAdDialog(isFail: Boolean, type: ContentDialogType, positiveAction: () -> Unit, negativeAction: () -> Unit = {}) {
        val dialog = ContentDialog.newInstance(
            isFail,
            type,
            object : ContentDialog.Listener {
                override fun onNegative() {
                    negativeAction()
                }

                override fun onPositive() {
                    positiveAction()
                }
            }
        )
        dialog.show(supportFragmentManager, null)
    }

    // endregion -----

    // region ---- OnClick -----

    /**
     * Handles a click on a detected object inside the erase view.
     */
    private fun onObjectDetectedClick(id: String, isSelected: Boolean) {
        adapter?.setItemSelected(id, isSelected)
        // Same overlay rule as in onObjectSelected, applied after a selection made on the image
        // itself.
        val hasSelection = adapter?.hasSelection() ?: true
        binding.viewDisableRemove.visibility = if (hasSelection) View.GONE else View.VISIBLE
    }

    /**
     * Handles remove button click.
     *
     * - Start timing the generate action.
     * - Track the style of the first selected object.
     * - Proceed with remove or request ad first.
     */

    private fun onRemoveClick() {
        val tracker =  TimingTracker.getInstance()
        tracker.markStart("generate")
        val selectedChild = adapter?.getSelectedItems()

        val style = selectedChild?.first()?.caption
        style?.let {
            DiContainer.actionConfig.logUserProperty("remove", it)
        }

        val canRemoveObject = viewModel.canRemoveObject()
        if (canRemoveObject.not()) {
            requestRemoveWithAd()
        } else {
            removeObject()
        }
    }
    private fun onBackClick() {
        DiContainer.actionConfig.flush()
        // Goes through the dispatcher so the callback registered in onSetupListeners handles it.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onNextClick() {
        exportResult()
    }

    /**
     * Handles the report action.
     *
     * - If a report is already being processed, ignore further clicks.
     * - Share the result image.
     * - Mark the report as being processed.
     * - Hide the report icon in the erase view.
     */
    private fun onReportClick() {
        // Further report clicks are ignored until a successful removal clears isProcessingFlag.
        if (viewModel.isProcessing()) return
        val navigator = DiContainer.navigator
        sendEmail(
            navigator.supportEmail,
            viewModel.getResultPath().orEmpty(),
            "${getString(navigator.appName)} - Remove",
            navigator.fileProviderAuthority
        )
        viewModel.setProcessing(true)
        with(binding.eraseView) {
            hideReportIcon()
        }
    }

    // Swallows clicks so the remove button underneath cannot be pressed.
    private fun onTouchAreaClick(view: View) {}

    // endregion

    // region ----- Remove -----

    /**
     * Loads the final removed image into the erase view.
     */
    private fun loadRemovedImage() {
        // Falls back to 100×100 when no original bitmap is held; the result is scaled to the
        // original's size.
        val displayWidth = viewModel.bitmapState.value?.width ?: 100
        val displayHeight = viewModel.bitmapState.value?.height ?: 100

        Glide
            .with(this)
            .asBitmap()
            .load(viewModel.getResultFile())
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.eraseView.setBitmapRemoved(
                            createScaledBitmap(resource, displayWidth, displayHeight, true)
                        )
                        // Glide may reuse the delivered bitmap after the target is cleared, so a
                        // copy is kept for the next removal.
                        viewModel.setCurrentBitmap(BitmapUtils.wrap(resource))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                }
            )
    }
    // endregion

    // region ----- Ad ------
    private fun createBannerAdHelper(): BannerAdHelper? {
        // Lazy, so this runs once; a null request means no banner and a hidden banner frame.
        return viewModel.buildBannerAd()?.let { bannerAd ->
            BannerAdHelper(this, this, bannerAd)
        }
    }
    // endregion

    // region ----- Loading Dialogs -----

    /**
     * Shows the detection dialog with a custom message.
     */
    private fun showDetectLoading(content: String) {
        if (detectDialog == null) {
            detectDialog = dialog.LoadingDialog(this, content).apply {
                setOnDismissListener { detectDialog = null }
            }
        } else {
            detectDialog?.setContent(content)
        }
        detectDialog?.show()
    }

    // endregion

    private fun exportResult() {
        val bitmap = binding.eraseView.previewBitmap
        val inputPath = viewModel.getImagePath().orEmpty()
        // With no preview bitmap the result opens with the original image path.
        if (bitmap == null) {
            logAdShown(inputPath)
            return
        }
        // A null saved path falls back to the original image path.
        viewModel.updatePathDownload(context = this, currentBitmap = bitmap) { newPath ->
            logAdShown(newPath ?: inputPath)
        }
    }
}
