/*
 * Runs an abstract editing screen where the user picks a beautify style from a list and sees the
 * original and processed images in a fitting view, with loading, error, report and ad handling
 * around it. A style tap is logged, then either generated at once or only after a rewarded ad, and
 * is finally handed to viewModel.selectStyle. The view model owns all state (selected index, style
 * list, processing state, bitmaps, reward state), and this activity only renders it through flows
 * that onPreInit collects. Subclasses supply the view model and may override onExploreFinish,
 * closeEditor and finishActivity to change how the screen ends.
 */
package beautify.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.store.KoinStarter
import app.analytics7.EventTimer
import app.analytics7.FirebaseTracker
import app.base4.BaseBindingActivity
import app.core.LabelIds
import app.databinding.BeautifyActivityBeautyEditBinding
import app.dialog3.DialogContentType
import app.ui.util3.applyFontAndText
import app.ui.util3.applyTextStyleWithText
import app.ui.util3.normalizeKey
import app.ui.util3.sendEmail
import app.ui.util3.setFont
import app.ui.util3.setFontIfPresent
import app.ui.util3.showToast
import ads.BannerAdHelper
import ads.request.AppAnalytics
import beauty.adapter.BeautyOptionAdapter
import model.BeautyItemModel
import model.ParameterValue
import com.ads.control.helper.banner.params.BannerRequestParam
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import analytics9.FeatureEvents
import config.AppInfo
import org.koin.core.context.GlobalContext
import java.lang.ref.WeakReference

/**
 * Subclasses must provide viewModel; every UI update here comes from its flows, and every user
 * action is forwarded to it.
 */
abstract class BaseEditActivity :
    BaseBindingActivity<BeautifyActivityBeautyEditBinding>(BeautifyActivityBeautyEditBinding::inflate) {



    protected abstract val viewModel: BaseEditViewmodel


    /**
     * One lazily created adapter both reports item clicks, wired in onInitViews, and receives the
     * style lists submitted in onPreInit.
     */
    private val adapter by lazy {
        BeautyOptionAdapter(
            uiConfig = featureHandler
        )
    }

    /**
     * Built on first access in onInitData; it is null when the view model returns no ad request,
     * and then the banner container is hidden.
     */
    private val bannerAd: BannerAdHelper? by lazy {
        buildBannerAd()
    }

    /**
     * vDisable is shown while the state is Loading and hidden on Success or Error; see
     * renderState.
     */
    private fun setDisableViewVisible(isVisible: Boolean) {
        binding.vDisable.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }



    private fun setupRecycler() = with(binding) {
        // With no item animator, resubmitting the list with a new selected index redraws rows
        // without change animations.
        recycler.itemAnimator = null
        recycler.adapter = adapter
    }

    /**
     * The default ignores both arguments and only finishes; onExploreMore passes this activity and
     * the current image path, then still calls finishEdit.
     */
    open fun onExploreFinish(activity: AppCompatActivity, imagePathOrigin: String) {
        this.finish()
    }

    /**
     * isSave is unused by default, so every close goes through returnResult.
     */
    open fun closeEditor(isSave: Boolean) {
        returnResult()
    }

    override fun onPostCreate() {
        // Fills the style data that the styles flow observer in onPreInit renders into the
        // adapter.
        viewModel.initDataBeautyStyle()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInitViews() = with(binding) {
        // The back button runs the pending view model action, then goes through the dispatcher so
        // the same handleBack callback runs as for system back.
        btnBack.setOnClickListener { onBackClicked(it) }

        adapter.onItemClick = { item, index ->
            onStyleSelected(item, index)
        }

        // With this callback registered, system back no longer finishes directly; handleBack
        // cleans up and ends via finishActivity(false).
        onBackPressedDispatcher.addCallback {
            handleBack()
        }

        btnReset.setOnClickListener { onResetClick(it) }
        btnClose.setOnClickListener { onCloseClick(it) }
        fittingView.onReportIconClick = {
            onReportIconClick()
        }
    }

    private fun onBackClicked(view: View): Unit = with(binding) {
        viewModel.runPendingAction()
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onStyleSelected(item: BeautyItemModel, index: Int) {
        // The session start is taken on this tap, so time_to_action in the generate events
        // measures from here.
        FirebaseTracker.startSession()
        EventTimer.getInstance().markStart("generate")

        // The option sent is the previously selected style key, or "" when none is selected.
        FeatureEvents.trackChooseStyle(
            featureName = "beautify",
            option = viewModel.getSelectedStyle()?.normalizeKey() ?: "",
            style = item.name
        )
        // When canShowAd is true, a tap on the style that is already selected does nothing;
        // otherwise the event is logged and the style generated. When it is false, generation
        // waits for the rewarded ad callback.
        if (viewModel.canShowAd()) {
            if (viewModel.getStyleIndexFlow().value != index) {
                FirebaseTracker.logEvent(
                    "generate",
                    mapOf(
                        "feature_name" to "beautify",
                        "sdk_version" to "1.2.1-alpha08",
                        "time_to_action" to (System.currentTimeMillis() - FirebaseTracker.getSessionStartTime()).toString(),
                        "option" to viewModel.getStyleDisplayName(),
                        "style" to item.name
                    )
                )
                generate(item, index)
            }
        } else {
            requireWatchAds {
                generateAfterAd(item, index)
            }
        }

    }

    /**
     * The event is logged even when the index did not change. Example: current index 2, user taps
     * index 2 and watches the ad, so the event is logged but nothing is generated.
     */
    private fun generateAfterAd(
        item: BeautyItemModel,
        index: Int,
    ) {
        FirebaseTracker.logEvent(
            "generate",
            mapOf(
                "feature_name" to "beautify",
                "sdk_version" to "1.2.1-alpha08",
                "time_to_action" to (System.currentTimeMillis() - FirebaseTracker.getSessionStartTime()).toString(),
                "option" to viewModel.getStyleDisplayName(),
                "style" to item.name
            )
        )

        if (viewModel.getStyleIndexFlow().value != index) {
            generate(item, index)
        }
    }

    private fun onResetClick(view: View): Unit = with(binding) {
        // Report and compare are disabled before the reset; the index observer in onPreInit then
        // keeps them disabled if the index becomes -1.
        fittingView.setEnableReport(false)
        fittingView.setEnableCompare(false)
        viewModel.resetStyles()
    }

    private fun onCloseClick(view: View) = closeEditor(isSave = false)

    /**
     * A report works once per reward cycle: it logs, emails the image, marks the reward ready and
     * dims the icon. Later taps are ignored until isRewardReady turns false again.
     */
    private fun onReportIconClick(): Unit {
        if (!viewModel.isRewardReady()) {
            AppAnalytics.getInstance().logReportClick()
            shareResult()
            viewModel.setRewardReady()
            binding.fittingView.setReportIconAlphaReduce(true)
            binding.fittingView.setIconReportAlpha()
        }
    }

    private fun showServerError() {
        // The running beauty request is cancelled before the dialog offers explore more, which
        // finishes, or try again, which retries the last style.
        viewModel.dispatchBeautyCancelled()
        showDialogAction(
            type = DialogContentType.ServerError,
            onPositiveClick = { onExploreMore() },
            onNegativeClick = { onTryAgain() },
            cancelable = true,
        )
    }

    private fun onExploreMore() {
        viewModel.dispatchStatusEnd("explore_more")
        onExploreFinish(this, viewModel.getCurrentImagePathFlow().value)
        finishEdit()
    }

    private fun onTryAgain() {
        viewModel.dispatchStatusEnd("try_again")
        viewModel.retryLastStyle(WeakReference(this))
    }

    /**
     * The action runs only if the view model invokes the callback passed from showWatchAds.
     */
    private fun requireWatchAds(
        action: () -> Unit,
    ) = showDialogAction(
        type = DialogContentType.WatchAdsToGen,
        onPositiveClick = { showWatchAds(action) },
        cancelable = true,
    )

    private fun showWatchAds(action: () -> Unit) {
        // The activity is passed as a WeakReference, so the view model holds no strong reference
        // to it.
        viewModel.showRewardWithAction(WeakReference(this)) {
            action()
        }
    }

    private fun shareResult() {
        // onReportIconClick calls this before setRewardReady, so on that path the guard does not
        // return.
        if (viewModel.isRewardReady()) return
        // The mail subject is the app title + " - Beautify|" + the selected style key.
        val config = systemConfig

        // The current image path is sent as the email attachment.
        val imagePathOrigin = viewModel.getCurrentImagePathFlow().value
        sendEmail(
            recipient = config.emailReport,
            filePath = imagePathOrigin,
            subject = GlobalContext.get().get<AppInfo>().appTitle + " - Beautify|${viewModel.selectedStyleKey}",
            packageNameProvider = config.packageNameProvider
        )
    }

    private fun generate(item: BeautyItemModel, index: Int) {
        viewModel.selectStyle(item, index, WeakReference(this))
    }

    private fun finishEdit() {
        // The view model is notified before finish; both explore more and finishActivity end
        // through here.
        viewModel.onImageReady()
        finish()
    }

    private fun returnResult() {

        // The result is RESULT_OK with the view model's tracking info stored under
        // "image_path_was_gen".
        viewModel.startEditing()

        setResult(RESULT_OK, Intent().apply {
            putExtra(
                "image_path_was_gen",
                viewModel.buildTrackingInfo()
            )
        })

        finish()
    }

    private fun buildBannerAd(): BannerAdHelper? {

        // A null ad request means no banner at all.
        val config = viewModel.getAdRequest() ?: return null

        return BannerAdHelper(
            activity = this,
            lifecycleOwner = this,
            adConfig = config
        )
    }

    private fun handleBack() {
        viewModel.onCleanup()
        finishActivity(false)
    }


    open fun finishActivity(isEndEditing: Boolean) {
        // The "exit" status is dispatched only for true; handleBack passes false.
        if (isEndEditing) {
            viewModel.dispatchStatusStart("exit")
        }
        finishEdit()
    }

    private fun loadOriginImage() {
        // Null and repeated bitmaps are dropped, and collection runs only while the lifecycle is
        // at least CREATED.
        viewModel.getPreviewBitmapFlow()
            .filterNotNull()
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { bitmap ->
                binding.fittingView.setBitmapOrigin(bitmap)
            }
            .launchIn(lifecycleScope)
    }


    /**
     * Registers every observer. Index 3 enables report and compare, and index -1 disables both.
     */
    override fun onPreInit() {

        // -1 means no style is selected
        viewModel.getStyleIndexFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { index ->

                if (index != -1) {
                    binding.fittingView.setEnableReport(true)
                    binding.fittingView.setEnableCompare(true)
                } else {
                    binding.fittingView.setEnableReport(false)
                    binding.fittingView.setEnableCompare(false)
                }

            }
            .launchIn(lifecycleScope)

        // Observe styles
        viewModel.getStylesFlow()
            .filterNotNull()
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { stylesState ->
                adapter.submitStyles(
                    styles = stylesState.styles,
                    selectedIndex = stylesState.selectedPosition
                )

                // Update UI based on selection
                val color = if (stylesState.selectedPosition == -1) {
                    // Position -1 means the "none" entry is selected, so its title takes the
                    // accent color; any other position uses the primary color.
                    featureHandler.config.accentColor
                } else {
                    featureHandler.config.primaryColor
                }
                binding.txtTitleNone.setTextColor(color)
            }
            .launchIn(lifecycleScope)

        // Observe processing state
        viewModel.getProcessStateFlow()
            .filterNotNull()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .distinctUntilChanged()
            .onEach { state ->
                renderState(state)
            }
            .launchIn(lifecycleScope)


        // Observe processed image result
        viewModel.getProcessedBitmapFlow()
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { bitmap ->
                binding.fittingView.setBitmapResult(bitmap)
            }
            .launchIn(lifecycleScope)

        // Collected only while RESUMED. A null isOpenReportScreen is dropped, and false maps to
        // true, which shows the toast and moves the reward state to loading; onResume later resets
        // loading to idle.
        viewModel.getRewardStateFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { state -> state.isOpenReportScreen?.not() }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { shouldOpenReport ->
                if (shouldOpenReport) {
                    showToast(getString(LabelIds.reportSubmitted))

                    viewModel.setRewardLoading()
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun renderState(state: ResultState): Unit = with(binding) {

        when (state) {

            is ResultState.Loading -> {
                groupLoading.visibility = View.VISIBLE
                txtBeautyGenFalse.visibility = View.GONE
                setDisableViewVisible(true)
                fittingView.setEnableReport(false)
                fittingView.setEnableCompare(false)
            }

            is ResultState.Success -> {
                // Success restores full report icon alpha and clears the reduced-alpha flag set by
                // onReportIconClick.
                groupLoading.visibility = View.GONE
                txtBeautyGenFalse.visibility = View.GONE
                setDisableViewVisible(false)
                fittingView.setIconReportAlpha(1f)
                fittingView.setEnableCompare(true)
                fittingView.setEnableReport(true)
                fittingView.setReportIconAlphaReduce(false)
            }

            is ResultState.Error -> {

                groupLoading.visibility = View.GONE
                txtBeautyGenFalse.visibility = View.VISIBLE
                txtBeautyGenFalse.setFontIfPresent()

                // After an error, report and compare stay usable only when a style is selected.
                if (viewModel.getStyleIndexFlow().value != -1) {
                    fittingView.setEnableReport(true)
                    fittingView.setEnableCompare(true)
                }

                // error code 100: no face found, no server error dialog
                val isNoFace = state.errorCode == 100

                // The server error dialog needs both conditions: errorCode 50 with the limit
                // reached shows it, while errorCode 100 never does.
                if (!isNoFace && viewModel.isFailureLimitReached()) {
                    showServerError()
                }

                setDisableViewVisible(false)
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Together with the report observer, this returns a loading reward state to idle whenever
        // the screen resumes.
        if (viewModel.isRewardLoading()) {
            viewModel.setRewardIdle()
        }
    }

    override fun onInitData() {

        val selectedStyle = viewModel.getSelectedStyle()

        // Capitalizes only the first character: "natural" becomes "Natural", while null or blank
        // gives "".
        val title = selectedStyle
            ?.let { style ->
                if (style.isBlank()) "" else style.replaceFirstChar { it.uppercase() }
            }
            .orEmpty()

        // The app-open request is made only when canShowAd is false.
        if (!viewModel.canShowAd()) {
            viewModel.requestAppOpen(
                weakActivity = WeakReference(this)
            )
        }

        binding.txtTitleNone.setFontIfPresent(
            featureHandler.router.fontRes
        )

        binding.txtBeautyGenFalse.setFontIfPresent(
            featureHandler.router.fontRes
        )
        binding.txtTitleFeature.applyTextStyleWithText(
            fontRes = featureHandler.router.fontRes,
            color = featureHandler.config.primaryColor,
            text = title
        )

        // A non-null banner is shown in flBannerAds with a fresh request; otherwise the container
        // is hidden.
        bannerAd?.let {
            binding.flBannerAds.isVisible = true
            it.setBannerContainer(binding.flBannerAds)
            it.setDisplayState(BannerRequestParam.Request.create())
        } ?: run {
            binding.flBannerAds.isVisible = false
        }

        loadOriginImage()
        binding.loadingAnimation.setAnimation(featureHandler.slot.id)
        binding.btnBack.setImageResource(featureHandler.session.iconClose)
        binding.txtLoading.apply {
            // When featureHandler.state is null, the loading text is passed as null.
            applyFontAndText(
                fontRes = featureHandler.router.fontRes,
                text = featureHandler.state?.let { getString(it.id) }
            )
        }
        setupRecycler()


    }

    /**
     * A parcelable bundle of the generated image path, option, style, optional parameter and
     * generated names.
     */
    @Parcelize
    data class EditResult(
        val imagePath: String,
        val option: String,
        val style: String,
        val param: ParameterValue?,
        val styleGeneratedNames: String,
        val optionGeneratedNames: String,
    ) : Parcelable

}
