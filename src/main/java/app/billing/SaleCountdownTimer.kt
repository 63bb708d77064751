/*
 * Runs a 30-minute sale countdown measured from a start time kept in AppPreferences.
 * attachLifecycle registers an observer that starts the timer on each start, cancels it on stop
 * and tears everything down on destroy. setListener should come first, since ticks and finish
 * events go nowhere while the listener is null. Each tick reports the remainder as two-digit
 * minutes and seconds, and onFinish fires once the window has passed or the user is premium.
 */
package app.billing

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlin.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant

class SaleCountdownTimer() {
    private var timer: CountDownTimer? = null
    private var listener: CountdownListener? = null
    private var lifecycle: Lifecycle? = null
    private var lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Log.i(TAG, "onStart: ")
            // Without a saved start time, or for premium users, the sale is reported finished.
            // The first branch removes this observer; a running timer keeps it registered.
            if (AppPreferences.getInstance().getStartedTime() == null || PremiumGate.getInstance().isPremium()) {
                listener?.onFinish()
                unregisterObserver()
            } else {
                startCountDown()
            }
        }

        // Stopping cancels the running timer; onStart starts it again.
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Log.i(TAG, "onPause: ")
            // The remainder is recomputed from the stored start time on the next start, so time
            // spent stopped still counts against the sale.
            timer?.cancel()
            timer = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            cancelTimer()
        }
    }


    interface CountdownListener {
        fun onTick2(minutes: String, seconds: String)
        fun onFinish()
    }

    /**
     * Unlike onStop, this also removes the observer, so later lifecycle starts no longer restart
     * the countdown until attachLifecycle is called again.
     */
    fun cancelTimer() {
        timer?.let {
            it?.cancel()
            timer = null
        }

        Log.i(TAG, "cancel: removeObserver")
        unregisterObserver()
    }

    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle?.addObserver(lifecycleObserver)
    }

    fun setListener(listener: CountdownListener) {
        this.listener = listener
    }

    fun startCountDown() {
        // One minute times 30 is 60,000 × 30 = 1,800,000 ms, the same window that
        // computeSaleWindowMs uses.
        val saleOffTime = getSaleDurationMs() * 30
        // remainingMsOf saves the current time as the start when none is stored, so elapsed time
        // then begins at zero.
        val timeT2 = remainingMsOf()
        if (isSaleFinished()) {
            Log.i(TAG, "Finish sale off time")
            Log.i(TAG, "startCountDown: removeObserver")
            unregisterObserver()
            listener?.onFinish()
        } else {
            Log.i(TAG, "Start count down")
            startTimer(saleOffTime, timeT2)
        }
    }

    private fun unregisterObserver() {
        lifecycle?.removeObserver(lifecycleObserver)
    }

    private fun startTimer(saleOffTimeMs: Long, timeT2Ms: Duration) {
        // Stops any previous timer first so two never tick at once; the lifecycle observer
        // stays registered.
        timer?.cancel()
        timer = null
        // Example: 10 minutes elapsed gives 1,800,000 − 600,000 = 1,200,000 ms left, ticking every
        // 1,000 ms.
        val countdownMs = saleOffTimeMs - timeT2Ms.inWholeMilliseconds
        timer = object : CountDownTimer(countdownMs, getTickIntervalMs()) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 754,321 ms left gives 754,321 / 60,000 = 12 minutes and (754,321 −
                // 720,000) / 1,000 = 34 seconds, shown as 12 and 34.
                val minutes = millisUntilFinished / getSaleDurationMs()

                val seconds = (millisUntilFinished - minutes * getSaleDurationMs()) / getTickIntervalMs()
                val minuteString = String.format("%02d", minutes.toInt())
                val secondString = String.format("%02d", seconds.toInt())

                listener?.onTick2(minuteString, secondString)

                Log.i(TAG, "onTick: minute $minuteString, secs $secondString")
            }

            override fun onFinish() {
                Log.i(TAG, "Finish count down")
                Log.i(TAG, "onFinish: removeObserver")
                // Removing the observer here keeps a later onStart from starting a finished sale
                // again.
                unregisterObserver()
                listener?.onFinish()
            }
        }
        timer?.start()
    }

    companion object {
        private val TAG = SaleCountdownTimer::class.java.simpleName

        /**
         * Each value is computed once, on first use: 60,000 ms per minute and 1,000 ms per tick.
         */
        private val saleDurationLazy = lazy { computeSaleDurationMs() }
        private val tickIntervalLazy = lazy { computeTickIntervalMs() }

        @Suppress("MagicNumber")
        private fun computeSaleDurationMs(): Long = DateTimeUnit.MINUTE.duration.inWholeMilliseconds

        @Suppress("MagicNumber")
        private fun computeTickIntervalMs(): Long = DateTimeUnit.SECOND.duration.inWholeMilliseconds

        // Time passed since the stored start time; the current time is stored first when none is saved.
        private fun remainingMsOf(): Duration {
            return Clock.System.now().let { now: Instant ->
                val startedTimeValue = AppPreferences.getInstance().getStartedTime()?.let {
                    Instant.parse(it)
                }

                startedTimeValue?.let {
                    now - it
                } ?: kotlin.run {
                    AppPreferences.getInstance().setStartedTime(now.toString())
                    // This is a zero duration, so a start time saved here means nothing has
                    // elapsed yet.
                    now - now
                }
            }
        }

        private fun computeSaleWindowMs(): Long = 30 * getSaleDurationMs()

        fun getSaleDurationMs(): Long = saleDurationLazy.value

        /** The banner countdown runs while the sale lasts. */
        fun isSaleActive() = !isSaleFinished()

        fun isCountdownEnabled() = isSaleActive()
        fun getTickIntervalMs(): Long = tickIntervalLazy.value

        fun isSaleFinished(): Boolean {
            // Calling this can save a start time as a side effect, so isSaleActive and
            // isCountdownEnabled can begin the sale window.
            val elapsedMs: Long = run {
                val elapsed = remainingMsOf()
                elapsed.inWholeMilliseconds
            }
            val windowMs = computeSaleWindowMs()
            // Example: exactly 1,800,000 ms elapsed already counts as finished, and premium users
            // count as finished regardless of time.
            return elapsedMs >= windowMs || PremiumGate.getInstance().isPremium()
        }

        fun shouldShowCountdown(): Boolean {
            // The eligibility check runs first and requires a saved start time, so when none
            // exists && skips isSaleFinished and no start time is written.
            return isEligibleForSale() && !isSaleFinished()
        }

        fun isEligibleForSale(): Boolean {
            val isNotPremium = !PremiumGate.getInstance().isPremium()
            val isStartedTimeAvailable = AppPreferences.getInstance().getStartedTime() != null

            return (isNotPremium && isStartedTimeAvailable)
        }
    }
}
