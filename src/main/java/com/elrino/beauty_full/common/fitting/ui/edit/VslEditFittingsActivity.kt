/*
 * Runs an editing screen that shows an original photo beside a generated style result. The user
 * picks styles from tabbed category pages and can download, share, change the photo, remove the
 * watermark or send a report email. The view model's uiState is the single shared source. onSetup
 * subscribes separate lifecycle-bound flows for the status, both image paths, both bitmaps and the
 * category list, and each flow is deduplicated before it updates fittingView, the pager or the
 * tool adapter. A style tap passes a paywall and reward check before changeFittingStyle runs, and
 * renderProcessState then reacts to the loading, success or error status; selectedToolIndex
 * carries the tapped position to the highlight and label color applied on success.
 */
package com.elrino.beauty_full.common.fitting.ui.edit

import app.analytics5.EventTimer
import app.analytics5.Analytics.logEvent
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ads.BannerAdHelper
import app.ui3.BaseBindingActivity
import app.ui.adapter.CategoryAdapter
import collection.ui.VslCollectionViewModel
import com.ads.control.helper.banner.params.BannerDisplayState
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import app.core.AppResources
import app.core.LabelIds
import app.core.LayoutIds
import app.databinding.FittingBinding
import dialog.ActionDialog
import app.dialog2.DialogAction
import app.fitting.EditFittingArg
import app.fitting.FittingEditViewModel
import app.fitting.LoadState
import extensions.showAndAutoHide
import extensions.showToast
import app.feature.ViewModelInitializers
import tutorial.FittingViewModel
import app.fitting.generation.GenerationViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.util3.sendEmail
import config.AppInfo
import dalritro.bitmap.ImagePartFactory as NetworkChecker
import org.koin.core.context.GlobalContext
import photoaction.PickPhotoAction
import app.pickphoto.PickPhotoArg
import ads.request.AppAnalytics as ResumeAdManager
import app.fitting.config.FittingSdk
import style.model.StyleCategory
import style.model.StyleItem
import app.style.StyleAdapter

/**
 * One onClick handles every button registered in onReady and dispatches by view id, so a new
 * button needs both a setOnClickListener call and a branch in the when.
 */
class VslEditFittingsActivity : BaseBindingActivity<FittingBinding>(), View.OnClickListener {

    override fun getLayoutRes(): Int = LayoutIds.FITTING_EDIT
    override fun getThemeRes(): Int = AppResources.THEME_FITTING

    /**
     * createViewModelFactory checks a class that is fixed to FittingEditViewModel, so the factory
     * used here is ViewModelInitializers.resultInitializer.
     */
    private val viewModel by viewModels<FittingEditViewModel> { createViewModelFactory() }
    private val pageAdapter by lazy { createPageAdapter() }
    /**
     * The first access happens in onCreate and calls viewModel.createAdRequest; a null value means
     * this screen shows no banner.
     */
    private val bannerAdHelper by lazy { createBannerAd() }
    private val toolAdapter by lazy { createToolAdapter() }
    /**
     * Null when the intent has no extras or no "KEY_EDIT_FITTING_ARG" parcelable; the value is
     * passed as-is to updateImagePath.
     */
    private val editArgs by lazy { readEditArgs() }
    /**
     * -1 means no style is selected; updateTitleColor shows the inactive color for -1 and the
     * active color for any other value.
     */
    private var selectedToolIndex = -1
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        // Global click debounce
        val now = System.currentTimeMillis()
        // lastClickTime changes only on accepted clicks. Taps at 1000 ms, 1300 ms and 1600 ms run
        // the first, drop the second (300 < 500) and run the third (600 since the last accepted
        // tap).
        if (now - lastClickTime < 500L) return
        lastClickTime = now

        when (v?.id) {
            binding.undoButton.id -> {
                // The SDK is released before back is dispatched. The dispatcher then calls the
                // callback added in onReady, which preloads with the original image path; while
                // that callback is enabled, the dispatcher skips its default finish.
                FittingSdk.release()
                onBackPressedDispatcher.onBackPressed()
            }

            binding.titleText.id -> showRewardDialog(
                action = DialogAction.ChangePhoto,
                onContinue = ::launchPickPhoto
            )

            binding.imgClose.id -> onRemoveWatermarkClick()

            binding.subtitleText.id -> {
                // Starts the "download" timer that becomes time_to_action in the download event.
                // The timer starts on the tap, even if the dialog is later dismissed.
                EventTimer.getOrCreate().markStart("download")
                showRewardDialog(
                    action = DialogAction.DownloadNow,
                    onContinue = ::downloadAfterAd
                )
            }

            binding.txtWatermark.id -> onRemoveWatermarkClick()
            binding.saveButton.id -> resetEdit()
            // pathOrigin holds whatever onTabSelected last assigned, which is the tab's category
            // name; an unselected style sends an empty name.
            binding.shareButton.id -> viewModel.shareResult(
                this,
                viewModel.pathOrigin,
                viewModel.selectedStyle?.name.orEmpty()
            )
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started. Without RESULT_OK, data or the "path_image_origin" extra, nothing changes.
     */
    private val photoPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("path_image_origin")
                    ?.let { path ->
                        viewModel.updateImageOrigin(path)
                        // After the origin changes, the last generated style is applied again with
                        // isClearState = true so the result matches the new photo; when nothing
                        // was generated yet, only the origin is updated.
                        viewModel.uiState.value.generatedStyle?.let {
                            viewModel.changeFittingStyle(
                                context = this,
                                styleItem = it,
                                isClearState = true
                            )
                        }
                    }
            }

        }

    /**
     * Does nothing unless initialStyle is set; otherwise it starts the picker with a Success
     * action that carries that style's itemId, without waiting for a result.
     */
    private fun openPhotoPicker() {
        viewModel.uiState.value.initialStyle?.let {
            VslPickPhotoActivity.start(
                context = this,
                arg = PickPhotoArg(PickPhotoAction.Success(it.itemId))
            )
        }
    }

    private fun createBannerAd(): BannerAdHelper? {
        val config = viewModel.createAdRequest()
        return if (config != null) BannerAdHelper(this, this, config) else null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onReady() {
        super.onReady()
        setupToolList()
        setupTabs()
        binding.fittingView.onReportIconClick = { onReportClick() }
        binding.saveButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.undoButton.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.txtWatermark.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        onBackPressedDispatcher.addCallback { onBackPressedCallback() }
    }

    private fun setupTabs() {
        binding.tabLayout.setOnTabClickListener { position ->
            onTabSelected(position)
        }
    }

    private fun onBackPressedCallback() {
        FittingSdk.preloadFitting(this, viewModel.uiState.value.originalImagePath)
    }

    private fun onReportClick() {
        // isShowAd blocks a second report until a successful generation sets it back to false. The
        // same flag makes onStart show the generate hint when the user returns from the email app.
        if (viewModel.isShowAd) return
        ResumeAdManager.getInstance().onOpenExternalLink()
        val appInfo = GlobalContext.get().get<AppInfo>()
        // The subject is the app name, " - Fitting|" and the style name. With no selected style,
        // Kotlin string concatenation appends the text "null".
        sendEmail(
            appInfo.supportEmail,
            viewModel.uiState.value.displayImagePath,
            getString(appInfo.appName) + " - Fitting|" + viewModel.selectedStyle?.name,
            appInfo.fileProviderAuthority
        )
        viewModel.isShowAd = true
        // Dims the report icon and forces a redraw so the change shows at once; a successful
        // generation restores the icon.
        binding.fittingView.setReportIconAlphaReduce(true)
        binding.fittingView.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The banner container is shown only when a banner helper exists, and starts in the
        // Dismissed display state.
        if (bannerAdHelper != null) {
            binding.flBannerAds.isVisible = true
            bannerAdHelper?.setBannerContainer(binding.flBannerAds)
            bannerAdHelper?.setDisplayState(BannerDisplayState.Dismissed.instance)
        } else {
            binding.flBannerAds.isVisible = false
        }
        viewModel.updateImagePath(editArgs)
    }

    override fun onStart() {
        super.onStart()
        // The hint appears once per report. isResult blocks repeats on later starts until a
        // successful generation clears both flags.
        if (viewModel.isShowAd && !viewModel.isResult) {
            showToast(
                this,
                getString(LabelIds.MSG_GENERATE_HINT)
            )
            viewModel.isResult = true
        }
    }

    override fun onSetup() {
        super.onSetup()

        viewModel.showAdIfNeeded(WeakReference(this))
        setupOptionTypeTool()

        // Status is collected while STARTED, so a state change while stopped is rendered when the
        // screen returns.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.status }
            .distinctUntilChanged()
            .onEach { renderProcessState(it) }
            .launchIn(lifecycleScope)

        // The result bitmap reloads only when displayImagePath changes, and the input bitmap only
        // when originalImagePath changes, so unrelated uiState updates cause no reloads.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.displayImagePath }
            .distinctUntilChanged()
            .onEach { path ->
                viewModel.loadBitmap(
                    context = this,
                    path = path,
                    onLoaded = { viewModel.setResultBitmap(it) }
                )
            }
            .launchIn(lifecycleScope)

        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.originalImagePath }
            .distinctUntilChanged()
            .onEach { path ->
                viewModel.loadBitmap(
                    context = this,
                    path = path,
                    onLoaded = { viewModel.setInputBitmap(it) }
                )
            }
            .launchIn(lifecycleScope)

        // filterNotNull runs before distinctUntilChanged. For the sequence A, null, A, the view
        // receives A once: the null is dropped and the second A equals the last value passed on.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.bitmapOrigin }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                binding.fittingView.setBitmapOrigin(it)
            }
            .launchIn(lifecycleScope)

        viewModel.uiState.flowWithLifecycle(lifecycle)
            .map { it.bitmapResult }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                binding.fittingView.setBitmapResult(it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Every branch returns a stored initializer; for the class fixed above, the result is
     * resultInitializer.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val modelClass: Class<*> = FittingEditViewModel::class.java
        return when (modelClass) {
            VslCollectionViewModel::class.java -> ViewModelInitializers.editorInitializer
            FittingViewModel::class.java -> ViewModelInitializers.galleryInitializer
            GenerationViewModel::class.java -> ViewModelInitializers.fittingInitializer
            FittingEditViewModel::class.java -> ViewModelInitializers.resultInitializer
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }

    /**
     * The key must match the one written by start in the companion object.
     */
    private fun readEditArgs(): EditFittingArg? =
        intent.extras?.getParcelable(
            "KEY_EDIT_FITTING_ARG"
        )

    /**
     * Opens the picker for a result with a Cancel action; photoPickerLauncher handles the path
     * that comes back.
     */
    private fun launchPickPhoto() {
        photoPickerLauncher.launch(
            VslPickPhotoActivity.createIntent(
                context = this,
                arg = PickPhotoArg(PickPhotoAction.Cancel)
            )
        )
    }

    private fun createPageAdapter(): CategoryAdapter {
        return CategoryAdapter()
    }

    private fun createToolAdapter(): StyleAdapter {
        return StyleAdapter()
    }

    /**
     * Pages are built from each non-null category list; lists equal to the previous one are ignored.
     */
    private fun setupOptionTypeTool() {
        viewModel.uiState
            .flowWithLifecycle(lifecycle)
            .map { it.styleCategories }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { styles ->
                setupPages(styles)
                // Each new category list resets the pager to its first page and fills the tool
                // list from the first category. An empty list leaves the tool items unchanged.
                binding.pager.currentItem = 0
                styles.getOrNull(0)?.let { toolAdapter.setItems(it.items) }
                updateTitleColor()
            }
            .launchIn(lifecycleScope)

    }

    private fun setupPages(categoryList: List<StyleCategory>) {
        // The adapter is assigned before submitting and the tab layout is bound afterwards, so the
        // tabs reflect the pages just submitted.
        binding.pager.adapter = pageAdapter
        pageAdapter.submitCategories(categoryList)
        binding.tabLayout.setViewPager(binding.pager)
    }

    private fun setupToolList() {
        toolAdapter.onItemClick = { item, position ->
            onStyleToolSelected(item, position)
        }
    }

    /**
     * An out-of-range position leaves the tool items unchanged but sets pathOrigin to null.
     * selectedToolIndex is not reset here.
     */
    private fun onTabSelected(position: Int) {
        toolAdapter.clearSelection()
        viewModel.uiState.value.styleCategories?.getOrNull(position)?.items?.let {
            toolAdapter.setItems(it)
        }
        viewModel.pathOrigin = viewModel.uiState.value.styleCategories?.getOrNull(position)?.categoryName

    }

    private fun onStyleToolSelected(item: StyleItem, position: Int) {
        // Tapping the style that is already generated does nothing: no timer, no reward check and
        // no log event.
        if (viewModel.uiState.value.generatedStyle == item) return
        EventTimer.getOrCreate().markStart("generate")

        // A failed-generation label left from an earlier error is stopped and hidden before the
        // new attempt.
        with(binding.txtTitleFailed) {
            if (isVisible) {
                clearAnimation()
                isVisible = false
            }
        }
        // These are set only when the block runs, at once or after the reward dialog continues.
        // Success later highlights selectedToolIndex.
        runWithRewardCheck {
            selectedToolIndex = position
            viewModel.selectedStyle = item
            applyStyle(item)
        }

        // The event is logged even when the reward dialog is cancelled and the block never runs; a
        // null pathOrigin is logged as an empty string.
        val path = viewModel.pathOrigin.orEmpty()
        FittingSdk.logFittingEvent(path, item.name)
    }

    private fun applyStyle(item: StyleItem) {
        viewModel.changeFittingStyle(
            context = this,
            styleItem = item
        )
    }

    private fun renderProcessState(state: LoadState<Boolean>?) {
        when (state) {
            is LoadState.LoadStateLoading -> {
                setLoading(true)
                setControlsEnabled(true)
            }

            is LoadState.LoadStateSuccess -> {

                binding.fittingView.apply {
                    setIconReportAlpha(1f)
                    setEnableCompare(true)
                    setEnableReport(true)
                    setReportIconAlphaReduce(false)
                }

                // Clearing both flags re-enables reporting and lets onStart show the hint again
                // after the next report.
                viewModel.isShowAd = false
                viewModel.isResult = false
                setLoading(false)
                setControlsEnabled(false)
                // This applies the position saved when the reward check let the tap through.
                toolAdapter.selectPosition(selectedToolIndex)
                updateTitleColor()
                viewModel.onGenerateClicked(weakActivity = WeakReference(this@VslEditFittingsActivity))
            }

            is LoadState.LoadStateError -> {
                setLoading(false)
                setControlsEnabled(false)

                // When offline, only the failed label is shown; the server error dialog and the
                // selection reset below are skipped.
                if (!NetworkChecker.isNetworkAvailable(this)) {
                    with(binding.txtTitleFailed) {
                        showAndAutoHide(this)
                    }
                    return
                }

                // When shouldShowInterstitial is true, run returns showServerErrorDialog's Unit,
                // which is not null, so the elvis branch does not also run. Otherwise the error
                // state is cleared and the failed label is shown.
                viewModel.takeIf { it.shouldShowInterstitial() }
                    ?.run {
                        showServerErrorDialog()
                    }
                    ?: run {
                        viewModel.clearErrorState()
                        with(binding.txtTitleFailed) {
                            showAndAutoHide(this)
                        }
                    }

                // The highlight and title color are reset only when isPathUnchanged returns true.
                viewModel.isPathUnchanged().takeIf { it }
                    ?.run {
                        selectedToolIndex = -1
                        toolAdapter.selectPosition(selectedToolIndex)
                        updateTitleColor()

                    }
            }

            else -> {
                // Covers a null state and any other LoadState; the overlay is hidden and the
                // controls are enabled.
                setLoading(false)
                setControlsEnabled(false)
            }
        }
    }
    private fun updateTitleColor() {
        val color = if (selectedToolIndex == -1)
            ContextCompat.getColor(this, AppResources.COLOR_INACTIVE)
        else
            ContextCompat.getColor(this, AppResources.COLOR_ACTIVE)

        binding.labelThree.setTextColor(color)
    }

    /**
     * Runs only after the download dialog continues.
     */
    private fun downloadAfterAd() {
        downloadImage()
    }

    private fun downloadImage() {
        lifecycleScope.launch {
            // Below Android Q, a missing storage permission opens the app's settings page instead
            // of requesting the permission, and no download happens.
            if (isLegacyStorage()) {
                if (!hasPermission(context = this@VslEditFittingsActivity, permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    })
                    return@launch
                }
            }

            // The screen width in pixels is passed to downloadImage. A null result means no toast,
            // no events and no finish.
            viewModel.downloadImage(this@VslEditFittingsActivity, this@VslEditFittingsActivity.resources.displayMetrics.widthPixels)?.let {
                showToast(
                    this@VslEditFittingsActivity,
                    this@VslEditFittingsActivity.getString(LabelIds.MSG_DOWNLOAD_SUCCESS)
                )

                val style = viewModel.uiState.value.generatedStyle

                // The style is lowercased, or "none" when absent. time_to_action is measured from
                // the mark set on the download tap, and time_to_solution from the "choose_feature"
                // mark.
                logEvent(
                    "download",
                    "feature_name" to "fitting",
                    "sdk_version" to "1.2.1-alpha08",
                    "style" to (style?.name?.lowercase() ?: "none"),
                    "option" to (style?.categoryId ?: "none"),
                    "time_to_action" to EventTimer.getOrCreate().elapsedSince("download"),
                    "screen" to "style",
                    "time_to_solution" to EventTimer.getOrCreate().elapsedSince("choose_feature")
                )

                logEvent(
                    "back",
                    "feature_name" to "fitting",
                    "sdk_version" to "1.2.1-alpha08",
                    "screen" to "style"
                )

                // The picker opens only when initialStyle is set, but this screen finishes in
                // either case.
                openPhotoPicker()
                finish()
            }
        }
    }

    private fun isLegacyStorage() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    private fun hasPermission(context: Context, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun resetEdit() {
        // While processing, the reset is ignored, so the current request keeps its state.
        if (viewModel.isProcessing()) return
        binding.fittingView.apply {
            setEnableReport(false)
            setEnableCompare(false)
        }
        with(binding.txtTitleFailed) {
            if (isVisible) {
                clearAnimation()
                isVisible = false
            }
        }
        binding.labelThree.setTextColor(
            ContextCompat.getColor(
                this,
                AppResources.COLOR_INACTIVE
            )
        )
        // Clears the chosen style and the highlight; refreshState then lets the view model rebuild
        // its state without a style.
        viewModel.updateStyleItem(null)
        selectedToolIndex = -1
        toolAdapter.selectPosition(selectedToolIndex)
        updateTitleColor()
        viewModel.refreshState()
    }

    private fun onRemoveWatermarkClick() {
        showRewardDialog(
            action = DialogAction.RemoveWatermark,
            onContinue = ::onWatermarkRemoved
        )
    }

    private fun onWatermarkRemoved() {
        // Both watermark views are hidden after the dialog continues so they cannot be tapped
        // again.
        viewModel.clearFirstLoad()
        with(binding.imgClose) { isGone = true }
        with(binding.txtWatermark) { isGone = true }
        Toast.makeText(
            this, LabelIds.MSG_WATERMARK_REMOVED,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * With a paywall, the block runs only after the dialog continues and showRewardThen calls
     * onNextAction. Cancelling uses the default no-op, so the block never runs. Without a paywall,
     * the block runs at once.
     */
    private fun runWithRewardCheck(block: () -> Unit) {
        if (viewModel.shouldShowPaywall()) {
            showRewardDialog(
                action = DialogAction.GeneratePhoto,
                onContinue = {
                    viewModel.showRewardThen(
                        weakActivity = WeakReference(this),
                        onNextAction = block
                    )
                },
                autoEarnReward = true,
                cancelable = true,
            )
        } else block()
    }

    /**
     * Callbacks default to no-ops and the dialog is not cancelable by default. cancelable is
     * passed to newInstance before autoEarnReward.
     */
    private fun showRewardDialog(
        action: DialogAction,
        onContinue: () -> Unit = {},
        onCancel: () -> Unit = {},
        autoEarnReward: Boolean = false,
        cancelable: Boolean = false
    ) {
        ActionDialog.newInstance(action, object : ActionDialog.Listener {
            override fun onDialogCancel() {
                onCancel()
            }

            override fun onDialogContinue() {
                onContinue()
            }
        }, cancelable, autoEarnReward).show(supportFragmentManager, null)
    }

    private fun setupRecycler() {
        // With no item animator, selection and item updates in the tool list are applied without
        // change animations.
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = toolAdapter
    }

    /**
     * Continue calls openResultScreen with both image paths through retryGenerate. Cancel calls
     * the view model's retryGenerate through cancelServerError.
     */
    private fun showServerErrorDialog() = showRewardDialog(
        action = DialogAction.ServerError,
        onContinue = ::retryGenerate,
        onCancel = ::cancelServerError,
        autoEarnReward = false,
        cancelable = true
    )

    private fun retryGenerate() {
        viewModel.openResultScreen(
            this,
            viewModel.uiState.value.originalImagePath,
            viewModel.uiState.value.displayImagePath
        )
    }

    private fun cancelServerError() {
        viewModel.retryGenerate(this)
    }

    override fun onSetupViews() {
        setupRecycler()
        // Uses "Fitting" when the SDK config has no uiConfig or no watermark title.
        binding.txtWatermark.text = FittingSdk.config.uiConfig?.watermarkTitle ?: "Fitting"
    }

    /**
     * The flag is inverted: true disables the watermark close button, tool selection, download,
     * share, photo change and tab clicks, while false enables them.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.imgClose.isEnabled = !enabled
        toolAdapter.selectionEnabled = !enabled
        binding.subtitleText.isEnabled = !enabled
        binding.shareButton.isEnabled = !enabled
        binding.titleText.isEnabled = !enabled
        binding.tabLayout.setEnableClick(!enabled)
    }

    /**
     * Shows or hides the three loading views together.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.apply {
            vLoading.isVisible = isLoading
            ltvLoading.isVisible = isLoading
            txtTitleLoading.isVisible = isLoading
        }
    }

    companion object {
        /**
         * Puts the argument under the key that readEditArgs reads back, then starts the activity
         * from the given context.
         */
        fun start(context: Context, arg: EditFittingArg) {
            val intent = Intent(context, VslEditFittingsActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable(
                    "KEY_EDIT_FITTING_ARG",
                    arg
                )
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
