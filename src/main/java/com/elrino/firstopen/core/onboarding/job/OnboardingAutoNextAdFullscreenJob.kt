/*
 * Drives the automatic advance of an onboarding step that is tied to a fullscreen ad. loadAd
 * registers one listener with both the helper and AdManager. Load failures, show failures and
 * impressions set flags and call scheduleAdvance, which posts a single runnable on the main thread
 * that ends in callback.onAutoAdvance. Scheduling happens only between activate() and
 * deactivate(), and only while the owner is RESUMED; otherwise it is deferred until ON_RESUME.
 */
package com.elrino.firstopen.core.onboarding.job

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import adcallback.FullScreenAdCallback
import aderror.AdError
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import nativead.NativeAdHelper
import admanager.AdManager

class OnboardingAutoNextAdFullscreenJob(
    private val nativeAdHelper: NativeAdHelper,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: AutoNextAdCallback,
) {
    /**
     * Set by onAdImpression. It picks the 3000 ms delay and, together with adFailed, lets start()
     * and ON_RESUME schedule again when an ad is present.
     */
    private var adImpressed = false
    private var adFailed = false
    /**
     * True when scheduleAdvance ran while the owner was not resumed, so ON_RESUME schedules even
     * if the ad-state check would fail.
     */
    private var advanceDeferred = false

    /**
     * Uses the main looper, so onAutoAdvance always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Checked by scheduleAdvance and false at construction, so nothing is scheduled until
     * activate() is called.
     */
    private val active = AtomicBoolean(false)

    private fun loadAd() {
        // The same listener goes to both the helper and AdManager, and unloadAd removes it from
        // both.
        nativeAdHelper.addListener(fullscreenAdListener)
        AdManager.instance.loadFullscreen(
            nativeAdHelper.adUnitId,
            fullscreenAdListener
        )
    }

    private fun advanceToNext() {
        callback.onAutoAdvance()
    }

    private fun scheduleAdvance() {
        synchronized(this) {
            if (active.get()) synchronized(this) {
                // For example, when the owner is only STARTED, nothing is posted and the flag
                // makes the next ON_RESUME retry.
                if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    advanceDeferred = true
                    return
                }
                advanceDeferred = false
                // Removing before posting keeps at most one advance pending: an impression posts
                // 3000 ms, and a later failure cancels it and reposts, still at 3000 ms because
                // adImpressed stays true.
                handler.removeCallbacks(advanceRunnable)
                // Delay 3s after an impression; otherwise advance immediately.
                val delay = if (adImpressed) ADVANCE_DELAY_WITH_AD_MS else 0L
                handler.postDelayed(advanceRunnable, delay)
            }
        }
    }

    private fun unloadAd() {
        nativeAdHelper.removeListener(fullscreenAdListener)
        AdManager.instance.unloadFullscreen(
            nativeAdHelper.adUnitId,
            fullscreenAdListener
        )
    }

    /**
     * Leaves active and the lifecycle observer in place, so a later start() can load and schedule
     * again.
     */
    fun stop() {
        handler.removeCallbacks(advanceRunnable)
        unloadAd()
    }

    fun start() {
        loadAd()
        // Covers an outcome recorded before this start(), since loadAd on its own never schedules.
        if (nativeAdHelper.ad != null && (adFailed || adImpressed)) {
            scheduleAdvance()
        }
    }

    fun release() {
        Logger.log(TAG, "release()")
        // Deactivating first means a callback that arrives during teardown cannot post a new
        // advance.
        deactivate()
        unloadAd()
        handler.removeCallbacks(advanceRunnable)
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }

    // Watch the owner's lifecycle →

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (advanceDeferred || (nativeAdHelper.ad != null && (adFailed || adImpressed))) {
                        scheduleAdvance()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // Cancels the pending advance without setting advanceDeferred, so ON_RESUME
                    // reposts it only if the ad-state condition holds.
                    handler.removeCallbacks(advanceRunnable)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    lifecycleOwner.lifecycle.removeObserver(this)
                }

                else -> Unit
            }
        }
    }

    // Watch fullscreen ads →

    private val fullscreenAdListener = object : FullScreenAdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            Logger.log(TAG, "onAdClicked()")
        }

        override fun onAdFailedToLoad(error: AdError?) {
            super.onAdFailedToLoad(error)
            Logger.log(TAG, "onAdFailedToLoad()")
            adFailed = true
            scheduleAdvance()
        }

        override fun onAdFailedToShow(error: AdError?) {
            super.onAdFailedToShow(error)
            Logger.log(TAG, "onAdFailedToShow()")
            adFailed = true
            scheduleAdvance()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Logger.log(TAG, "onAdImpression()")
            adImpressed = true
            scheduleAdvance()
            // Runs after the delayed advance is posted, so the ad is shown while the 3000 ms
            // countdown is already running.
            if (callback.isAdReady()) {
                callback.showAd()
            }
        }
    }

    // Define the auto-next callback →

    interface AutoNextAdCallback {
        fun onAutoAdvance()
        fun isAdReady(): Boolean
        fun showAd()
    }

    companion object {
        private const val TAG = "OnboardingAutoNextAdFullscreenJob"
        private const val ADVANCE_DELAY_WITH_AD_MS = 3000L
    }

    private val advanceRunnable = Runnable {
        advanceToNext()
    }

    /**
     * Property initializers above run first, so lifecycleObserver and advanceRunnable are already
     * set when the observer is registered.
     */
    init {
        Logger.log(TAG, "init job")
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun activate() {
        // compareAndSet makes a repeated activate() a no-op, and deactivate() mirrors this.
        active.compareAndSet(false, true)
    }

    fun deactivate() {
        active.compareAndSet(true, false)
    }
}
