/*
 * Hosts the restore screen: renderContent collects the view model's UI state and its original and
 * result bitmaps, then hands them with click handlers to restoreScreen. Generating, cancelling and
 * resetting are delegated to the view model. Navigation, applying and returning go through
 * DiContainer.actionConfig with a WeakReference to this activity. onStart reports an animation
 * error by toast and marks the generate timers.
 */
package com.elrino.restore.internal.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.restore.RestoreViewModel
import restore.restoreScreen
import com.ads.control.helper.banner.params.BannerRequestParam
import di.DiContainer
import app.ui.base.BaseComposeActivity as BaseActivity
import ads.BannerAdHelper
import java.lang.ref.WeakReference
import app.analytics5.EventTimer as KeyRegistry
import res.R
import util.NetworkUtils
import util.ShareUtils

class RestoreActivity : BaseActivity() {

    /**
     * Created by the DI factory on first access, not when the activity is constructed.
     */
    private val viewModel: RestoreViewModel by lazy {
        DiContainer.viewModelFactory.createViewModel(this, RestoreViewModel::class.java)
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.uiState.collectAsState()
        val context = LocalContext.current

        val originBitmap by viewModel.originBitmap.collectAsState()
        val resultBitmap by viewModel.resultBitmap.collectAsState()

        // remember keeps one helper across recompositions; when it is null, no banner request is
        // sent.
        val bannerHelper: BannerAdHelper? = remember {
            viewModel.createBannerAd(this@RestoreActivity)
        }

        // Keyed on the helper, so the display request is sent once per helper instance rather than
        // on each recomposition.
        LaunchedEffect(bannerHelper) {
            bannerHelper?.setDisplayState(BannerRequestParam.Request.create())
        }
        // onGenerateClick holds the activity only weakly; the result bitmap is loaded only when
        // the completion callback reports success.
        restoreScreen(
            uiState = state,
            originBitmap = originBitmap,
            previewBitmap = resultBitmap,
            bannerAdHelper = bannerHelper,
            viewModel = viewModel,
            onClose = { finishRestore() },
            onTemplateClick = { handleRestoreAction() },
            onCancel = { cancelRestore() },
            onGenerateClick = {
                viewModel.generateRestoredImage(
                    WeakReference(this@RestoreActivity),
                    onComplete = { onRestoreConfirmed(context, it) })
            },
            onStartClick = { startRestore() },
            onAdClick = { showInterstitial() },
            onShareClick = { exportResult() })
    }

    private fun handleRestoreAction() {
        // Uses the result path, falling back to the origin path when the result path is empty;
        // nothing runs if the chosen path is null.
        val idSave =
            viewModel.uiState.value.resultPath.ifEmpty { viewModel.uiState.value.originPath }
        idSave?.let {
            DiContainer.actionConfig.onRestoreGenerate(
                it,
                viewModel.uiState.value.originPath,
                WeakReference(this),
                "restore",
                "",
                ""
            )
        }

    }

    private fun startRestore() {
        viewModel.resetToIdle()
    }

    private fun cancelRestore() {
        viewModel.cancelGeneration()
    }

    private fun showInterstitial() {
        DiContainer.actionConfig.onRestoreApply(
            WeakReference(this)
        )
    }

    private fun onRestoreConfirmed(context: Context, isSuccess: Boolean) {
        if (isSuccess) {
            viewModel.loadResultBitmap(context)
        }
    }

    private fun exportResult() {
        val state = viewModel.uiState.value
        // Sharing happens only when no animation error is flagged; setErrorState is called right
        // after the share.
        if (!state.isShowAnimationError) {
            ShareUtils.shareImage(
                this,
                DiContainer.commonConfig.authority,
                state.resultPath,
                "${DiContainer.commonConfig.appName} - Restore"
            )
            viewModel.setErrorState()
        }
    }

    override fun onBackAction() {
        DiContainer.actionConfig.onRestoreReturn(viewModel.uiState.value.originPath, WeakReference(this))
    }

    fun finishRestore() {
        // onBackAction reads the origin path before clearCache runs.
        onBackAction()
        viewModel.clearCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interstitial is requested only when shouldShowAd returns false.
        if (!viewModel.shouldShowAd()) {
            viewModel.showInterstitialAd(WeakReference(this@RestoreActivity))
        }
    }

    override fun onStart() {
        super.onStart()
        // reportScreen is set after the toast, so later starts with the same error show no second
        // toast.
        if (viewModel.uiState.value.isShowAnimationError && !viewModel.reportScreen.value) {
            NetworkUtils.showToast(this, getString(R.string.msg_restore_error))
            viewModel.setReportScreen(true)
        }
        // Both timers are marked on every onStart, not only the first.
        KeyRegistry.getOrCreate().markStart("generate_result")
        KeyRegistry.getOrCreate().markStart("generate")
    }
}
