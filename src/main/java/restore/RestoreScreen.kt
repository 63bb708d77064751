/*
 * Draws the restore screen from the view model's state and routes user actions to the caller's
 * lambdas. A collector started once listens for error events and flips a local flag that shows a
 * timed message. The rest follows uiState. The restore button is disabled while processing, and
 * the Processing state covers the screen with an overlay. The Error state raises a dialog only
 * past a failure count. The restore button first reports to the action config, then either runs
 * the restore directly or routes through the reward ad.
 */
package restore

import ads.BannerAdHelper
import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads7.BannerAdView
import app.compare.DrawViewCompareImages
import app.core.LabelIds
import app.restore.ProcessState
import app.restore.RestoreUiState
import app.restore.RestoreViewModel
import app.restore.UiEvent
import app.share2.TopBar
import di.DiContainer
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import res.R

/**
 * The photo-restore screen: close and apply in the top bar, the original and the restored photo to
 * compare (hold the handle for the original; the badge reports the result), the restore button
 * over the banner slot, the loading overlay while a restore runs, and the error dialog once the
 * failures pass the module's limit.
 */
@Composable
fun restoreScreen(
    uiState: RestoreUiState,
    originBitmap: Bitmap?,
    previewBitmap: Bitmap?,
    bannerAdHelper: BannerAdHelper?,
    viewModel: RestoreViewModel,
    onClose: () -> Unit,
    onTemplateClick: () -> Unit,
    onCancel: () -> Unit,
    onGenerateClick: () -> Unit,
    onStartClick: () -> Unit,
    onAdClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // The composition's context must be the Activity itself, or this cast throws.
    val activity = LocalContext.current as Activity
    // Kept across recompositions only; a configuration change resets it to false.
    var showErrorBanner by remember { mutableStateOf(false) }
    // Each error event shows the banner for two seconds.
    LaunchedEffect(Unit) {
        // Collection lasts as long as the screen is composed. collect handles one event at a time,
        // so a second error event waits until the current two-second message has ended.
        viewModel.events.collect { event ->
            if (event is UiEvent.ShowErrorBanner) {
                showErrorBanner = true
                delay(2000L)
                showErrorBanner = false
            }
        }
    }
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopBar(R.drawable.ic_close, R.drawable.checked, stringResource(LabelIds.restore),
                    onBackAction = onClose, onBackHome = onTemplateClick)
            },
            bottomBar = {
                Column {
                    // While status is Processing the button is disabled, so a second restore
                    // cannot start over a running one.
                    Button(
                        onClick = {
                            DiContainer.actionConfig.onRestoreScreen()
                            // Past the free restores a reward ad comes first; the restore runs when its flow ends.
                            if (viewModel.shouldShowAd()) onGenerateClick()
                            else viewModel.showRewardAd(WeakReference(activity), onGenerateClick)
                        },
                        enabled = uiState.status != ProcessState.Processing,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    ) { Text(stringResource(R.string.restore_generate)) }
                    // With no helper the banner slot is simply left out and the button sits at the
                    // bottom alone.
                    if (bannerAdHelper != null) BannerAdView(bannerAdHelper)
                }
            },
        ) { innerPadding ->
            Box(Modifier.fillMaxSize().padding(innerPadding)) {
                // The last two flags come from state: the first is off while the error animation
                // shows, and the second turns on once a preview bitmap exists.
                DrawViewCompareImages(
                    Modifier.align(Alignment.Center).padding(horizontal = 16.dp),
                    originBitmap,
                    previewBitmap,
                    !uiState.isShowAnimationError,
                    previewBitmap != null,
                    onShareClick,
                )
                // This message is drawn after the compare view in the same Box, so it sits on top
                // of it.
                if (showErrorBanner) Text(stringResource(LabelIds.generateFailed), Modifier.align(Alignment.TopCenter).padding(16.dp))
            }
        }
        // The overlay and the dialog are drawn after the Scaffold inside the outer Box, so they
        // appear above the whole screen.
        when (val status = uiState.status) {
            is ProcessState.Processing -> Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(LabelIds.loadingMessage), color = Color.White)
                    // Cancelling only calls onCancel; any change to the state comes from the
                    // caller.
                    TextButton(onClick = onCancel) { Text(stringResource(LabelIds.commonNegative), color = Color.White) }
                }
            }
            // A network failure (code 100) only shows the banner.
            is ProcessState.Error -> if (uiState.err_cnt > DiContainer.uiConfig.index && status.code != 100) {
                // With a limit index of 2, an err_cnt of 3 raises this dialog and an err_cnt of 2
                // does not. Dismissing it calls onStartClick, retrying calls onGenerateClick, and
                // the other button calls onAdClick.
                AlertDialog(
                    onDismissRequest = onStartClick,
                    title = { Text(stringResource(LabelIds.serviceFailedTitle)) },
                    text = { Text(stringResource(LabelIds.serviceFailedMessage)) },
                    confirmButton = { TextButton(onClick = onGenerateClick) { Text(stringResource(LabelIds.serviceFailedPositive)) } },
                    dismissButton = { TextButton(onClick = onAdClick) { Text(stringResource(R.string.restore_explore_more)) } },
                )
            }
            else -> Unit
        }
    }
}
