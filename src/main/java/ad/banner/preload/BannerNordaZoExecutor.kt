/*
 * Keeps a per-key queue of preloaded banner ads and fills it in batches. Each startPreload
 * launches a coroutine on the main dispatcher. If a batch is already running, that coroutine first
 * waits for it, then loads the requested number of banners one after another and appends each
 * success to the queue. loading and idle flip back once the count of finished attempts reaches the
 * total requested, and ready wakes callers suspended in pollOrAwaitAd. takeAd and pollAd remove
 * ads from the front, and callbacks registered through addCallback reach queued ads through copies
 * of the shared event callback.
 */
package ad.banner.preload

import adsdk.AdCallback
import adevent.AdEventCallback
import ad.preload.util.PreloadWaiter
import ads.tester.TesterLog as TesterLogger
import android.app.Activity
import ads.banner.strategy.BannerLoadStrategy
import com.ads.control.helper.banner.params.BannerResult
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerNordaZoExecutor(private val key: String) {
    private val loader: AdEventCallback = AdEventCallback()

    /**
     * Loaded banners in arrival order: batch coroutines append to the back, and takeAd and pollAd
     * remove from the front.
     */
    private val results = ArrayDeque<BannerResult.Loaded>()
    private val loading = AtomicBoolean(false)
    private val ready = AtomicBoolean(false)
    /**
     * idle starts true and is what a new batch waits on. It is false from the start of a batch
     * until the last requested attempt has been counted.
     */
    private val idle = AtomicBoolean(true)

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Counts finished attempts against requestCount, which sums the sizes of all batches. For
     * example, a buffer of 2 followed by a buffer of 1 gives requestCount 3, and loading clears
     * only when pendingRequests reaches 3.
     */
    private val pendingRequests = AtomicInteger(0)
    private val requestCount = AtomicInteger(0)

    private fun requestAd(
        activity: Activity,
        bannerLoadStrategy: BannerLoadStrategy,
        count: Int,
    ) {
        // Wraps the strategy's suspend loadAd, so each attempt finishes before the next one in the
        // repeat loop starts.
        suspend fun preload(): BannerResult {
            return bannerLoadStrategy.loadAd(activity)
        }
        scope.launch {
            fun log(message: String) {
                logTesterAction(message)
            }

            fun logResult(result: BannerResult) {
                when (result) {
                    is BannerResult.Loaded -> {
                        log("Banner loaded with result: $result")
                    }

                    is BannerResult.FailToLoad -> {
                        log("Banner ($result) fail to load with message: ${result.error?.message}")
                    }
                }
            }

            // Wait until preload end
            if (loading.get()) {
                log("Waiting preload...")
                // A batch is already running, so PreloadWaiter is given idle with a 10 000 ms
                // timeout before this batch starts.
                PreloadWaiter.awaitTrueWithTimeout(idle, timeoutMs = 10_000L)
            }

            // Start preload when standby
            log("Starting preload...")
            requestCount.addAndGet(count)

            loading.set(true)
            idle.set(false)
            ready.compareAndSet(false, true)
            repeat(count) {
                // ready is set true when an attempt finishes. pollOrAwaitAd clears it and waits on it.
                ready.set(true)
                val result = preload()

                when (result) {
                    is BannerResult.Loaded -> {
                        if (pendingRequests.get() <= requestCount.get()) {
                            results.addLast(result)
                            logQueueSize()
                            // Each queued ad gets loader.copy() as its event callback rather than
                            // the shared loader itself.
                            result.callback.setEventCallback(loader.copy())
                            logResult(result)
                        }
                    }

                    is BannerResult.FailToLoad -> {
                        logResult(result)
                    }
                }

                ready.set(true)

                if (pendingRequests.get() <= requestCount.get()) {
                    // Failed attempts are counted here too, so a batch still ends when every load
                    // fails.
                    val number = pendingRequests.incrementAndGet()
                    if (number == requestCount.get()) {
                        loading.set(false)
                        idle.set(true)
                    }
                }
            }
        }
    }

    //region QUEUE MANAGEMENT
    fun startPreload(context: Activity, strategy: BannerLoadStrategy, bufferSize: Int) {
        requestAd(context, strategy, bufferSize)
    }

    fun takeAd(): BannerResult.Loaded? {
        val result = results.removeFirstOrNull()
        logTesterAction("GET => $result")
        logQueueSize()
        return result
    }

    /**
     * Returns a snapshot list and leaves the ads in the queue.
     */
    fun getAllAds(): List<BannerResult.Loaded> {
        return results.toList()
    }
    //endregion

    //region GETTER
    val isLoading: Boolean
        get() = loading.get()

    /**
     * True while a batch runs even if the queue is empty, since more ads may still arrive.
     */
    val hasAds: Boolean
        get() = isLoading || results.isNotEmpty()

    /**
     * Behaves like takeAd and differs only in its log tag.
     */
    fun pollAd(): BannerResult.Loaded? {
        val result = results.removeFirstOrNull()
        logTesterAction("POLL => $result")
        logQueueSize()
        return result
    }

    /**
     * While loading with an empty queue, suspends until ready is true, then polls. The result may
     * still be null if nothing is queued.
     */
    suspend fun pollOrAwaitAd() = PreloadWaiter.let {
        if (loading.get() && results.isEmpty()) {
            // Clearing ready first makes the wait below last until the next attempt finishes.
            ready.set(false)
            it.awaitTrue(ready)
        }
        pollAd()
    }
    //endregion

    //region CALLBACK
    fun addCallback(adCallback: AdCallback) {
        loader.addAdCallback(adCallback)
    }

    fun removeCallback(adCallback: AdCallback) {
        loader.removeAdCallback(adCallback)
    }
    //endregion

    //region LOGGING
    private fun TesterLogger.logTester(message: String) {
        log("FOR_TESTER_PRELOAD", message.formatLogKey())
    }

    private fun logTesterAction(message: String) {
        TesterLogger.logTester("$message")
    }

    private fun logQueueSize() {
        logTesterAction("size of queue: ${results.size}")
    }

    /**
     * Prefixes every tester log line with this executor's key, so output from several keys can be
     * told apart.
     */
    private fun String.formatLogKey() = "KEY[$key] $this"
    //endregion
}
