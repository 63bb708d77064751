package app.callbacks2

import ge0.n_2

/**
 * Shared stateless instance; apply ignores its argument, including null.
 */
object NoOpConsumer : n_2<Any?, Unit> {
    override fun apply(any: Any?) {
        // no-op
    }
}
