/*
 * Wraps a k0_2 under a fixed name. J0 and d0 go to the delay chosen in init, while k1, n1 and o1
 * pass unchanged to the wrapped dispatcher, and toString returns the name.
 */
package app.coroutines

import cg0.g1_2
import cg0.k0_2
import cg0.n_2
import cg0.u0_2
import cg0.x0_2
import kotlin.coroutines.CoroutineContext

class ForwardingDispatcher(
    dispatcher: k0_2,
    name: String
) : k0_2(), x0_2 {
    private val dispatcher: k0_2

    // Delays go to the wrapped dispatcher when it supports them, else to the default delay.
    private val delay: x0_2
    private val name: String

    init {
        this.dispatcher = dispatcher
        val mayBeDelay = dispatcher as? x0_2
        // The as? cast yields null rather than throwing when dispatcher does not implement x0_2,
        // which selects the u0_2.a() fallback.
        delay = if (mayBeDelay != null) mayBeDelay else u0_2.a()
        this.name = name
    }

    override fun J0(
        timeMillis: Long, continuation: n_2<in Unit>
    ) {
        delay.J0(timeMillis, continuation)
    }

    override fun d0(
        timeMillis: Long, block: Runnable, context: CoroutineContext
    ): g1_2 {
        return delay.d0(timeMillis, block, context)
    }

    override fun k1(context: CoroutineContext, block: Runnable) {
        dispatcher.k1(context, block)
    }

    override fun n1(context: CoroutineContext, block: Runnable) {
        dispatcher.n1(context, block)
    }

    override fun o1(context: CoroutineContext): Boolean {
        return dispatcher.o1(context)
    }

    override fun toString(): String {
        return name
    }
}
