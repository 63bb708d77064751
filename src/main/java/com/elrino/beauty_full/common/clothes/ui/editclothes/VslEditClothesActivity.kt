/*
 * Drives a screen where the user picks a hair or outfit style, runs generation through
 * EditClothesViewModel and shows the result over the original photo. Style taps pass an ad or
 * reward-dialog gate before applyStyle asks the view model to generate and records the tapped
 * index as pending. The view model's result flow feeds handleGenerateState, which toggles loading,
 * enables or disables input, commits the pending index on success and runs the retry-count check
 * on failure. Save, back, report and the style and dialog callbacks all go to the configuration
 * returned by ClothesConfigHolder.getConfig().
 */
package com.elrino.beauty_full.common.clothes.ui.editclothes

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import adapter.StyleCategoryAdapter
import adapter.StyleToolsAdapter
import ads.BannerAdHelper as BannerHelper
import analytics5.Analytics as AnalyticsLogger
import analytics5.TimingTracker as EventTimeTracker
import app.ads5.sendEmailWithAttachment
import app.databinding.EditClothesBinding
import app.imageview.computeFitRect
import app.imageview.loadBitmapScaled
import app.imageview.setEnabledAndAlpha
import app.style.dto.ClothesCategoryModel
import app.style.dto.StyleClothesModel
import app.util.setFontResource
import app.util.showThenHide
import app.util.showToast
import app.base6.BaseActivity
import clothes.di.EditClothesViewModelFactory
import com.elrino.artimindchatbox.R
import app.core.LayoutIds
import com.bumptech.glide.Glide
import dialog.ClothesDialog
import dialog.DialogType
import feature.clothes.ClothesConfigHolder
import feature.clothes.ClothesModule
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Also handles clicks on the more, back and save buttons itself, through the shared onClick.
 */
class VslEditClothesActivity :
    BaseActivity<EditClothesBinding>(),
    View.OnClickListener {

    override fun getLayoutResId(): Int = LayoutIds.vsl_beauty_activity_edit_clothes

    /**
     * Built lazily through the factory, so the activity is not touched until first use;
     * ViewModelProvider keeps the instance across configuration changes.
     */
    private val viewModel: EditClothesViewModel by lazy {
        ViewModelProvider(
            owner = this,
            factory = EditClothesViewModelFactory.initializer
        )[EditClothesViewModel::class.java]
    }

    /**
     * Null when the view model gives no banner configuration; onPostSetup hides the banner
     * container in that case.
     */
    private val bannerHelper: BannerHelper? by lazy { createBannerHelper() }

    private val styleCategoryAdapter by lazy {
        StyleCategoryAdapter()
    }

    private val styleToolsAdapter by lazy {
        StyleToolsAdapter()
    }

    /** The clothes module's counters of failed generations. */
    private val prefs by lazy { ClothesModule.container.localStorage }

    /**
     * Missing extra falls back to "Hair"; this value picks the save and report feature labels and
     * is passed to generation.
     */
    private val typeOption: String by lazy {
        intent.getStringExtra("type_option") ?: "Hair"
    }

    /**
     * Index of the last style whose generation succeeded, or -1 when none has; the Error state
     * restores the highlight to it.
     */
    private var selectedIndex = -1

    companion object

    @SuppressLint("ClickableViewAccessibility")
    override fun onReady() {
        // The callback is enabled from the start, so every system back press goes to the
        // configured back action instead of the default finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedFromCallback()
                }
            }
        )
        observeStyleTools()
        observeCategories()
        binding.ivMore.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivSave.setOnClickListener(this)
        with(binding.imgCompare) {
            // While pressed, only the original image shows; on release or cancel the preview,
            // report and compare views return. Returning true consumes the event, so the later UP
            // or CANCEL still reaches this listener.
            setOnTouchListener { view, event ->
                view.performClick()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.imgReport.visibility = View.INVISIBLE
                        binding.imgOrigin.visibility = View.VISIBLE
                        binding.imgPreview.visibility = View.INVISIBLE
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.imgCompare.visibility = View.VISIBLE
                        binding.imgReport.visibility = View.VISIBLE
                        binding.imgOrigin.visibility = View.INVISIBLE
                        binding.imgPreview.visibility = View.VISIBLE
                    }
                }
                return@setOnTouchListener true
            }
        }
        // Subject is built as the configured subject, " - ", the type option, "|" and the style
        // name, e.g. "Feedback - Hair|Bob".
        binding.imgReport.setOnClickListener {
            sendEmailWithAttachment(
                ClothesConfigHolder.getConfig().feedbackConfig.email,
                viewModel.resultFlow.value.resultImagePath,
                ClothesConfigHolder.getConfig().feedbackConfig.subject + " - " + typeOption + "|" + viewModel.selectedStyle?.displayName,
                "$packageName.provider",
            )
            // Marks a report as in flight; onStart then shows the sent toast once, and the button
            // stays disabled until the next Ready state re-enables it.
            viewModel.isProcessing = true
            binding.imgReport.setEnabledAndAlpha(false)
        }
    }

    /**
     * Uses !! on the origin path, so a back press before that path has a value throws.
     */
    private fun onBackPressedFromCallback() {
        ClothesConfigHolder.getConfig().actionConfig.onBackAction.invoke(
            WeakReference(this),
            viewModel.imageOriginPath.value!!,
            typeOption
        )
    }

    private fun observeStyleTools() {
        // Resets the "none" label to the unselected colour, starts the timing marks that
        // logGenerateEvent reads, then reports the chosen style to the config callback before any
        // gate runs.
        styleToolsAdapter.setOnStyleClickListener { styleToolsModel, indexSelected ->
            binding.txtTitleNone.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white_90
                )
            )
            EventTimeTracker.getInstance().markStart("generate")
            "time_to_action" to Unit
            EventTimeTracker.getInstance()
                .markStart("generate_result")
            val isHair = viewModel.isHair
            // Hair is checked against the interstitial rule and outfit against the rewarded rule;
            // a true result skips the dialog and generates at once.
            val canShowAd: Boolean = if (isHair) {
                viewModel.canShowInterstitial()
            } else {
                viewModel.canShowRewarded()
            }
            val selectedStyle =
                viewModel.findStyleById(styleToolsModel.id)
            if (selectedStyle != null) {
                ClothesConfigHolder.getConfig().actionConfig.onStyleSelected.invoke(
                    if (isHair) {
                        "hair"
                    } else {
                        "outfit"
                    },
                    viewModel.selectStateFlow.value.tagStyleSelected,
                    selectedStyle.displayName
                )
            }
            if (canShowAd) {
                viewModel.selectStyleTools(styleToolsModel, indexSelected)
                EventTimeTracker
                    .getInstance()
                    .markStart(
                        "generate"
                    )
                if (isHair) {
                    logGenerateEvent("hair")
                } else {
                    logGenerateEvent("outfit")
                }
                applyStyle(styleToolsModel, indexSelected)
            } else {
                // If the ad check fails, generation waits for confirmation in the reward dialog
                // and then runs after the ad action. The style is selected only once confirmed.
                showRewardAd {
                    // Runs only on the dialog's primary action; dismissing the dialog selects
                    // nothing and generates nothing.
                    viewModel.selectStyleTools(styleToolsModel, indexSelected)
                    if (isHair) {
                        EventTimeTracker
                            .getInstance()
                            .markStart(
                                "generate"
                            )
                        // Hair goes through the interstitial and outfit through the rewarded ad,
                        // and generation runs only inside the ad's completion action.
                        viewModel.showInterstitialAdWithAction(WeakReference(this)) {
                            logGenerateEvent("hair")
                            applyStyle(styleToolsModel, indexSelected)
                        }
                    } else {
                        viewModel.showRewardedAdWithAction(WeakReference(this)) {
                            logGenerateEvent("outfit")
                            applyStyle(styleToolsModel, indexSelected)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fires only on the first return after a report: isAdRequired is set true here, so later
        // starts stay silent until a Ready state clears both flags.
        if (viewModel.isProcessing && !viewModel.isAdRequired) {
            showToast(getString(R.string.report_sent))
            viewModel.isAdRequired = true
        }
    }

    /**
     * "Hair" shows only the Hair categories, loads the "Hair" tools and selects "hair"; any other
     * value, including null, shows every other category, loads "Top" and selects "top".
     */
    private fun setupOptionTypeTool() {
        val optionType = intent.extras?.getString("type_option")
        viewModel.updateHairStyle(optionType)
        val typeOption = optionType == "Hair"
        val styleId = if (typeOption) "hair" else "top"
        val styleType = if (!typeOption) "Top" else "Hair"
        val filterType: (ClothesCategoryModel) -> Boolean = { styleCategory ->
            if (typeOption) (styleCategory.category == "Hair") else (styleCategory.category != "Hair")
        }
        viewModel.selectStyle(styleId)
        // Each beautyData emission replaces both adapters' items, so a new emission drops the
        // tools list the user opened by category click.
        viewModel.beautyData.onEach { settingsStyleState ->
            val categories = settingsStyleState.beautyFormatToAdapterState
                .filter(filterType)
            styleCategoryAdapter.setItems(categories)
            val selectedCategory = settingsStyleState.beautyFormatToAdapterState
                .firstOrNull { it.category == styleType }
            selectedCategory?.items?.let(styleToolsAdapter::setItems)
        }.launchIn(lifecycleScope)
    }

    /**
     * The dialog's secondary action is left as the no-op default, so only confirmation moves on.
     */
    private fun showRewardAd(onShow: () -> Unit) {
        showDialog(
            type = DialogType.SHOW_REWARD,
            primary = onShow
        )
    }

    /**
     * A new RewardDialogListener carries the two lambdas into the dialog; the dialog is shown
     * without a tag.
     */
    private fun showDialog(
        type: DialogType,
        primary: () -> Unit = {},
        secondary: () -> Unit = {},
        isCancelable: Boolean = true
    ) {
        ClothesDialog.newInstance(type, RewardDialogListener(primary, secondary), isCancelable)
            .show(supportFragmentManager, null)
    }

    /**
     * Shown once the retry limit is reached. It can't be cancelled, so the user must either report
     * (primary) or retry the same style and index (secondary).
     */
    private fun updateSelection(selected: StyleClothesModel, index: Int) {
        showDialog(
            type = DialogType.SERVICE_ERROR,
            primary = {
                configModel.actionConfig.onReportAction.invoke(
                    WeakReference(this),
                    viewModel.imageOriginPath.value.orEmpty(),
                    viewModel.resultFlow.value.resultImagePath,
                    if (viewModel.isHair) "hair"
                    else "outfit"
                )
            },
            secondary = {
                viewModel.selectStyleTools(selected, index)
                applyStyle(selected, index)
            },
            isCancelable = false
        )
    }

    /**
     * Hides any failure label still showing before the request, and stores the index as pending so
     * it is highlighted only when the Ready state arrives.
     */
    private fun applyStyle(selected: StyleClothesModel, index: Int) {
        val failedView = binding.txtTitleFailed
        if (failedView.visibility == View.VISIBLE) {
            failedView.clearAnimation()
            failedView.visibility = View.GONE
        }
        runOrFallback(
            { viewModel.changeBeautyStyle(this, selected, typeOption) },
            {}
        )
        pendingIndex = index
    }

    /**
     * time_to_action is the current time minus the "generate" start mark, so it measures from the
     * last markStart("generate") call to this log.
     */
    private fun logGenerateEvent(feature: String) {
        AnalyticsLogger.logEvent(
            "generate",
            "feature_name" to feature,
            "sdk_version" to "1.2.1-alpha08",
            "time_to_action" to System.currentTimeMillis() - EventTimeTracker
                .getInstance().getStartTime(
                    "generate"
                ),
            "option" to "",
            "style" to viewModel.selectedStyle?.let {
                // Looks the selected style up again by id to get its display name; the value is
                // null when there is no selection or no match.
                viewModel.findStyleById(it.id)?.displayName
            }
        )
    }

    /**
     * Runs onPremiumSuccess for either type; onPremiumFallback is never invoked.
     */
    private fun runOrFallback(
        onPremiumSuccess: () -> Unit,
        onPremiumFallback: () -> Unit
    ) {
        prefs

        // Both branches run the same action
        if (typeOption == "Hair") {
            onPremiumSuccess()
        } else {
            onPremiumSuccess()
        }

    }

    /**
     * The argument means "work in progress": true disables both adapters and the save button,
     * false enables them.
     */
    private fun setInteractionEnabled(isProcessing: Boolean) {
        val enabled = !isProcessing
        styleToolsAdapter.setItemsEnabled(enabled)
        styleCategoryAdapter.setItemsEnabled(enabled)
        binding.ivSave.isEnabled = !isProcessing
    }

    private var originImageJob: Job? = null

    private fun loadOriginImage() {
        // Cancels the previous collector so only one job at a time loads the origin path into the
        // two image views.
        originImageJob?.cancel()
        originImageJob = viewModel.imageOriginPath
            .onEach { originPath ->
                Glide.with(this).load(originPath).into(binding.imgPreview)
                Glide.with(this).load(originPath).into(binding.imgOrigin)
            }
            .launchIn(lifecycleScope)
    }

    override fun onClick(view: View?) {
        // Debounces to one click per 500 ms: a click at 1000 ms opens the window, one at 1300 ms
        // is dropped without moving lastClickTime, and one at 1500 ms passes.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        val id = view?.id
        when (id) {
            binding.ivSave.id -> {
                // Does nothing until the origin path exists; the saved image is the result path,
                // or the origin path when no result has been set.
                viewModel.imageOriginPath.value?.let { imagePath ->
                    val action =
                        ClothesConfigHolder.getConfig().actionConfig.onSaveAction
                    action(
                        WeakReference(this),
                        viewModel.resultFlow.value.resultImagePath.ifEmpty { viewModel.imageOriginPath.value ?: "" },
                        imagePath,
                        if (this.typeOption == "Hair") "hair" else "outfit",
                        typeOption,
                        viewModel.selectStateFlow.value.tagStyleSelected
                    )
                }
            }

            binding.ivBack.id -> {
                ClothesConfigHolder.getConfig().actionConfig.onBackButtonClick.invoke()
                // Goes through the dispatcher, so the registered callback also calls onBackAction
                // after onBackButtonClick.
                onBackPressedDispatcher.onBackPressed()
            }

            binding.ivMore.id -> {
                val failedView = binding.txtTitleFailed
                if (failedView.visibility == View.VISIBLE) {
                    failedView.clearAnimation()
                    failedView.visibility = View.GONE
                }
                // The result and the label colour are reset before the enabled check, so during
                // processing only these two steps take effect.
                viewModel.setResultImage("")
                binding.txtTitleNone.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white_80
                    )
                )
                if (!styleCategoryAdapter.isItemsEnabled()) return
                styleToolsAdapter.clearSelection()
                binding.imgCompare.visibility = View.GONE
                binding.imgReport.visibility = View.GONE
                loadOriginImage()
            }
        }
    }

    /**
     * Loading locks input, Ready commits the pending selection and shows the result, Error
     * restores the prior highlight and may run the retry check, and any other state, null
     * included, reloads the original image.
     */
    private fun handleGenerateState(state: ArtUiState<Boolean>?, newPath: String?) {
        when (state) {
            is ArtUiState.Loading -> {
                showLoading(true)
                setInteractionEnabled(true)
            }

            is ArtUiState.Ready -> {
                showLoading(false)
                setInteractionEnabled(false)

                // Commits the index stored by applyStyle, so the highlight follows the style that
                // actually finished.
                selectedIndex = pendingIndex
                styleToolsAdapter.selectPosition(selectedIndex)
                binding.imgCompare.visibility = View.VISIBLE
                binding.imgReport.visibility = View.VISIBLE
                binding.imgReport.setEnabledAndAlpha(true)
                viewModel.isProcessing = false
                // Clearing both flags re-arms the report flow that onStart and the report button
                // share.
                viewModel.isAdRequired = false

                newPath?.let {
                    // Fit-to-view maths needs the bitmap's real size, so the report and compare
                    // buttons move only once loading reports width and height.
                    binding.imgPreview.loadBitmapScaled(it) { w, h ->
                        adjustReportPosition(w.toInt(), h.toInt())
                    }
                }
            }

            is ArtUiState.Error -> {
                showLoading(false)
                setInteractionEnabled(false)
                if (selectedIndex != -1) {
                    styleToolsAdapter.selectPosition(selectedIndex)
                } else {
                    binding.txtTitleNone.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white_80
                        )
                    )
                }
                binding.txtTitleFailed.showThenHide()
                // A network error stops here and does not count toward the retry limit; other
                // errors go on to the failure counter.
                if (state.message == "Network error occurred") return
                with(this) {
                    viewModel.selectedStyle?.let {
                        checkCreditsThenGenerate(it, viewModel.selectedIndex ?: -1)
                    }
                }
            }

            else -> {
                showLoading(false)
                setInteractionEnabled(false)
                loadOriginImage()
            }
        }
    }

    /**
     * Places both overlay buttons at the bottom corners of the image as actually drawn, not of the
     * whole view; it returns early when the activity is destroyed or no fit rect can be computed.
     */
    private fun adjustReportPosition(w: Int, h: Int) {
        if (isDestroyed) return

        val containerWidth = binding.imgPreview.width
        val containerHeight = binding.imgPreview.height
        val fitRect = binding.imgPreview.computeFitRect(w, h) ?: return

        // Tính toạ độ phù hợp
        val bottomOffset = containerHeight - fitRect.bottom
        val endOffset = containerWidth - fitRect.right
        val bottomMarginPx = bottomOffset.toInt()
        val endMarginPx = endOffset.toInt()

        (binding.imgReport.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The gap on the right side is used both as the report button's start margin and as
            // the compare button's end margin.
            marginStart = endMarginPx
            bottomMargin = bottomMarginPx
        }.also(binding.imgReport::setLayoutParams)

        (binding.imgCompare.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginEnd = endMarginPx
            bottomMargin = bottomMarginPx
        }.also(binding.imgCompare::setLayoutParams)
    }

    private fun createBannerHelper(): BannerHelper? {
        val bannerConfig = viewModel.buildOptionConfig()
        return if (bannerConfig != null) BannerHelper(this, this, bannerConfig) else null
    }

    private fun observeCategories() {
        // Switching category clears the tool highlight, shows that category's items and selects a
        // style id made by lowercasing the category name, e.g. "Top" becomes "top".
        styleCategoryAdapter.setOnCategoryClickListener { category ->
            viewModel.selectedCategory = category
            styleToolsAdapter.clearSelection()
            category.items.let(styleToolsAdapter::setItems)
            val styleId =
                category.category.lowercase(Locale.ROOT)
            viewModel.selectStyle(styleId)
        }
    }

    private fun setupRecyclerViews() {
        with(binding) {
            rvStylesCategory.apply {
                // With item animations turned off, enabling, disabling or reselecting items
                // redraws without animation.
                itemAnimator = null
                adapter = styleCategoryAdapter
            }
            rvStylesItems.apply {
                itemAnimator = null
                adapter = styleToolsAdapter
            }
        }
    }

    /**
     * Counts failures per type against the configured retry limit. With a limit of 3 and a hair
     * count of 2, the count rises to 3; on the next failure 3 > 3 is false and the service error
     * dialog appears instead.
     */
    private fun checkCreditsThenGenerate(
        selected: StyleClothesModel,
        index: Int
    ) {
        val isHair = viewModel.isHair
        val canCallApi = if (isHair) {
            ClothesConfigHolder.getConfig().adsConfig.retryLimit.invoke().toInt() > prefs.hairFailureCount
        } else {
            ClothesConfigHolder.getConfig().adsConfig.retryLimit.invoke().toInt() > prefs.outfitFailureCount
        }
        if (canCallApi) {
            if (isHair) {
                prefs.hairFailureCount++
            } else {
                prefs.outfitFailureCount++
            }
        } else {
            updateSelection(selected, index)
        }
    }

    /**
     * The overlay, the animation and the loading title always show or hide together.
     */
    private fun showLoading(isLoading: Boolean) = with(binding) {
        vLoading.isVisible = isLoading
        ltvLoading.isVisible = isLoading
        txtTitleLoading.isVisible = isLoading
    }

    override fun onLoaded() {
        setupOptionTypeTool()
        // flowWithLifecycle stops collecting while the activity is below the started state, and
        // distinctUntilChanged skips repeat states so the UI steps don't run twice for one state.
        viewModel.resultFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().onEach { state ->
            val result = state.status
            val newPath = state.resultImagePath
            handleGenerateState(result, newPath)
        }.launchIn(lifecycleScope)
    }

    override fun onPreSetup() = Unit

    override fun onPostSetup() {
        // The banner container is shown and filled only when a banner helper exists; otherwise it
        // takes no space.
        if (bannerHelper != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            bannerHelper?.setBannerContainer(binding.flBannerAds)
            bannerHelper?.requestAds(com.ads.control.helper.banner.params.BannerRequestParam.Request.create())
        } else {
            binding.flBannerAds.visibility = View.GONE
        }
        // When the view model's rule for the current type returns false, the matching ad call is
        // made right at setup.
        with(viewModel) {
            if (isHair) {
                if (!canShowInterstitial()) {
                    showInterstitialAd(WeakReference(this@VslEditClothesActivity))
                }
            } else {
                if (!canShowRewarded()) {
                    showRewardedAd(WeakReference(this@VslEditClothesActivity))
                }
            }
        }
        setupRecyclerViews()
        // Each icon, string and font from the configuration replaces the layout default only when
        // it is non-null.
        with(configModel) {
            icons.apply {
                backIcon?.let(binding.ivBack::setImageResource)
                loadingAnimation?.let(binding.ltvLoading::setAnimation)
            }
            strings.apply {
                titleNone?.let(binding.txtTitleNone::setText)
                titleLoading?.let(binding.txtTitleLoading::setText)
                titleFailed?.let(binding.txtTitleFailed::setText)
            }
            fonts.apply {
                titleFont?.let { fontId ->
                    binding.txtTitleLoading.setFontResource(fontId)
                    binding.txtTitleNone.setFontResource(fontId)
                }
                failedFont?.let { fontId ->
                    binding.txtTitleFailed.setFontResource(fontId)
                }
            }
        }
        // Starts the "none" label in the unselected colour; style taps later switch it to the
        // selected colour.
        binding.txtTitleNone.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white_80
            )
        )
    }

    /**
     * Time of the last click that passed the debounce in onClick; 0 lets the first click through.
     */
    private var lastClickTime: Long = 0

    private val configModel by lazy {
        ClothesConfigHolder.getConfig()
    }

    /**
     * Index passed to applyStyle and waiting for the Ready state; -1 until the first generation
     * request.
     */
    private var pendingIndex = -1

    private var isFirstLaunch = true

    /**
     * Maps the dialog's two buttons to the lambdas given in showDialog; which one fires depends on
     * the button the user presses.
     */
    class RewardDialogListener internal constructor(
        private val primary: () -> Unit,
        private val secondary: () -> Unit,
    ) : ClothesDialog.OnActionListener {
        override fun onSecondaryAction() {
            secondary()
        }

        override fun onPrimaryAction() {
            primary()
        }
    }
}
