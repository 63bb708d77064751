package app.ads2

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.nordazo.NordaZoParams
import app.nativeads.NativeAdRepository
import adrequest.AdPreloadRequestDouble
import adrequest.AdPreloadRequestSingle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.isActive

/**
 * Does nothing for null params or triple ids. Only single and double ids are preloaded, under
 * params.preloadKey.
 */
fun NativeAdRepository.preloadAd(activity: Activity, params: NordaZoParams?) {
    if (params == null) {
        return
    }
    val key = params.preloadKey
    val adRequest = when (val adUnitId = params.adUnitId) {
        is AdUnitId.AdUnitIdSingle -> AdPreloadRequestSingle(adUnitId.adUnitId, params.slotIndex)
        is AdUnitId.AdUnitIdDouble -> AdPreloadRequestDouble(
            adUnitIdHighPriority = adUnitId.adUnitIdHighPriority,
            adUnitIdLowPriority = adUnitId.adUnitIdLowPriority,
            slotIndex = params.slotIndex
        )

        is AdUnitId.AdUnitIdTriple -> {
            // Triple ids have no preload request here, so nothing is preloaded for them.
            return
        }
    }
    Log.d("TAG", "preloadFO: ")
    preload(key, activity, adRequest)
}

/**
 * Resumes the continuation if its coroutine is still active.
 *
 * @param value The value to resume the continuation with.
 * @return `Result.success(Unit)` whether or not the continuation was resumed,
 *         or a failure holding the error thrown while resuming.
 */
fun <T> Continuation<T>.resumeIfActive(value: T): Result<Unit> {
    // A success result does not mean the value was delivered. An inactive coroutine receives
    // nothing.
    return try {
        // Check if the coroutine associated with this continuation is still active.
        // 'context' here is from the Continuation interface.
        if (context.isActive) {
            // Resume the continuation with the provided 'value'.
            this.resumeWith(Result.success(value))
        }
        // If the coroutine is not active, nothing is resumed.
        Result.success(Unit)
    } catch (e: Throwable) {
        // Catch any unexpected errors during resumption and return them as a failure.
        Result.failure(e)
    }
}

/**
 * Executes the given [action] right away if the Lifecycle is already [Lifecycle.State.RESUMED],
 * otherwise when it reaches that state for the first time.
 *
 * It uses [repeatOnLifecycle] with [Lifecycle.State.RESUMED] to ensure the action is only triggered when the lifecycle is fully resumed.
 *
 * @param action The block of code to execute when the Lifecycle becomes [Lifecycle.State.RESUMED].
 *               This block will only be called once.
 */
suspend fun LifecycleOwner.showWhenResume(action: () -> Unit) {
    // In this branch the function returns at once. In the other, repeatOnLifecycle keeps it
    // suspended until the lifecycle is destroyed.
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        // Already resumed, invoke action immediately
        action()
    } else {
        // repeatOnLifecycle reruns its block on every resume, so the flag limits action to one
        // call.
        val hasInvoked = AtomicBoolean(false)
        // Run on every resume; only the first will take effect.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (hasInvoked.compareAndSet(false, true)) {
                action()
            }
        }
    }
}
