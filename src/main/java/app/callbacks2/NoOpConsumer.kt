/*
 * A shared Function that accepts any value, including null, and ignores it.
 */
package app.callbacks2

import java.util.function.Function

object NoOpConsumer : Function<Any?, Unit> {
    override fun apply(any: Any?) {
        // no-op
    }
}
