/*
 * Hosts the beauty editing screen: a preview of the generated image, a tool list, and save, share
 * and compare-with-original actions. Flows from the subclass's view model feed the tool adapter,
 * the preview and its compare button, and edit errors. Picking a tool starts the editor activity
 * for a result, and that result goes back into the view model. Saving goes first through an ad
 * gate, then a storage permission check that may detour to system settings, then a coroutine
 * download. The saveFromExit flag carries the pending save mode across that settings round trip
 * and across instance state.
 */
package app.base4

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ads.BannerAdHelper
import app.beauty.BeautyCallbacks
import app.config2.AppConfig
import app.core.AppTheme
import app.core.LabelIds
import app.databinding.VslBeautyActivityBeautyPreviewBinding
import app.dialog3.DialogContentType
import app.ui.util3.computeFitBounds
import app.ui.util3.loadBitmapFit
import app.ui.util3.loadImage
import app.ui.util3.loadImageResized
import app.ui.util3.setFontIfPresent
import app.ui.util3.showToast
import beauty.adapter.ToolAdapter
import model.BeautyToolModel
import beautify.edit.BaseEditActivity
import com.ads.control.helper.banner.params.BannerRequestParam
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference
import ui.click.setOnSingleClickListener

/**
 * Subclasses supply config, viewModel and editorClass; the layout comes from the preview binding's
 * inflate function.
 */
abstract class BaseBeautyActivity :
    BaseBindingActivity<VslBeautyActivityBeautyPreviewBinding>(VslBeautyActivityBeautyPreviewBinding::inflate) {

    /**
     * Holds the save mode while the user is in system settings, so settingsLauncher can resume the
     * save with it; it is also written to and read from instance state.
     */
    private var saveFromExit = false

    // ─── Resources (được cung cấp bởi subclass) ─────────────────────────────

    abstract val config : BeautyCallbacks

    // ─── Template methods ────────────────────────────────────────────────────

    /** Passes the edited image path on exit, or null when it equals the original */
    protected open fun onResultSaved(currentResultPath: String?) {
        // The callback always receives a non-null string, because orEmpty turns a null path into
        // an empty one.
        viewModel.onResultReady(currentResultPath)
        config.onBackExitFromOptionBeauty.invoke(this, currentResultPath.orEmpty())
    }

    // ─── Launchers khai báo 1 lần ───────────────────────────────────────────

    private val beautyEditorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val editResult = result.data?.let {
            // IntentCompat reads the typed parcelable in a way that works on both old and new API
            // levels.
            IntentCompat.getParcelableExtra(it, "image_path_was_gen", BaseEditActivity.EditResult::class.java)
        }
        // Both RESULT_OK and a parsed EditResult are required; a cancelled editor or a missing
        // extra leaves the view model untouched.
        if (result.resultCode == Activity.RESULT_OK && editResult != null) {
            viewModel.onEditResult(editResult)
        }
    }

    private val imageSourceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Either extra may be null when absent; the view model receives the values unchanged.
            val selectedPath = result.data?.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
            val source = result.data?.getStringExtra("KEY_BUNDLE_IMAGE_SOURCE")
            viewModel.onOriginImageChanged(selectedPath, source)
        }
    }

    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The settings screen's result code is ignored; the permission is checked again on return,
        // and the save resumes only if it is now granted.
        val hasPermission = hasStoragePermission()
        if (hasPermission) {
            saveOrRequestPermission(saveFromExit)
        }
    }

    protected abstract val viewModel: BaseBeautyViewModel

    private val koinViewModel: AppConfig by inject()

    private val adapter by lazy { createAdapter() }
    /**
     * Null when createBeautyConfig returns null, and onInitData then hides the banner container.
     */
    private val bannerAd by lazy { createBannerAd() }


    // ─── Initialization ──────────────────────────────────────────────────────

    override fun onPostCreate() = viewModel.fetchToolsBeauty()

    /**
     * The compare touch listener handles events itself without calling performClick, which is what
     * this lint suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onInitViews() {
        // The system back gesture and the home button both end in onBackPressedCallback, which
        // reports the result.
        onBackPressedDispatcher.addCallback { onBackPressedCallback() }

        binding.btnSave.setOnSingleClickListener { onSaveClick() }
        binding.txtShare.setOnSingleClickListener { onShareClick() }
        // Reaches the same back callback through the dispatcher after onNoAdsClick.
        binding.imgHome.setOnSingleClickListener { onBackClick() }
        binding.imgCompareOrigin.setOnTouchListener { _, event -> onPreviewTouch(event) }
        // Touching adapter here is what first creates the lazy ToolAdapter.
        adapter.onToolClick = { openBeautyEditor(it) }
    }

    override fun onPreInit() {
        // Every emission of the tool list is pushed to the adapter.
        viewModel.toolsBeauty
            .onEach { adapter.submitTools(it) }
            .distinctUntilChanged()
            .launchIn(lifecycleScope)

        // Emits only when the "any tool selected" state flips; for example, [false,false] then
        // [true,false] emits true once, and further selections emit nothing.
        viewModel.toolsBeauty
            .map { list -> list.any { it.isSelected } }
            .distinctUntilChanged()
            .onEach { isCompare ->
                if (isCompare) onSaveFinished()
            }.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).launchIn(lifecycleScope)


        // Load preview image and resize view
        viewModel.generatedPath
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).distinctUntilChanged()
            .onEach { path ->
                binding.imgPreview.loadBitmapFit(path) { bmWidth, bmHeight ->
                    val sw = binding.imgPreview.width
                    // fitBounds is where the bitmap lands inside the view after fitting, and the
                    // gaps to the view's right and bottom edges become margins. For example, a
                    // 1080x1600 view whose fitted image ends at right 1080 and bottom 1400 gives
                    // end 0 and bottom 200.
                    val sh = binding.imgPreview.height
                    val fitBounds = binding.imgPreview.computeFitBounds(bmWidth, bmHeight)
                    // If no fit bounds can be computed, neither the compare button nor the stored
                    // coordinates change.
                    if (fitBounds != null) {
                        val newImageMarginBottom = (sh - fitBounds.bottom).toInt()
                        val newImageMarginEnd = (sw - fitBounds.right).toInt()
                        // After the first edit, the compare button is shown at the margins already
                        // stored in initialCoords, before updateCoords records the new
                        // measurements.
                        if (!viewModel.isFirstEdit) {
                           binding.imgCompareOrigin.visibility = View.VISIBLE
                            (binding.imgCompareOrigin.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginEnd = viewModel.initialCoords.first
                                bottomMargin = viewModel.initialCoords.second
                            }.also {
                               // Reassigning layoutParams makes the view lay out again, so the new
                               // margins take effect.
                               binding.imgCompareOrigin.layoutParams = it
                            }
                        }
                        viewModel.updateCoords(
                            bmWidth, bmHeight, newImageMarginEnd,
                            newImageMarginBottom
                        )
                    }

                }
            }.launchIn(lifecycleScope)

        // when edit error show toast error and end edit
        viewModel.editState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.isOpenReportScreen?.not() }.filterNotNull().distinctUntilChanged()
            .onEach {
                // A null isOpenReportScreen is dropped and a false one maps to true, which shows
                // the error toast and stops editing. A repeat of the same value does not fire
                // again, and nothing is collected unless the screen is resumed.
                if (it) {
                    showToast(getString(LabelIds.editFailed))
                    viewModel.stopEditing()
                }
            }.launchIn(lifecycleScope)
    }

    override fun onInitData() {
        // When canShowAd is false, a reward ad is shown on entry; the WeakReference keeps the view
        // model from holding the activity strongly.
        if (viewModel.canShowAd().not()) {
            viewModel.showRewardAd(WeakReference(this))
        }

        binding.imgHome.setImageResource(featureHandler.session.iconClose)
        binding.txtShare.setBackgroundResource(featureHandler.session.bgButtonMain)
        binding.txtShare.setFontIfPresent(featureHandler.router.fontRes)
        binding.btnSave.setImageResource(AppTheme.saveIcon)
        // The banner is shown and requested only when a banner helper exists; otherwise its
        // container is removed from layout.
        bannerAd?.let {
            binding.flBannerAds.visibility = View.VISIBLE
            it.setBannerContainer(binding.flBannerAds)
            it.setDisplayState(BannerRequestParam.Request.create())
        } ?: run {
            binding.flBannerAds.visibility = View.GONE
        }
        binding.imgPreviewOrigin.loadImage(viewModel.originPath)
        initAdapter()
    }

    /**
     * Activity class that openBeautyEditor starts for each tool.
     */
    protected abstract val editorClass : Class<*>
    // ─── State save / restore ────────────────────────────────────────────────

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        saveFromExit = savedInstanceState.getBoolean("save_from_exit")
    }

    override fun onResume() {
        super.onResume()
        // An edit still processing when the screen returns to the foreground is stopped and its
        // state cleared.
        if (viewModel.isProcessing()) {
            viewModel.stopEditingAndClear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onRestoreInstanceState.
        outState.putBoolean("save_from_exit", saveFromExit)
        super.onSaveInstanceState(outState)
    }

    private fun onSaveFinished() {

    }

    // ─── Action methods ──────────────────────────────────────────────────────

    private fun onSaveClick() {
        // With canShowAd true, saving goes straight to the permission check; otherwise a
        // DownloadNow dialog offers a reward ad first.
        if (viewModel.canShowAd()) {
            saveOrRequestPermission(false)
        } else {
            requestDownloadNow()
        }
    }

    private fun onShareClick() {
        shareImage()
    }

    private fun onBackClick() {
        viewModel.onNoAdsClick()
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Press and hold to compare: DOWN shows the original at firstCoords size and hides the compare
     * button, while UP or CANCEL restores the generated image at currentCoords.
     */
    private fun onPreviewTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val (w, h) = viewModel.firstCoords
                binding.imgPreview.loadImageResized(
                    viewModel.originPath, w, h
                )
                binding.imgCompareOrigin.visibility = View.GONE
                // Returning true on DOWN is what lets this view receive the later UP or CANCEL.
                return true
            }

            // CANCEL is handled like UP, so the generated image comes back even if a parent takes
            // over the gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val (w, h) = viewModel.currentCoords
                binding.imgPreview.loadImageResized(
                    viewModel.generatedPath.value, w, h
                )
                binding.imgCompareOrigin.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    private fun onBackPressedCallback() {
        config.onActivityAttached?.invoke(this)
        viewModel.notifyLoading(true)
        // takeIf yields null when the generated path equals the origin path, so an unchanged image
        // is reported as null.
        viewModel.generatedPath.value.takeIf { it != viewModel.originPath }
            .let {
                onResultSaved(it)
            }
    }

    // ─── Save / Share ────────────────────────────────────────────────────────

    private fun saveOrRequestPermission(fromExit: Boolean) {
        if (hasStoragePermission()) {
            startSaveImage(fromExit)
        } else {
            // Stored only on the path that leaves for settings, where settingsLauncher reads it
            // back.
            saveFromExit = fromExit
            requestGotoSetting()
        }
    }

    private fun requestGotoSetting() {
        // Confirming the dialog runs gotoSetting; the user can also dismiss it.
        showDialogAction(DialogContentType.GotoSetting, ::gotoSetting, cancelable = true)
    }

    private fun requestDownloadNow() {
        showDialogAction(DialogContentType.DownloadNow, { onDownloadAd() })
    }

    private fun onDownloadAd() {
        // Once the reward ad completes, the save continues through the normal permission check.
        viewModel.showRewardAdThen(WeakReference(this)) {
            saveOrRequestPermission(false)
        }
    }

    private fun startSaveImage(fromExit: Boolean) {
        lifecycleScope.launch {
            // Suspends until the download ends; a null path means the save failed.
            val savePath = viewModel.downloadImage(this@BaseBeautyActivity)
            // yield throws if lifecycleScope was cancelled meanwhile, so no toasts or callbacks
            // run for a destroyed activity.
            yield()
            if (savePath != null) {
                // On success, the ad counter, tracking, premium prompt and toast all run before
                // the saved path goes to onImagePicked.
                viewModel.incrementAdCounter(WeakReference(this@BaseBeautyActivity))
                viewModel.trackDownload(status = "success", uriEvent = fromExit)
                viewModel.openPremium()
                showToast(getString(LabelIds.save_success))

                config.onImagePicked?.invoke(savePath, this@BaseBeautyActivity)
            } else {
                // Failures are tracked with origin "user_storage" and the save mode.
                viewModel.trackDownload(status = "failed", origin = "user_storage", uriEvent = fromExit)
                showToast(getString(LabelIds.save_failed))
            }
        }
    }

    /**
     * Shares the current generated path; nothing happens when onShareImage is null.
     */
    private fun shareImage() = config.onShareImage?.invoke(this,viewModel.generatedPath.value)


    // ─── Helpers ─────────────────────────────────────────────────────────────

    private fun createAdapter() = ToolAdapter(featureHandler)


    private fun openBeautyEditor(toolsBeauty: BeautyToolModel) {
        // The editor receives the tool label, the current beauty parameters and the latest
        // generated path, so it edits from the newest result.
        val intent = Intent(this, editorClass).apply {
            putExtra("tools_beauty_selected", toolsBeauty.label)
            putExtra("currentBeautyParams", viewModel.getCurrentBeautyParams())
            putExtra("image_edit", viewModel.generatedPath.value)
            // The selection is recorded in the view model while the intent is built, before the
            // editor launches.
            viewModel.onToolSelected(toolsBeauty.label)
        }
        beautyEditorLauncher.launch(intent)
    }

    private fun initAdapter() {
        // Without an item animator, adapter updates from submitTools redraw with no change
        // animations.
        binding.recyclerTools.itemAnimator = null
        binding.recyclerTools.adapter = adapter
    }

    private fun createBannerAd() =
        viewModel.createBeautyConfig()?.let { BannerAdHelper(this, this, it) }


    /**
     * From API 30 (R) the check is skipped and treated as granted; below that,
     * WRITE_EXTERNAL_STORAGE must be granted at runtime.
     */
    private fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    private fun gotoSetting() {
        // Opens this app's details page in system settings; returning from it triggers
        // settingsLauncher.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        settingsLauncher.launch(intent)
    }

    companion object
}
