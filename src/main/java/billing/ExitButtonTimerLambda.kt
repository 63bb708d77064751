package billing

import app.paywall.PaywallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ExitButtonTimerLambda(private val viewModel: PaywallState) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends through the delay; if cancelled during it, the state is never set to true.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // No config → bật ngay
            viewModel.getConfig()?.exitButton == null -> viewModel.getLoadingState().value = true

            else -> viewModel.getConfig()?.exitButton?.let { exitButton ->
                when {
                    // Có config nhưng không bật exit button → tắt
                    exitButton.enableExitButton != true -> viewModel.getLoadingState().value = false

                    // Bật exit button với delay (mặc định 0 nếu null)
                    else -> {
                        // A null delay means no wait, e.g. exitButtonDelay = 3 holds for three
                        // seconds before enabling.
                        val delaySeconds = exitButton.exitButtonDelay ?: 0
                        delay(delaySeconds.toDuration(DurationUnit.SECONDS))
                        viewModel.getLoadingState().value = true
                    }
                }
            }
        }
    }
}
