/*
 * Builds the restore screen in Compose: a top bar, a view comparing the original and result
 * bitmaps, and a bottom bar with the generate button and an optional native ad banner. The caller
 * holds the state and passes it in as uiState plus callbacks, while the view model supplies toast
 * events, the premium check and the reward ad. HandleUiProcessState is drawn after the Scaffold in
 * the same Box, so its dialogs sit over the screen. It turns the current processState into a
 * dialog, an automatic start of processing, or nothing.
 */
package app.restore

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.restore.ads.NativeAdBanner
import app.restore.compare.CompareImageView
import app.restore.component.GenerateButtonBar
import app.restore.component.RestoreTopBar
import app.restore.component.ToastMessage
import di.DiContainer
import app.restore.res.R
import app.restore.util.scaledDp
import ads.h_2
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

@Composable
fun RestoreScreen(
    uiState: RestoreUiState,
    originalBitmap: Bitmap?,
    resultBitmap: Bitmap?,
    nativeAd: h_2?,
    viewModel: RestoreViewModel,
    onClickBack: () -> Unit,
    onClickApply: () -> Unit,
    onClickGen: () -> Unit,
    onApplyProcessing: () -> Unit,
    onCancel: () -> Unit,
    onExploreMore: () -> Unit,
    onReportClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept only with remember, so it starts false again whenever the screen reenters composition.
    var showToast by remember { mutableStateOf(false) }

    // Each toast event shows the message for two seconds.
    LaunchedEffect(Unit) {
        // The Unit key starts one collector per composition entry, and since delay runs inside
        // collect, the next event is handled only after the current two seconds end.
        viewModel.uiEvent.collect { event ->
            if (event is RestoreUiEvent.ShowToast) {
                showToast = true
                delay(2000L)
                showToast = false
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                RestoreTopBar(onClickBack, onClickApply, Modifier.statusBarsPadding())
            },
            bottomBar = {
                Column {
                    GenerateButtonBar(onClickGen, uiState.showGenerateButton)
                    // The banner is tied to the generate button, so both appear and disappear
                    // together.
                    if (nativeAd != null && uiState.showGenerateButton) {
                        NativeAdBanner(nativeAd)
                    }
                }
            },
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                CompareImageView(
                    Modifier
                        .align(Alignment.Center)
                        .padding(start = scaledDp(16), end = scaledDp(16)),
                    originalBitmap,
                    resultBitmap,
                    !uiState.isProcessing,
                    resultBitmap != null,
                    { onReportClick() },
                )
                if (showToast) {
                    ToastMessage(stringResource(R.string.restore_toast_message))
                }
            }
        }
        HandleUiProcessState(uiState, viewModel, onApplyProcessing, onCancel, onExploreMore)
    }
}

@Composable
fun HandleUiProcessState(
    uiState: RestoreUiState,
    viewModel: RestoreViewModel,
    onApplyProcessing: () -> Unit,
    onCancel: () -> Unit,
    onExploreMore: () -> Unit,
) {
    // Requires the hosting context to be a ComponentActivity, or the cast throws.
    val activity = LocalContext.current as ComponentActivity
    when (val state = uiState.processState) {
        is ProcessState.Pending -> {
            if (viewModel.isPremiumUser()) {
                // Keyed on state, so premium users start processing once per Pending state instead
                // of on every recomposition, with no dialog.
                LaunchedEffect(state) { onApplyProcessing() }
            } else {
                // Both dismiss callbacks cancel, and the confirm callback starts processing only
                // from inside the reward ad's completion callback.
                ProcessDialog(
                    DialogType.ADS_REWARD,
                    onCancel,
                    onCancel,
                    {
                        viewModel.showRewardAd(WeakReference(activity)) {
                            onApplyProcessing()
                        }
                    },
                )
            }
        }

        is ProcessState.Processing -> {
            LoadingDialog(Modifier)
        }

        is ProcessState.Failure -> {
            // The error dialog only appears once the process count passes the configured limit.
            if (uiState.processCount > DiContainer.config.processLimit) {
                // With processLimit 3, a failure at processCount 4 shows the error dialog unless
                // the code is 100, while a failure at count 3 shows nothing.
                if (state.code != 100) {
                    ProcessDialog(DialogType.ERROR, onApplyProcessing, onCancel, onExploreMore)
                }
            }
        }

        else -> Unit
    }
}
