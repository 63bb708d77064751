package presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.adnative.params.NativeAdLoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nativead.NativeAdHelper

/**
 * Presents the native ad of a full-screen onboarding page: while it runs and is not paused, a page
 * whose ad fails moves on to the next page when the page allows auto-next.
 */
class NativeAdPresenter(
    private val nativeAdHelper: NativeAdHelper,
    private val lifecycleOwner: LifecycleOwner,
    private val callbacks: NativeAdPresenterCallbacks
) {
    interface NativeAdPresenterCallbacks {
        fun requestNext()
        fun requestPrevious()
        fun isAutoNextEnabled(): Boolean
    }

    private var job: Job? = null
    private var paused = false

    fun start() {
        paused = false
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            nativeAdHelper.adNativeState.collect { state ->
                if (!paused && state is NativeAdLoadState.Failed && callbacks.isAutoNextEnabled()) {
                    callbacks.requestNext()
                }
            }
        }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun stop() {
        paused = true
        job?.cancel()
        job = null
    }
}
