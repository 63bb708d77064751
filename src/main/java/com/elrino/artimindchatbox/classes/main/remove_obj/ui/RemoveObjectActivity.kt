/*
 * Runs a screen where the user picks objects detected in a photo, sends them for removal and saves
 * the edited photo. Each new result bitmap from the view model is drawn on the canvas and starts
 * detection. The detect and remove status strings then drive the loading dialog, the retry header,
 * the fallback footer and the action button. Object selection is mirrored between the canvas and
 * the list adapter, and the overlay blocks the action button whenever nothing is selected. Saving
 * optionally waits for an app-open ad outside the US region, then opens the success screen with
 * the saved URI.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.elrino.artimindchatbox.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.savesuccess.RemoveObjectSaveSuccessfullyActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ViewAnimUtils
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.analytics.RemoveObjectEvents
import eh.ObjectSelectAdapter
import app.ui.binding.RemoveObjectBinding
import hw.CommonStrings
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import ui.sheet.ImagePreviewSheet
import app.dialogs.ExitDialog
import adsdk.AdManager
import kotlinx.coroutines.launch
import dialog.LoadingDialog
import billing.AppConfig
import app.resources2.LayoutIds
import app.resources2.ResString2
import app.ui.base2.BaseActivity
import app.dialogs.ConfirmDialog

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Android needs to instantiate the activity.
 */
class RemoveObjectActivity(private val layoutId: Int = LayoutIds.ACTIVITY_REMOVE_OBJECT) :
    BaseActivity<RemoveObjectBinding>() {

    /**
     * Activity-scoped view model built through its factory; it holds the file path, the bitmaps,
     * the detected objects and the status streams this screen observes.
     */
    private val viewModel: RemoveObjectViewModel by viewModels {
        RemoveObjectViewModel.factory
    }

    /**
     * Null until onLoadData calls setupObjectAdapter; each caller uses safe calls, so touches
     * before then are ignored.
     */
    private var objectAdapter: ObjectSelectAdapter? = null
    /**
     * One dialog is reused for detecting, removing and saving; showLoading creates it once and
     * afterwards only swaps its text.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Whatever the returned result code, saving starts on return only when the purchase check
     * passes.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (AppConfig.getInstance().isPurchased()) {
            showDialogSavingAndDownloadPhoto()
        }
    }

    override fun getLayoutResId(): Int = layoutId

    override fun onPostSetup() {
        super.onPostSetup()

        // Hands over the launching intent, which createIntent fills with the image path under
        // REMOVE_OBJ_PATH_IMAGE_KEY.
        viewModel.readExtra(this, intent)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the no-limits layout and immersive mode are reapplied when the
        // user comes back to this screen.
        setupWindow()
    }

    override fun onDestroy() {
        viewModel.clearCache(this)
        super.onDestroy()
    }

    override fun onLoadData() {
        super.onLoadData()

        setHideNavBar(true)
        // The overlay starts visible so it swallows taps on the action button until at least one
        // object is selected.
        binding.overlay.visibility = View.VISIBLE
        binding.titleText.isSelected = true
        binding.errorText.isSelected = true
        setupObjectAdapter()
    }

    override fun onSetupViews() {
        super.onSetupViews()

        observeViewModel()

        // Taps on the canvas are mirrored into the list. If the adapter is null, null == false is
        // false, so the overlay is hidden.
        binding.removeObjectView.onObjectDetectedClick = { id, shouldEnable ->
            objectAdapter?.setItemSelected(id, shouldEnable)
            binding.overlay.visibility = if (objectAdapter?.hasSelection() == false) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.actionButton.setOnClickListener {
            val selectedItem = objectAdapter?.selectedItems
            // After a removal, loadResultPreview stores the loaded result in maskBitmap, so later
            // requests use it; before the first removal the current result bitmap is sent.
            val bitmapMask = viewModel.maskBitmap ?: viewModel.resultBitmap.value
            // selectedFile is the file loaded as the removal result, so a second removal works on
            // the edited image rather than on the original filePath.
            val path = viewModel.selectedFile.let {
                if (it != null) {
                    it.absolutePath
                } else {
                    viewModel.filePath
                }
            }

            viewModel.requestRemoveObject(
                filePath = path,
                bitmap = bitmapMask,
                context = this,
                objectSelected = selectedItem,
            )
        }

        // Routes through the dispatcher so the callback registered below decides between the exit
        // dialog and finishing.
        binding.image.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.titleText.setOnClickListener {
            showSaveSheet()
        }

        // Pressing the divider shows the original image and releasing or cancelling shows the edit
        // again. Returning true keeps the following UP and CANCEL events coming to this listener.
        binding.divider.setOnTouchListener { v, event ->
            v.performClick()
            // Masking strips the pointer-index bits, so multi-touch action codes still match DOWN
            // and UP.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    binding.removeObjectView.setShowOrigin(true)
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    binding.removeObjectView.setShowOrigin(false)
                }
            }
            true
        }

        binding.overlay.setOnClickListener {
            // Consume clicks while removal is disabled
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Asks for confirmation only when an edited result exists and no save is running;
                // otherwise the screen closes at once.
                if (!viewModel.saving && viewModel.selectedFile != null) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * In the US region the first callback exits and the second does nothing. Elsewhere the first
     * button saves after an ad, the second exits, and the last flag shows a native ad only when
     * enabled and not purchased.
     */
    private fun showExitDialog() {
        if (AppPreferences.getInstance().isRegionUs()) {
            ExitDialog(this,
                {
                    finish()
                }, {
                    // Do nothing
                }
            ).show()
        } else {
            ConfirmDialog(
                this,
                {
                    runAfterAd { showDialogSavingAndDownloadPhoto() }
                },
                {
                    finish()
                },
                getString(CommonStrings.text_exit_title),
                getString(CommonStrings.text_remain),
                getString(CommonStrings.text_save),
                getString(CommonStrings.exit),
                AdManager.getInstance().isNativeAdEnabled() && !AppConfig.getInstance().isPurchased()
            ).show()
        }
    }

    private fun setupObjectAdapter() {
        // Taps on list chips are mirrored onto the canvas; both paths recompute the overlay from
        // the adapter's selection.
        objectAdapter = ObjectSelectAdapter(Glide.with(this)) { objectSelect, enable ->
            binding.removeObjectView.setObjectSelected(objectSelect.id, enable)
            binding.overlay.visibility = if (objectAdapter?.hasSelection() == false) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Without an item animator, selection toggles redraw rows in place instead of animating
        // them.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = objectAdapter
    }

    private fun isNotRegionUs(): Boolean = !AppPreferences.getInstance().isRegionUs()

    private fun observeViewModel() {
        // Fires on each new result bitmap, so detection runs again against the original filePath
        // every time the displayed image changes.
        viewModel.resultBitmap.observe(this) { bitmap ->
            binding.removeObjectView.setBitmapOrigin(bitmap)
            viewModel.requestDetectObject(viewModel.filePath)
        }

        viewModel.detectStatus.observe(this) { status ->
            when (status) {
                "DETECT_OBJECT_LOADING" -> {
                    showLoading(getString(ResString2.text_detecting_objects))
                    setDetectFailVisible(false)
                    setActionButtonsVisible(true)
                    setRemoveFailVisible(false)
                }

                "DETECT_OBJECT_SUCCESS" -> {
                    loadingDialog?.dismiss()
                    // Both lists must be non-empty to count as usable; an empty detection falls
                    // through to the footer that sends the user to pick another photo.
                    if (viewModel.selectedObjects.isNotEmpty() && viewModel.detectedObjects.isNotEmpty()) {
                        setActionButtonsVisible(true)
                        binding.titleText.visibility = View.VISIBLE
                        binding.removeObjectView.setListObjDetected(viewModel.detectedObjects)
                        objectAdapter?.submitItems(viewModel.selectedObjects)
                    } else {
                        setRemoveFailVisible(true)
                        setActionButtonsVisible(false)
                    }
                }

                "DETECT_OBJECT_FAIL" -> {
                    setDetectFailVisible(true)
                    setActionButtonsVisible(false)
                    loadingDialog?.dismiss()
                }

                "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                    setDetectFailVisible(true, true)
                    setActionButtonsVisible(false)
                    loadingDialog?.dismiss()
                }
            }
        }

        viewModel.removeStatus.observe(this) { status ->
            when (status) {
                "REMOVE_OBJECT_LOADING" -> {
                    RemoveObjectEvents.trackRemoveLoadingView()
                    showLoading(getString(ResString2.text_removing_objects))
                }

                "REMOVE_OBJECT_SUCCESS" -> {
                    RemoveObjectEvents.trackRemoveObjectGenerateSuccess()
                    loadResultPreview()
                    binding.divider.visibility = View.VISIBLE
                    // The selection must be read before clearItems below, or removeDetectedObjects
                    // would receive an empty list and the removed objects would stay on the
                    // canvas.
                    val selectedObjects = objectAdapter?.selectedItems ?: emptyList()
                    viewModel.removeDetectedObjects(selectedObjects)
                    binding.removeObjectView.setListObjDetected(viewModel.detectedObjects)
                    objectAdapter?.clearItems()
                    loadingDialog?.dismiss()
                    // The selection has just been cleared, so the overlay goes back up to block
                    // the action button.
                    binding.overlay.visibility = View.VISIBLE
                }

                "REMOVE_OBJECT_FAIL",
                "REMOVE_OBJECT_FAIL_BY_INTERNET" -> {
                    // On failure the selection and canvas are left untouched, so the user can
                    // press the action button again to retry.
                    loadingDialog?.dismiss()
                    ViewAnimUtils.showFadingText(
                        binding.hintText,
                        this, if (status == "REMOVE_OBJECT_FAIL_BY_INTERNET") {
                            getString(ResString2.text_no_internet)
                        } else {
                            getString(ResString2.text_remove_object_failed)
                        }
                    )
                }
            }
        }
    }

    private fun setupWindow() {
        window?.let {
            WindowVibrationHelper.enableLayoutNoLimits(it)
            WindowVibrationHelper.setImmersiveMode(it)
        }
    }

    /**
     * Button and overlay are shown or hidden together, so the overlay never blocks an invisible
     * button.
     */
    private fun setActionButtonsVisible(isVisible: Boolean) {
        binding.actionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.overlay.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hiding only toggles the header and returns. Showing it also hides the title, picks the
     * message for the internet or generic failure, and wires a retry that runs detection again.
     */
    private fun setDetectFailVisible(isVisible: Boolean, isInternet: Boolean = false) {
        binding.headerInclude.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) return
        binding.titleText.visibility = View.GONE
        binding.headerInclude.label.text = if (isInternet) {
            getString(ResString2.text_detect_failed_no_internet)
        } else {
            getString(ResString2.text_detect_failed)
        }

        binding.headerInclude.root.setOnClickListener {
            // Consume clicks on the overlay
        }

        binding.headerInclude.button.setOnClickListener {
            viewModel.requestDetectObject(viewModel.filePath)
        }

        // The thumbnail is decoded in a coroutine on lifecycleScope, which is cancelled when the
        // activity is destroyed; with no filePath nothing is loaded.
        lifecycleScope.launch {
            viewModel.filePath?.let {
                val bitmap = viewModel.loadBitmap(this@RemoveObjectActivity, it)
                binding.headerInclude.image.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * The title is shown whenever the footer is hidden. The footer's button marks the editor
     * screen as REMOVE_OBJ before opening photo selection and closes this activity.
     */
    private fun setRemoveFailVisible(isVisible: Boolean) {
        binding.footerInclude.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (isVisible) View.GONE else View.VISIBLE
        if (!isVisible) return

        binding.footerInclude.root.setOnClickListener {
            // Consume clicks on the overlay
        }

        binding.footerInclude.actionButton.setOnClickListener {
            val intent = Intent(this, INAIGeneratorSelectionActivity::class.java)
            PhotoManager.instance.screen = EditorScreen.REMOVE_OBJ
            startActivity(intent)
            finish()
        }

        binding.footerInclude.icon.setImageBitmap(viewModel.resultBitmap.value)
    }

    /**
     * A second call while the dialog is open only replaces its message.
     */
    private fun showLoading(message: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, message)
        } else {
            loadingDialog?.setContent(message)
        }

        loadingDialog?.show()
    }

    private fun showDialogSavingAndDownloadPhoto(isAfterAd: Boolean = false) {
        showLoading(getString(ResString2.text_saving_photo))

        // Saves at full quality without a watermark; the loading dialog is dismissed in onSuccess
        // after the success screen is started.
        viewModel.savePhoto(
            context = this,
            quality = 100,
            onSuccess = { uri ->
                RemoveObjectSaveSuccessfullyActivity.start(this, uri.toString())
                loadingDialog?.dismiss()
            },
            watermark = false
        )
    }

    /**
     * Loads the result at the current bitmap's size, falling back to 100x100 when there is no
     * result bitmap. The loaded bitmap becomes both the removed layer and the mask for the next
     * request.
     */
    private fun loadResultPreview() {
        val h = viewModel.resultBitmap.value?.height ?: 100
        val w = viewModel.resultBitmap.value?.width ?: 100
        Glide.with(this)
            .asBitmap()
            .override(w, h)
            .load(viewModel.selectedFile)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.removeObjectView.setBitmapRemoved(resource)
                    viewModel.maskBitmap = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun showSaveSheet() {
        // Declared before the listener so the listener's closure can dismiss the sheet once it has
        // been assigned below.
        var bottomSheet: ImagePreviewSheet? = null
        val listener = object : ImagePreviewSheet.ConfirmListener {
            override fun onConfirm() {
                runAfterAd {
                    showDialogSavingAndDownloadPhoto(true)
                    bottomSheet?.dismiss()
                }
            }
        }

        // The first argument turns on the sheet's native ad only for non-purchasers, with native
        // ads enabled, outside the US region.
        bottomSheet = ImagePreviewSheet(
            !AppConfig.getInstance().isPurchased() && AdManager.getInstance().isNativeAdEnabled() && isNotRegionUs(),
            listener
        ).also {
            it.setBitmap(binding.removeObjectView.getPreviewBitmap())
        }

        bottomSheet.show(supportFragmentManager, "bottom_sheet_tag")
    }

    /**
     * Outside the US region fn runs from the app-open ad's completion callback; in the US region
     * it runs at once.
     */
    private fun runAfterAd(fn: () -> Unit) {
        if (isNotRegionUs()) {
            AdDisplayManager.getInstance().showAppOpenAd(this) { fn.invoke() }
        } else {
            fn.invoke()
        }
    }

    companion object {

        /**
         * When isFinish is true, the calling activity finishes right after launching this one.
         */
        fun start(from: Activity, pathImage: String, isFinish: Boolean) {
            from.startActivity(createIntent(from, pathImage))
            if (isFinish) from.finish()
        }

        /**
         * The image path is stored under REMOVE_OBJ_PATH_IMAGE_KEY in the intent's extras bundle.
         */
        private fun createIntent(activity: Activity, pathImage: String): Intent {
            val intent = Intent(activity, RemoveObjectActivity::class.java)
            val bundle = bundleOf(
                "REMOVE_OBJ_PATH_IMAGE_KEY" to pathImage
            )
            intent.putExtras(bundle)
            return intent
        }
    }

}
