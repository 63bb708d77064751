/*
 * Shows an original image next to a styled result, lets the user pick a style from category tabs,
 * and reflects the generation state held by ArtViewModel. The launch argument is read lazily from
 * the intent. onCreate sets isPro and the image path. onSetupData subscribes to separate
 * projections of viewModel.state; each projection is passed through distinctUntilChanged, so only
 * real changes trigger work. Paths are turned into bitmaps, which are written back into state and
 * then pushed into fittingView. The selection is tracked by position and oldPosition, and it is
 * rolled back when the ad dialog is declined or generation fails.
 */
package com.elrino.art.internal.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import art.R
import ads.BannerAdHelper
import base.BaseActivity
import app.ui.picker.CategoryAdapter
import com.ads.control.helper.banner.params.BannerRequestParam
import databinding.ActivityVslArtBinding
import app.di5.DiContainer
import app.model.error.ProcessError
import dialog.ProcessErrorDialog
import app.art.generate.ArtViewModel
import app.art.generate.EditAlleDorArg
import app.art.generate.ViewState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import category.CategoryItem
import ads.request.AppAnalytics as AppResumeManager
import tool.ToolAdapter
import util.NetworkUtils
import util.ViewAnimations
import java.lang.ref.WeakReference

class VslArtActivity : BaseActivity<ActivityVslArtBinding>(), View.OnClickListener {

	companion object {
		/**
		 * Stores the argument under the same key that idStyle reads back, so the two key strings
		 * must stay identical.
		 */
		fun start(context: Context, arg: EditAlleDorArg) {
			val intent = Intent(context, VslArtActivity::class.java)
			val bundle = Bundle()
			bundle.putParcelable("KEY_EDIT_ALLEDOR_ARG", arg)
			intent.putExtras(bundle)
			context.startActivity(intent)
		}
	}

	override val layoutId: Int = R.layout.activity_vsl_art

	private val viewModel: ArtViewModel by lazy {
		DiContainer.getViewModelCreator().createViewModel(this, ArtViewModel::class.java)
	}
	private val adapter by lazy { CategoryAdapter() }

	/**
	 * This is null when buildAdConfig returns null; onCreate then hides the banner container
	 * instead of requesting an ad.
	 */
	private val bannerAd: BannerAdHelper? by lazy {
		viewModel.buildAdConfig()?.let { BannerAdHelper(this, this, it) }
	}

	private val toolAdapter: ToolAdapter by lazy { ToolAdapter() }
	/**
	 * This is null when the activity starts without extras; in that case isPro stays false, no
	 * image path is set and no style is preselected.
	 */
	private val idStyle: EditAlleDorArg? by lazy { intent.extras?.getParcelable("KEY_EDIT_ALLEDOR_ARG") }

	/**
	 * A value of -1 means no style is selected and the original is shown;
	 * setTitleResultCompareColor picks the title colour from this value.
	 */
	private var position: Int = -1
	/**
	 * Holds the previous position so a declined dialog or a generation error can restore the
	 * earlier selection.
	 */
	private var oldPosition = -1
	private var isPro = false
	/**
	 * Time of the last accepted click, used by the 500 ms debounce in onClick.
	 */
	private var lastClickTime = 0L

	@SuppressLint("ClickableViewAccessibility")
	override fun onSetupListeners() {
		setupToolAdapterListener()
		setupTabListener()
		binding.fittingView.onReportIconClick = { removeBackgroundAction() }
		binding.btnOriginal.setOnClickListener(this)
		binding.imgBack.setOnClickListener(this)

		binding.imgClose.setOnClickListener(this)
		binding.txtWatermark.setOnClickListener(this)
		binding.btnNext.setOnClickListener(this)

		// Back closes the screen directly in the isPro case; otherwise the action config decides,
		// and it receives the original image path and a weak reference to the activity.
		onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (isPro) {
					finish()
				} else {
					DiContainer.getActionConfig().onReturn(
						viewModel.state.value.originalImagePath,
						WeakReference(this@VslArtActivity)
					)
				}
			}
		})
	}

	override fun onSetupData() {
		super.onSetupData()

		// Highlight the style that is being processed
		viewModel.state
			.map { it.idStyleSelected }
			.distinctUntilChanged()
			.onEach { toolAdapter.setProcessingId(it) }
			.launchIn(lifecycleScope)

		// Observe category changes → update styles in tool adapter
		observeCategoryChanges()

		viewModel.showAdIfEligible(WeakReference(this))

		setupOptionTypeTool()

		// Observe generation status → update UI and handle success/error
		viewModel.state
			.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
			.map { it.status }
			.distinctUntilChanged()
			.onEach { handleGenerationState(it) }
			.launchIn(lifecycleScope)

		// Load result bitmap from the display image path
		viewModel.state
			.flowWithLifecycle(lifecycle)
			.map { it.displayImagePath }
			.distinctUntilChanged()
			.onEach { path ->
				viewModel.loadBitmaps(
					context = this,
					path = path,
					onLoaded = { viewModel.setResultBitmap(it) }
				)
			}
			.launchIn(lifecycleScope)

		// Load original image bitmap from original image path
		viewModel.state
			.flowWithLifecycle(lifecycle)
			.map { it.originalImagePath }
			.distinctUntilChanged()
			.onEach { path ->
				viewModel.loadBitmaps(
					context = this,
					path = path,
					onLoaded = { viewModel.setPreviewBitmap(it) }
				)
			}
			.launchIn(lifecycleScope)

		// Pass original bitmap to viewer
		viewModel.state
			.flowWithLifecycle(lifecycle)
			.map { it.bitmapOrigin }
			.filterNotNull()
			.distinctUntilChanged()
			.onEach { bitmap ->
				viewModel.previewSize = Size(bitmap.width, bitmap.height)
				// The preview size follows the origin bitmap, so a 1080×1920 image gives
				// Size(1080, 1920).
				binding.fittingView.setBitmapOrigin(bitmap)
			}
			.launchIn(lifecycleScope)

		// Pass result bitmap to viewer
		viewModel.state
			.flowWithLifecycle(lifecycle)
			.map { it.bitmapResult }
			.filterNotNull()
			.distinctUntilChanged()
			.onEach { binding.fittingView.setBitmapResult(it) }
			.launchIn(lifecycleScope)
	}

	override fun onClick(v: View?) {
		val now = System.currentTimeMillis()
		// Clicks at 1000 ms and 1300 ms: the second is dropped because 300 < 500, and
		// lastClickTime only moves forward on accepted clicks.
		if (now - lastClickTime < 500L) {
			return
		}
		lastClickTime = now

		when (v?.id) {
			binding.imgBack.id -> {
				if (isPro) {
					finish()
				} else {
					DiContainer.getActionConfig().onBackClick()
				}
			}

			// The close icon and the watermark text both open the remove-watermark dialog.
			binding.imgClose.id, binding.txtWatermark.id -> {
				removeBackground()
			}

			binding.btnOriginal.id -> {
				resetToOriginal()
			}

			binding.btnNext.id -> {
				val path = viewModel.state.value.displayImagePath
				// An empty name is passed when no style is selected.
				val styleName = viewModel.selectedStyle?.name ?: ""
				viewModel.openGenerateScreen(this, path, styleName, isPro)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// isPro changes what the back arrow, the system back action and the next button do.
		isPro = idStyle?.isSingleFeature ?: false

		if (bannerAd == null) {
			binding.flBannerAds.isVisible = false
		} else {
			binding.flBannerAds.isVisible = true
			bannerAd?.setBannerContainer(binding.flBannerAds)
			bannerAd?.requestAds(BannerRequestParam.Request.create())
		}

		viewModel.showAdIfEligible(WeakReference(this))
		// Setting the path feeds originalImagePath, which the observer in onSetupData turns into
		// the preview bitmap.
		idStyle?.let { viewModel.setImagePath(it.pathImageOrigin) }
	}

	override fun onStart() {
		super.onStart()
		// The toast appears only while generating and before the reward is marked; setting the
		// flag limits it to once, until a Success state clears the flag again.
		if (!viewModel.isGenerating || viewModel.isRewardEarned) return
		NetworkUtils.showToast(this, getString(R.string.toast_generating))
		viewModel.isRewardEarned = true
	}

	/**
	 * JvmName gives this function a different JVM name, so it does not clash with the getLayoutId
	 * getter generated for the layoutId property.
	 */
	@JvmName("layoutIdOf")
	fun getLayoutId(): Int = layoutId

	override fun onSetupViews() {
		setupToolAdapter()
		binding.txtWatermark.text = "AlleDor"
	}

	private fun setupToolAdapter() {
		binding.rvStyles.apply {
			// With no item animator, selection and processing updates redraw the items without
			// change animations.
			itemAnimator = null
			adapter = toolAdapter
		}
	}

	private fun setupToolAdapterListener() {
		toolAdapter.setOnItemClick { style, pos ->
			if (viewModel.state.value.generatedStyle == style) return@setOnItemClick

			if (binding.txtTitleFailed.isVisible) {
				binding.txtTitleFailed.clearAnimation()
				binding.txtTitleFailed.isVisible = false
			}
			if (binding.txtTitleNetworkFailed.isVisible) {
				binding.txtTitleNetworkFailed.clearAnimation()
				binding.txtTitleNetworkFailed.isVisible = false
			}

			viewModel.selectedStyle = style
			toolAdapter.setSelectedIndex(pos)

			// The old index is saved before moving so runIfAllowed callbacks and the Error branch
			// can restore it.
			oldPosition = position
			position = pos

			setTitleResultCompareColor()

			runIfAllowed { viewModel.selectStyle(this, style) }
		}
	}

	private fun setupTabListener() {
		binding.tabCategory.setOnTabClickListener { position ->
			toolAdapter.clear()
			val list = viewModel.state.value.styleCategories?.getOrNull(position)?.styleItems
			list?.let { toolAdapter.setStyles(it) }
			viewModel.generatedPath = (viewModel.state.value.styleCategories?.getOrNull(position)?.name)
		}
	}

	private fun runIfAllowed(action: () -> Unit) {
		// When an ad is due, the primary button runs the action after the ad. Both other buttons
		// restore the previous index, and they recolour the title only when that index is -1.
		if (viewModel.shouldShowAd()) {
			showFeatureDialog(
				error = ProcessError.GeneratePhoto,
				onPrimary = {
					viewModel.showAdThen(weakActivity = WeakReference(this), onNextAction = action)
				},
				onSecondary = {
					position = oldPosition
					toolAdapter.setSelectedIndex(position)
					if (oldPosition == -1) {
						setTitleResultCompareColor()
					}
				},
				onTertiary = {
					position = oldPosition
					toolAdapter.setSelectedIndex(position)
					if (oldPosition == -1) {
						setTitleResultCompareColor()
					}
				},
				hasRecover = true,
				canTryFree = true
			)
		} else {
			action()
		}
	}

	private fun observeCategoryChanges() {
		viewModel.state
			.map { it.idCategorySelected }
			.distinctUntilChanged()
			.onEach { id ->
				val styleList = viewModel.state.value.styleCategories
				// An id that is not found gives -1, and getOrNull(-1) is null, so nothing changes;
				// the 0 default applies only when the categories are null, in which case styleList
				// is null too.
				val index =
					viewModel.state.value.styleCategories?.indexOfFirst { it.id == id } ?: 0
				styleList?.getOrNull(index)?.styleItems?.let { toolAdapter.setStyles(it) }
				viewModel.generatedPath = (styleList?.getOrNull(index)?.name)
			}
			.launchIn(lifecycleScope)
	}

	private fun setupOptionTypeTool() {
		viewModel.state
			.flowWithLifecycle(lifecycle)
			.map { it.styleCategories }
			.filterNotNull()
			.drop(1)
			.distinctUntilChanged()
			.onEach { list ->
				showOptions(list)
				// If idCategory matches the third category, tabIndex is 2; with no match,
				// indexOfFirst gives -1, which takeIf rejects, so the first tab is used.
				val tabIndex = idStyle?.idCategory
					?.let { target -> list.indexOfFirst { it.id == target } }
					?.takeIf { it >= 0 } ?: 0
				binding.vpCategory.currentItem = tabIndex

				list.getOrNull(tabIndex)?.let { category ->
					toolAdapter.setStyles(category.styleItems)
					// Preselects the style named in the launch argument and, if it is found,
					// starts generating it through the same ad gate as a manual click.
					toolAdapter.setSelectedId(idStyle?.idStyle)
					if (idStyle?.idStyle != null) {
						val targetIndex =
							category.styleItems.indexOfFirst { it.id == idStyle?.idStyle }
						if (targetIndex >= 0) {
							oldPosition = position
							position = targetIndex
							binding.rvStyles.scrollToPosition(position)
							val style = category.styleItems[position]
							viewModel.selectedStyle = style
							runIfAllowed {
								viewModel.selectStyle(this, style)
							}
						}
					}
				}
				setTitleResultCompareColor()
			}
			.launchIn(lifecycleScope)
	}

	private fun showOptions(list: List<CategoryItem>) {
		binding.vpCategory.apply {
			adapter = this@VslArtActivity.adapter
		}
		adapter.setCategories(list)
		// The tabs are bound after the pager has its adapter and its categories.
		binding.tabCategory.setViewPager(binding.vpCategory)
	}

	private fun removeBackground() {
		showFeatureDialog(
			error = ProcessError.RemoveWatermark,
			onPrimary = { removeWatermark() }
		)
	}

	private fun showServerError() {
		showFeatureDialog(
			error = ProcessError.ServerError,
			onPrimary = { retryGenerate() },
			onSecondary = { restoreSelection() },
			hasRecover = false,
			canTryFree = true
		)
	}

	private fun removeWatermark() {
		// Clears the first-run flag in the view model, then hides both watermark views.
		viewModel.disableFirstRun()
		binding.imgClose.isVisible = false
		binding.txtWatermark.isVisible = false
		Toast.makeText(this, R.string.toast_watermark_removed, Toast.LENGTH_SHORT).show()
	}

	private fun resetToOriginal() {
		// With no result to clear, the reset is skipped entirely.
		if (viewModel.isIdle()) return

		binding.fittingView.setEnableReport(false)
		binding.fittingView.setEnableCompare(false)

		if (binding.txtTitleFailed.isVisible) {
			binding.txtTitleFailed.clearAnimation()
			binding.txtTitleFailed.isVisible = false
		}
		if (binding.txtTitleNetworkFailed.isVisible) {
			binding.txtTitleNetworkFailed.clearAnimation()
			binding.txtTitleNetworkFailed.isVisible = false
		}

		binding.txtTitleResultCompare.setTextColor(
			ContextCompat.getColor(
				this,
				R.color.text_primary
			)
		)

		// Clearing the style and setting position to -1 puts the UI back to the original;
		// clearResult runs last, after the selection and colours are updated.
		viewModel.setStyle(null)

		oldPosition = position
		position = -1
		toolAdapter.setSelectedIndex(position)

		setTitleResultCompareColor()

		viewModel.clearResult()
	}

	private fun retryGenerate() {
		viewModel.retryGenerate(this)
	}

	// Re-selects the currently chosen style after the server error dialog is dismissed
	private fun restoreSelection() {
		val style = viewModel.selectedStyle
		// Finds the selected style's index in the current adapter list, so the highlight follows
		// the style even if the earlier index changed.
		position = toolAdapter.indexOfId(style?.id)
		setTitleResultCompareColor()
		toolAdapter.setSelectedIndex(position)
		viewModel.cancelRetry(this)
	}

	private fun removeBackgroundAction() {
		// Ignored while isGenerating is set; setting it below makes further report taps return
		// here until a Success state clears it.
		if (viewModel.isGenerating) return

		// App resume is disabled before the report is sent, so returning from the sending app does
		// not trigger it.
		AppResumeManager.getInstance().disableAppResume()
		val preConfig = DiContainer
		NetworkUtils.sendReport(
			this,
			preConfig.getCommonConfig().supportEmail,
			viewModel.state.value.displayImagePath,
			"${preConfig.getCommonConfig().appTitle} - AlleDor|${viewModel.generatedPath}"
		)

		viewModel.isGenerating = true

		with(binding.fittingView) {
			setReportIconAlphaReduce(true)
			setIconReportAlpha()
		}
	}

	private fun setTitleResultCompareColor() {
		val color = if (position == -1) ContextCompat.getColor(
			this,
			R.color.text_primary
		) else ContextCompat.getColor(
			this,
			R.color.text_accent
		)
		binding.txtTitleResultCompare.setTextColor(color)
	}

	private fun handleGenerationState(status: ViewState<Boolean>?) {
		// On Success, lastImagePath is the name of the style at position in the selected category,
		// or null when position is -1.
		when (status) {
			is ViewState.Success -> {
				binding.fittingView.setIconReportAlpha(1f)
				binding.fittingView.setEnableCompare(true)
				binding.fittingView.setEnableReport(true)
				binding.fittingView.setReportIconAlphaReduce(false)

				viewModel.isGenerating = false
				viewModel.isRewardEarned = false

				viewModel.lastImagePath = (
					viewModel.state.value.styleCategories?.find { it.id == viewModel.state.value.idCategorySelected }?.styleItems?.getOrNull(
						position
					)?.name
				)

				setLoading(false)
				// The argument means busy: true disables the controls and false enables them.
				setControlsEnabled(false)

				toolAdapter.setSelectedIndex(position)
				setTitleResultCompareColor()
				viewModel.maybeShowAd(WeakReference(this))
			}

			is ViewState.Loading -> {
				setLoading(true)
				setControlsEnabled(true)
			}
			is ViewState.Error -> {
				setLoading(false)
				setControlsEnabled(false)

				// A failed generation reverts the highlight to the previous style.
				position = oldPosition
				toolAdapter.setSelectedIndex(position)

				// When offline, only the network label is shown; the usage check and the unchanged
				// check are skipped.
				if (!NetworkUtils.isConnected(this)) {
					ViewAnimations.hide(binding.txtTitleNetworkFailed)
					return
				}
				// When usage is exhausted, the server-error dialog is shown; otherwise the retry
				// count is raised and the generic failure label is shown.
				if (viewModel.isUsageExhausted()) {
					showServerError()
				} else {
					viewModel.incrementRetry()
					ViewAnimations.hide(binding.txtTitleFailed)
				}

				// If nothing changed, the selection is cleared back to the original.
				if (viewModel.isUnchanged()) {
					position = -1
					toolAdapter.setSelectedIndex(position)
					setTitleResultCompareColor()
				}
			}
			else -> {
				setLoading(false)
				setControlsEnabled(false)
			}
		}
	}

	private fun setLoading(loading: Boolean) {
		binding.vLoading.isVisible = loading
		binding.ltvLoading.isVisible = loading
		binding.txtTitleLoading.isVisible = loading
	}

	private fun setControlsEnabled(isEnabled: Boolean) {
		binding.imgClose.isEnabled = !isEnabled
		toolAdapter.setEnabledClick(!isEnabled)
		binding.btnNext.isEnabled = !isEnabled
		binding.tabCategory.setEnableClick(!isEnabled)
	}

	private fun showFeatureDialog(
		error: ProcessError,
		onPrimary: () -> Unit = {},
		onSecondary: () -> Unit = {},
		onTertiary: () -> Unit = {},
		hasRecover: Boolean = false,
		canTryFree: Boolean = false
	) {
		// Each dialog button is forwarded to its lambda, and unset buttons default to no-ops. The
		// dialog is shown on supportFragmentManager with a null tag.
		ProcessErrorDialog.newInstance(error, object : ProcessErrorDialog.Listener {
			override fun onSecondaryAction() {
				onSecondary()
			}

			override fun onPrimaryAction() {
				onPrimary()
			}

			override fun onTertiaryAction() {
				onTertiary()
			}
		}, canTryFree, hasRecover).show(supportFragmentManager, null)
	}
}
