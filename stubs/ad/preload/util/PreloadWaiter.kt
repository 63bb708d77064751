// Stand-in: the wait helper of the maker's ad SDK preloader (not served): suspends until a flag
// turns true, checking it every few milliseconds.
package ad.preload.util

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object PreloadWaiter {
    suspend fun awaitTrue(flag: AtomicBoolean) {
        while (!flag.get()) delay(10)
    }

    suspend fun awaitTrueWithTimeout(flag: AtomicBoolean, timeoutMs: Long) {
        withTimeoutOrNull(timeoutMs) { awaitTrue(flag) }
    }
}
