package app.callbacks2

import io.reactivex.functions.Function

/**
 * Shared stateless instance; apply ignores its argument, including null.
 */
object NoOpConsumer : Function<Any?, Unit> {
    override fun apply(any: Any?) {
        // no-op
    }
}
