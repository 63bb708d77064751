/*
 * Hosts the expand editor, which shows the original picture in a preview and sends its four edge
 * scales, a chosen ratio and an optional prompt to the view model to generate an expanded image.
 * Setup runs in onReady and initViews, where the generate click leads through tryGenerate and
 * requestGenerate to submitGenerate. Success feeds loadResultImage, which stores the path per
 * ratio and draws the bitmap. Failures go through a stored session counter that eventually offers
 * a retry-or-leave dialog. A single LoadingDialog is shown at start and on "loading" events, and
 * it is dismissed by the bitmap observer and the other events.
 */
package com.elrino.beauty_full.common.expand.internal.ui.screen.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.core.LabelIds
import app.core.LayoutIds
import databinding.ExpandEditBinding
import app.di2.AppContainer
import app.dialog.content.ContentDialogFragment
import app.dialog.content.ContentDialogType
import app.dialog.content.PromptEditSheet
import app.loading.LoadingDialog
import permission.PermissionUtil as MediaPermissionChecker
import app.ui.util3.sendEmail
import synevan.bitmap.ResultUiHelper as ShareHelper
import app.ui.view.fadeInThenOut
import app.ui.view.setDebouncedClickListener
import ads.BannerAdHelper
import ui.base.BaseActivity
import analytics.events.AnalyticsTracker
import analytics.events.EventTimer
import analytics9.TimingTracker
import com.ads.control.helper.banner.params.BannerRequestParam
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import expand.edit.ExpandEditViewModel
import model.ScaleValue as ExpandScale
import adapter.RatioAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which is the one the system uses to create an activity, so layoutId normally stays at its
 * default.
 */
class ExpandEditActivity(
    @LayoutRes private val layoutId: Int = LayoutIds.EXPAND_EDIT,
) : BaseActivity<ExpandEditBinding>() {

    /**
     * Read from the intent in onReady; when true, back simply finishes, otherwise back goes
     * through reportExit, and the flag is also forwarded to showFeature and the service-failure
     * interstitial.
     */
    private var singleFeature = false

    /**
     * Last prompt sheet opened, kept so the keyboard listener can dismiss it when the keyboard
     * closes.
     */
    private var promptDialog: PromptEditSheet? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set after the report email is launched; onStart shows the saved toast once on return and
     * clears it.
     */
    private var savedToastPending = false

    /**
     * Created through AppContainer on first access rather than at construction.
     */
    private val viewModel: ExpandEditViewModel by lazy {
        AppContainer.viewModelCreator.createViewModel(this, ExpandEditViewModel::class.java)
    }

    /**
     * Stays null when buildGenerateConfig returns null; onReady then hides the banner container
     * instead of requesting an ad.
     */
    private val bannerAd by lazy {
        viewModel.buildGenerateConfig()?.let { BannerAdHelper(this, this, it) }
    }

    override fun getLayoutId(): Int = layoutId

    companion object {
        /**
         * The extra keys must match the ones read back; onReady reads the single-feature flag with
         * the same key and defaults to false when it is absent.
         */
        private fun createIntent(
            activity: Activity,
            originPath: String?,
            isSingleFeature: Boolean,
        ): Intent {
            return Intent(activity, ExpandEditActivity::class.java).apply {
                putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", originPath)
                putExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", isSingleFeature)
            }
        }

        fun start(context: Activity, originPath: String?, isSingleFeature: Boolean) {
            context.startActivity(createIntent(context, originPath, isSingleFeature))
        }
    }

    override fun onReady() {
        super.onReady()
        singleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
        // A banner is requested only when a config exists; otherwise the container is set to gone
        // so it takes no space.
        if (bannerAd != null) {
            binding.flBannerAds.isVisible = true
            bannerAd?.setBannerContainer(binding.flBannerAds)
            bannerAd?.setDisplayState(BannerRequestParam.Request.create())
        } else {
            binding.flBannerAds.isGone = true
        }
        // If the generate quota is already used up on entry, an interstitial is offered right
        // away.
        if (!viewModel.canGenerateMore()) {
            viewModel.showInterstitial(WeakReference(this))
        }
        // The loading dialog stays up until bitmapLiveData emits, and that observer dismisses it
        // whether or not the bitmap is null.
        showLoading()
        viewModel.getExtra(this)

        val adapter = RatioAdapter()
        val ratios = viewModel.buildRatioList()
        // The first ratio is preselected; first() throws if buildRatioList returns an empty list.
        viewModel.setRatio(ratios.first())
        adapter.setItems(viewModel.buildRatioList())
        adapter.setOnItemClick { ratio ->
            viewModel.setRatio(ratio)
            // A ratio already in the path map was generated before, so its stored result is
            // reloaded instead of requesting a new one; the flag also tells the preview that the
            // ratio is cached.
            val cached = viewModel.getPathsByRatio().containsKey(ratio)
            binding.imgPreview.setRatio(ratio.displayName, cached)
            if (cached) viewModel.getPathsByRatio()[viewModel.getSelectedRatio()]?.let { loadResultImage(it) }
        }
        binding.content.rvRatio.adapter = adapter

        // Only the hidden transition matters: closing the keyboard also closes an open prompt
        // sheet.
        observeKeyboardVisibility { visibility ->
            Log.d("Keyboard", "setKeyboardVisibilityListener: $visibility")
            if (!visibility) {
                promptDialog?.let {
                    if (it.showsDialog) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        // Back is always intercepted: single-feature mode finishes, otherwise reportExit hands the
        // activity to actionConfig instead of finishing here.
        onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (singleFeature) {
                    finish()
                } else {
                    reportExit()
                }
            }
        })

        // The close button notifies onCancel first, then goes through the dispatcher so it follows
        // the same back logic above.
        binding.btnClose.setOnClickListener {
            AppContainer.actionConfig.onCancel()
            onBackPressedDispatcher.onBackPressed()
        }

        observeViewModel()

        // Each tap creates a new sheet seeded with the current prompt text; its result overwrites
        // the text view, which requestGenerate later reads trimmed.
        binding.content.tvPromptEdit.setOnClickListener {
            val dialog = PromptEditSheet()
            dialog.setPromptContent(binding.content.tvPromptEdit.text.toString())
            dialog.setOnResultListener { promptContent ->
                binding.content.tvPromptEdit.text = promptContent
            }
            dialog.show(supportFragmentManager, "ExpandPromptDialog")
            promptDialog = dialog
        }

        // Acts only when a generated path exists; the email is built from tracker settings, and
        // savedToastPending makes onStart show a toast when the user comes back.
        binding.imgPreview.onReportIconClick = {
            viewModel.getAfterGenPath()?.let { path ->
                val tracker = AppContainer.tracker
                sendEmail(tracker.supportEmail, path,
                    "${getString(tracker.appName)} - Expand", tracker.fileProviderAuthority)
                savedToastPending = true
            }
        }

        binding.content.btnGenerate.setOnClickListener {
            EventTimer.getOrCreate().markTime("generate")
            AppContainer.actionConfig.recordAction("synevan", viewModel.getSelectedRatio()?.displayName.orEmpty())
            // With permission granted, generation proceeds; without it the attempt is logged as a
            // failed generate, the failure message is shown, and no request is made.
            if (MediaPermissionChecker.hasPermission(this)) {
                tryGenerate()
            } else {
                AnalyticsTracker.logEvent("generate", *arrayOf(
                    Pair("feature_name", "synevan"),
                    Pair("sdk_version", "1.2.1-alpha08"),
                    Pair("style", viewModel.getSelectedRatio()?.displayName.orEmpty()),
                    Pair("time_to_action", EventTimer.getOrCreate().elapsedSince("generate"))))

                TimingTracker.instance.markStart("generate_result")
                AppContainer.actionConfig.logEvent("failed", "no_internet_connection",
                    EventTimer.getOrCreate().elapsedSince("generate_result"), viewModel.getSelectedRatio()?.displayName)
                showGenerateFailed()
            }
        }
        binding.imgApprove.setDebouncedClickListener {
            // Chooses the image to pass on: the result stored for the current ratio, else the
            // latest generated path, else the original.
            val originPath = if (viewModel.getPathsByRatio().containsKey(viewModel.getSelectedRatio())) {
                viewModel.getPathsByRatio()[viewModel.getSelectedRatio()]
            } else {
                if (viewModel.getAfterGenPath() != null) {
                    viewModel.getAfterGenPath()
                } else {
                    viewModel.getOriginPath()
                }
            }
            AppContainer.actionConfig.showFeature(
                originPath,
                viewModel.getOriginPath(),
                WeakReference(this),
                viewModel.getSelectedRatio()?.displayName.orEmpty(),
                "1.2.1-alpha08",
                singleFeature,
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume so the ad icon follows any paywall state change made while the
        // activity was in the background.
        binding.content.imgAdIcon.isVisible = viewModel.shouldShowPaywall()
    }

    override fun onStart() {
        super.onStart()
        if (savedToastPending) {
            ShareHelper.showToast(this, LabelIds.SAVED)
            savedToastPending = false
        }
    }

    /**
     * When no free generations remain, the confirm dialog offers a rewarded ad and generation
     * starts only from the ad's completion callback; declining or cancelling does nothing.
     */
    private fun tryGenerate() {
        if (!viewModel.canGenerateMore()) {
            showConfirmDialog(
                isContentGone = false,
                isAdsRewardGone = false,
                type = ContentDialogType.ConfirmExpand,
                onPositive = {
                    viewModel.showRewardAdThen(WeakReference(this)) {
                        requestGenerate()
                    }
                })
        } else {
            requestGenerate()
        }
    }

    /**
     * Snapshots the four edge scales from the preview and the trimmed prompt at tap time.
     */
    private fun requestGenerate() {
        this.submitGenerate(
            scale = ExpandScale(
                left = binding.imgPreview.getLeftScale(),
                right = binding.imgPreview.getRightScale(),
                top = binding.imgPreview.getTopScale(),
                bottom = binding.imgPreview.getBottomScale(),
            ),
            custom = binding.content.tvPromptEdit.text.trim().toString()
        )
    }

    /**
     * Callbacks switch to the UI thread before touching views. A retry from the service-failure
     * dialog calls this again with the same captured scale and prompt, not the current UI values.
     */
    private fun submitGenerate(scale: ExpandScale, custom: String) {
        viewModel.generatePhoto(
            imagePath = viewModel.getOriginPath().orEmpty(),
            scale = scale,
            prompt = custom,
            onSuccess = { picture ->
                runOnUiThread {
                    viewModel.showAdAndIncrement(WeakReference(this))
                    binding.imgPreview.clearReportShown()
                    loadResultImage(picture)
                }
            },
            onFailure = { code ->
                runOnUiThread {
                    // Each failure below the configured count raises the stored counter through
                    // handleGenerateError, and at or above it the retry-or-leave dialog appears.
                    // For example, with a count of 3, failures one to three raise the counter from
                    // 0 to 3 and the fourth shows the dialog.
                    if (AppContainer.services.storage.getSessionCount() >=
                        AppContainer.uiConfig.getCount()
                    ) {
                        viewModel.emitEvent("service_failure")
                        showServiceFailure { submitGenerate(scale, custom) }
                    } else {
                        handleGenerateError(code)
                    }
                }
            })
    }

    /**
     * Records the url under the selected ratio and as the latest result before drawing, so ratio
     * switching and approve see it at once. Glide decodes asynchronously into the preview, so
     * setProcessing(false) runs before the bitmap appears. Cached-ratio clicks also pass through
     * here and emit success again.
     */
    private fun loadResultImage(url: String) {
        viewModel.emitEvent("success")
        viewModel.getSelectedRatio()?.let { viewModel.setRatioAndPath(it, url) }
        viewModel.saveAfterGenPath(url)
        viewModel.setRewardReady(false)
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.imgPreview.setResultBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        viewModel.setProcessing(false)
    }

    private fun showGenerateFailed() {
        binding.tvGenerateFailed.fadeInThenOut(getString(LabelIds.GENERATE_FAILED))
    }

    /**
     * Both branches show the same message and differ only in the event emitted; each of those
     * events dismisses the loading dialog in observeViewModel.
     */
    private fun handleGenerateError(code: Int) {
        val settings = AppContainer.services.storage
        settings.setSessionCount(settings.getSessionCount() + 1)

        @Suppress("UNUSED_VARIABLE") val attempts = settings.getSessionCount()
        if(code == 1002) {
            viewModel.emitEvent("service_failure")
            binding.tvGenerateFailed.fadeInThenOut(getString(LabelIds.GENERATE_FAILED))
        } else {
            viewModel.emitEvent("gen_failure")
            binding.tvGenerateFailed.fadeInThenOut(getString(LabelIds.GENERATE_FAILED))
        }
    }

    private fun observeViewModel() {
        viewModel.bitmapLiveData.observe(this) { bitmap ->
            if (bitmap != null) {
                Log.d("OriginBitmap", "Received bitmap: $bitmap")
                binding.imgPreview.setOriginBitmap(bitmap)
            }
            loadingDialog?.dismiss()
        }

        // flowWithLifecycle collects only while the activity is at least STARTED; every event
        // except loading just dismisses the loading dialog if it is showing.
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { e ->
                when (e) {
                    "success" -> loadingDialog?.dismissIfShowing()
                    "loading" -> {
                        showLoading()
                    }

                    "no_internet" -> loadingDialog?.dismissIfShowing()

                    "service_failure" -> loadingDialog?.dismissIfShowing()

                    "gen_failure" -> loadingDialog?.dismissIfShowing()

                    null -> Unit
                }
            }.launchIn(this.lifecycleScope)
    }

    private fun observeKeyboardVisibility(onChange: (Boolean) -> Unit) {
        KeyboardVisibilityListener.setKeyboardVisibilityListener(
            findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
            onChange,
        )
    }

    /**
     * Treats the keyboard as shown when the root view's height exceeds the visible window frame's
     * height by at least keyboardThreshold dp, and reports only changes of that state.
     */
    private class KeyboardVisibilityListener(
        private val view: View,
        private val onVisibilityChanged: (Boolean) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val baseSize = 100
        // Minimum hidden height in dp for the keyboard to count as shown
        private val keyboardThreshold = baseSize + 48
        private val visibleFrame = Rect()
        private var keyboardVisible = false

        override fun onGlobalLayout() {
            // Converted on each layout so it follows the current display density; for example, 148
            // dp at density 2.0 is 296 px.
            val thresholdPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                keyboardThreshold.toFloat(),
                view.resources.displayMetrics
            ).toInt()

            view.getWindowVisibleDisplayFrame(visibleFrame)
            // For example, a root height of 2000 px and a visible frame 1200 px tall leave 800 px
            // hidden, which is at least 296 px, so the keyboard counts as visible.
            val isNowVisible =
                view.rootView.height - (visibleFrame.bottom - visibleFrame.top) >= thresholdPx

            // Layout passes that keep the same state are dropped, so the callback fires once per
            // show and once per hide, and the first call comes on the first show.
            if (isNowVisible != keyboardVisible) {
                keyboardVisible = isNowVisible
                onVisibilityChanged(isNowVisible)
            } else {
                Log.i("Keyboard state", "Ignoring global layout change...")
            }
        }

        companion object {
            /**
             * Registers on the given view's tree observer; observeKeyboardVisibility passes in the
             * first child of the content frame.
             */
            fun setKeyboardVisibilityListener(view: View, onKeyboardChange: (Boolean) -> Unit) {
                val listener = KeyboardVisibilityListener(view, onKeyboardChange)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * Wraps the three lambdas in DialogActions; negative and cancel default to doing nothing.
     */
    private fun showConfirmDialog(
        isContentGone: Boolean,
        isAdsRewardGone: Boolean,
        type: ContentDialogType,
        onPositive: () -> Unit,
        onNegative: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        val dialog = ContentDialogFragment.newInstance(
            isContentGone = isContentGone,
            isAdsRewardGone = isAdsRewardGone,
            contentDialog = type,
            listener = DialogActions(onPositive, onNegative, onCancel)
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Creates the dialog once and reuses it, so repeated calls re-show the same instance and
     * dismiss calls elsewhere target it.
     */
    private fun showLoading() {
        loadingDialog = loadingDialog ?: LoadingDialog(
            this,
            getString(LabelIds.LOADING)
        )
        loadingDialog?.show()
    }

    /**
     * Closes the loading dialog first. Positive resets the failure counter, shows an interstitial
     * and finishes; negative retries, and cancel does nothing.
     */
    private fun showServiceFailure(onRetry: () -> Unit) {
        loadingDialog?.dismissIfShowing()
        showConfirmDialog(isContentGone = true,
            isAdsRewardGone = false,
            type = ContentDialogType.ServiceFailure,
            onPositive = {
                AppContainer.services.storage.setSessionCount(0)
                AppContainer.actionConfig.showInterstitial(this,
                    viewModel.getOriginPath().orEmpty(), viewModel.getAfterGenPath(), singleFeature)
                finish()
            },
            onNegative = {
                onRetry()
            },
            onCancel = {})
    }

    /**
     * Hands the origin path and the activity to actionConfig; the activity does not finish itself
     * on this path.
     */
    private fun reportExit() {
        AppContainer.actionConfig.onPopupShown(viewModel.getOriginPath(), WeakReference(this))
    }
}
