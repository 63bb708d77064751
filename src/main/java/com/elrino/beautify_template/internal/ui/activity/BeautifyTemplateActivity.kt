/*
 * Runs the beautify-template screen as a Compose activity that gets its view model from the DI
 * container. It collects the UI state and two bitmaps and passes them, with click callbacks, to
 * BeautifyTemplateScreen. Generation goes through the view model: it runs either behind a reward
 * ad, whose close callback loads the result bitmap, or directly by storing the style and setting
 * the processing state. Back, export and share go to DIContainer.actionConfig with weak references
 * to the activity. The report flow is followed by a toast in onStart.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics3.EventTimer
import beautify.R
import app.compose.BaseComposeActivity
import app.di6.DIContainer
import app.style.model.UiStyleModel
import com.ads.control.helper.banner.params.BannerRequestParam
import java.lang.ref.WeakReference
import util.NetworkUtils as FeedbackHelper
import config.AppInfoConfig

class BeautifyTemplateActivity : BaseComposeActivity() {
    /**
     * Created on first access; onCreate reads it right after super.onCreate, so the factory
     * receives an activity that has already been created.
     */
    private val viewModel by lazy { createViewModel() }

    @Composable
    override fun Content() {
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        // The names cross over: originalBitmap is collected into resultBitmap and resultBitmap
        // into imageReviewBitmap, and each is passed to the screen parameter named after its
        // source.
        val resultBitmap = viewModel.originalBitmap.collectAsState()
        val imageReviewBitmap = viewModel.resultBitmap.collectAsState()

        // remember keeps the banner created on first composition across recompositions; it may be
        // null, hence the safe call below.
        val bannerView = remember {
            viewModel.createBannerAd(this)
        }

        // Keyed on the banner instance, so the ad request runs once per banner, not on every
        // recomposition.
        LaunchedEffect(bannerView) {
            bannerView?.requestAds(BannerRequestParam.Request.create())
        }

        BeautifyTemplateScreen(
            uiState = uiState.value,
            originalBitmap = resultBitmap.value,
            resultBitmap = imageReviewBitmap.value,
            viewModel = viewModel,
            bannerHelper = bannerView,
            onClickBack = { exitScreen() },
            onClickApply = { onExportClick() },
            onApplyProcessing = { requestGenerate() },
            onCancel = { resetState() },
            onTryAgain = { generateWithStyle(viewModel.getSelectedStyle()) },
            onExploreMore = { shareAndFinish(uiState.value) },
            onReportClick = { reportIssue() },
            onClickStyle = { generateWithStyle(it) }
        )
    }

    override fun onStart() {
        super.onStart()
        // Report email ui state
        if (viewModel.uiState.value.isReportClicked) {
            if (!viewModel.reportScreen.value) {
                val message = getString(R.string.report_message)
                FeedbackHelper.showToast(this, message)
                viewModel.setReportScreen(true)
            }
        }
    }

    private fun createViewModel() = DIContainer.viewModelFactory.create(
        this, BeautifyTemplateViewModel::class.java
    )

    /**
     * Uses the style already stored in the UI state and, unlike generateWithStyle, skips the
     * timer, the event log and the reward-ad check.
     */
    private fun requestGenerate() {
        viewModel.generateBeautifyTemplateImage(
            viewModel.uiState.value.currentStyleModel,
            WeakReference(this)
        ) { isRewardAdClosed -> onGenerateAdClosed(isRewardAdClosed) }
    }

    /**
     * The flag is ignored; the result bitmap is loaded however the ad closed.
     */
    private fun onGenerateAdClosed(isRewardAdClosed: Boolean) {
        viewModel.loadResultBitmap(this)
    }

    private fun onExportClick() {
        // Prefers the generated image and falls back to the original when imageAfterGen is empty;
        // if the chosen path is null, the function returns without calling actionConfig.
        val path = if (viewModel.uiState.value.imageAfterGen != "")
            viewModel.uiState.value.imageAfterGen else viewModel.uiState.value.imageOrigin
        DIContainer.actionConfig.reportError(
            currentPath = path ?: return,
            originImage = viewModel.uiState.value.imageOrigin,
            activity = WeakReference(this),
            feature = "",
            optionType = "",
            styleList = ""
        )
    }

    /**
     * clearSession runs as soon as showDialog returns, not after the user answers the dialog.
     */
    private fun exitScreen() {
        handleBack()
        DIContainer.actionConfig.clearSession()
    }

    override fun handleBack() {
        DIContainer.actionConfig.showDialog(
            viewModel.uiState.value.imageOrigin,
            WeakReference(this)
        )
    }

    private fun resetState() {
        // Cancel only calls startLoading; nothing else in the UI state is reset here.
        viewModel.startLoading()
    }

    /**
     * The timer start and the event log happen before the reward-ad check, so both branches record
     * them.
     */
    private fun generateWithStyle(style: UiStyleModel) {
        EventTimer.getInstance().markStart("generate")
        DIContainer.actionConfig.logEvent("beauty_template", style.serviceStyle)
        if (viewModel.shouldShowRewardAd()) {
            viewModel.generateBeautifyTemplateImage(
                style,
                WeakReference(this)
            ) { isRewardAdClosed -> onStyleAdClosed(isRewardAdClosed) }
        } else {
            // No reward ad: apply the style and start processing directly
            viewModel.setUiStyle(style)
            viewModel.setGenerateState(ViewState.ProcessingState)
        }
    }

    private fun onStyleAdClosed(isRewardAdClosed: Boolean) {
        viewModel.loadResultBitmap(this)
    }

    /**
     * finish() follows openLink at once, so the link action gets only a weak reference to an
     * activity that is finishing.
     */
    private fun shareAndFinish(uiState: BeautifyTemplateUiState) {
        DIContainer.actionConfig.openLink(
            WeakReference(this),
            uiState.imageOrigin,
            uiState.imageAfterGen
        )
        finish()
    }

    private fun reportIssue() {
        // For example, app title Pix and style Glow give the subject "Pix -
        // BeautifyTemplate|Glow"; the flag check means nothing is sent once isReportClicked is
        // true.
        if (!viewModel.uiState.value.isReportClicked) {
            val actionConfig = AppInfoConfig()
            FeedbackHelper.sendReport(
                context = this,
                email = actionConfig.supportEmail,
                path = viewModel.uiState.value.imageAfterGen,
                subject = "${actionConfig.appTitle} - BeautifyTemplate|${viewModel.uiState.value.currentStyleModel.styleName}"
            )
            viewModel.showReportDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is registered only when no reward ad should show, and it is wrapped weakly
        // so the view model does not keep it alive.
        if (!viewModel.shouldShowRewardAd()) {
            viewModel.setRewardActivity(WeakReference(this))
        }
    }
}
