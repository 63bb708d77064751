package app.coroutines

import cg0.m0_2
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

object UndeliveredElements {
    /**
     * Exceptions from function never propagate from here; they reach m0_2.a together with context
     * instead.
     */
    inline fun <E> callUndeliveredElement(
        function: (E) -> Unit,
        element: E,
        context: CoroutineContext
    ): Unit {
        val undelivered =
            callUndeliveredElementCatching(function = function, element = element, undelivered = null)
        var isNotNull = (undelivered != null)
        if (isNotNull) {
            m0_2.a(context, undelivered!!)
        }
    }

    /**
     * Invokes [function] on [element] and wraps a thrown exception into [UndeliveredElementException].
     * When [undelivered] is given and was not caused by the thrown exception, that exception is
     * added to [undelivered] as suppressed and [undelivered] is returned.
     */
    fun <E> callUndeliveredElementCatching(
        function: (E) -> Unit,
        element: E,
        undelivered: UndeliveredElementException? = null
    ): UndeliveredElementException? {
        try {
            function(element)
        } catch (t: Throwable) {
            // A new exception is made when none is pending or t is already its cause, so t never
            // ends up suppressed into its own wrapper.
            if (undelivered == null || undelivered.cause === t) {
                return UndeliveredElementException(
                    "Exception in undelivered element handler for $element",
                    t
                )
            } else {
                undelivered.addSuppressed(t)
            }
        }
        return undelivered
    }
}
