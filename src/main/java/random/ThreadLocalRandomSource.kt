@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Each call fetches the calling thread's generator, so one instance can be shared across threads.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Returns a pseudorandom [Int] number between [from] (inclusive)
     * and [until] (exclusive).
     *
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    /**
     * Returns a pseudorandom [Long] number between [from] (inclusive)
     * and [until] (exclusive).
     *
     */
    override fun nextLong(from: Long, until: Long): Long {
       return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * This is a getter, not a stored field: caching it would hand one thread's generator to
     * others.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
