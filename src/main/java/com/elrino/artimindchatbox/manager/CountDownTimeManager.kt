/*
 * Runs a 30-minute sale-off countdown measured from a start instant kept in AppPreferences as an
 * ISO string, which is recorded on the first read of the elapsed time. A lifecycle observer starts
 * a one-second CountDownTimer on onStart while a start instant exists and nothing is purchased,
 * and cancels it on onStop. Each tick sends zero-padded minutes and seconds to the TickListener.
 * When the window expires, a purchase is made or no start instant exists, the listener gets
 * onFinish and the observer is unregistered.
 */
package com.elrino.artimindchatbox.manager

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import billing.AppConfig
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlin.time.Duration

class CountDownTimeManager {
    private var countDownTimer: CountDownTimer? = null
    private var listener: TickListener? = null
    private var lifecycle: Lifecycle? = null

    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Log.i(TAG, "onStart: ")
            // Both conditions are needed: without a recorded start the countdown never began, and
            // a purchase ends the offer, so either way the listener is finished at once.
            if (AppPreferences.getInstance().getSaleOffStartTime() != null && !AppConfig.getInstance().isPurchased()) {
                startCountDown()
            } else {
                listener?.onFinish()
                removeObserver()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Log.i(TAG, "onPause: ")
            // cancelCountDown also unregisters this observer, so a later onStart reaches it only
            // after observeLifecycle is called again.
            cancelCountDown()
        }
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        // Adding an observer replays events up to the lifecycle's current state, so onStart can
        // fire, and the countdown begin, inside this call.
        this.lifecycle?.addObserver(lifecycleObserver)
    }

    fun setListener(listener: TickListener) {
        this.listener = listener
    }

    private fun removeObserver() {
        lifecycle?.removeObserver(lifecycleObserver)
    }

    fun startCountDown() {
        val windowSaleOffMs = 30 * getMsPerMinute()
        // Reading this property stores the current instant as the start when none exists, so
        // calling startCountDown directly can begin the window.
        val saleOffTime = CountDownTimeManager.saleOffTime
        if (!CountDownTimeManager.isSaleOffFinished()) {
            Log.i(TAG, "Start count down")
            startTimer(windowSaleOffMs, saleOffTime)
        } else {
            Log.i(TAG, "Finish sale off time")
            Log.i(TAG, "startCountDown: removeObserver")
            removeObserver()
            listener?.onFinish()
        }
    }

    private fun startTimer(
        windowSaleOffMs: Long,
        saleOffTime: Duration,
    ) {
        // Stops any running timer first so two timers never tick into the same listener; this also
        // unregisters the lifecycle observer.
        cancelCountDown()
        // Remaining time: with 12 min 30 s elapsed, 1,800,000 − 750,000 = 1,050,000 ms.
        val duration = windowSaleOffMs - saleOffTime.inWholeMilliseconds
        val tickDuration = DateTimeUnit.SECOND.duration.inWholeMilliseconds
        countDownTimer = object : CountDownTimer(duration, tickDuration) {
            override fun onTick(millisUntilFinished: Long) {
                // For 1,050,000 ms: 1,050,000 / 60,000 = 17 minutes, and (1,050,000 − 1,020,000) /
                // 1,000 = 30 seconds, shown as "17" and "30".
                val leftMinute = millisUntilFinished / getMsPerMinute()
                val leftSeconds =
                    (millisUntilFinished - getMsPerMinute() * leftMinute) / getMsPerSecond()
                val displayMinute = String.format("%02d", leftMinute.toInt())
                val displaySeconds = String.format("%02d", leftSeconds.toInt())
                listener?.onTick2(displayMinute, displaySeconds)
                Log.i(TAG, "onTick: minute ${displayMinute}, secs ${displaySeconds}")
            }

            override fun onFinish() {
                Log.i(TAG, "Finish count down")
                Log.i(TAG, "onFinish: removeObserver")
                removeObserver()
                listener?.onFinish()
            }
        }
        countDownTimer?.start()
    }

    fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        Log.i(TAG, "cancel: removeObserver")
        removeObserver()
    }

    interface TickListener {
        fun onTick2(
            minutes: String,
            seconds: String,
        )

        fun onFinish()
    }

    companion object {
        private val TAG = CountDownTimeManager::class.java.simpleName
        private val msPerMinuteLazy = lazy { DateTimeUnit.MINUTE.duration.inWholeMilliseconds }
        private val msPerSecondLazy = lazy { DateTimeUnit.SECOND.duration.inWholeMilliseconds }

        // Time elapsed since the sale-off started; the start is recorded on the first call.
        private val saleOffTime: Duration
            get() {
                val currentTime = Clock.System.now()
                val startTime = AppPreferences.getInstance().getSaleOffStartTime()
                // A missing start is recorded as now, so the first caller sees zero elapsed and
                // later callers measure from this instant.
                val time = if (startTime != null) {
                    currentTime - Instant.parse(startTime)
                } else {
                    AppPreferences.getInstance().setSaleOffStartTime(currentTime.toString())
                    currentTime - currentTime
                }
                return time
            }

        private fun getSaleOffWindow(): Long = msPerMinuteLazy.value * 30

        fun getMsPerMinute(): Long = msPerMinuteLazy.value

        fun getMsPerSecond(): Long = msPerSecondLazy.value

        val isCountingDown: Boolean
            get() = isEligibleForCountDown() && !isSaleOffFinished()

        fun isEligibleForCountDown(): Boolean {
            return !AppConfig.getInstance().isPurchased() && AppPreferences.getInstance().getSaleOffStartTime() != null
        }

        fun isSaleOffFinished(): Boolean {
            val windowSaleOffMs =
                getSaleOffWindow()
            // Elapsed time equal to the window counts as finished, and a purchase ends the sale
            // whatever the time.
            return saleOffTime.inWholeMilliseconds >= windowSaleOffMs ||
                    AppConfig.getInstance()
                        .isPurchased()
        }
    }
}
