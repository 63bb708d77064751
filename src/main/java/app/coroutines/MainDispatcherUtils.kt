/*
 * Builds or throws the error for a missing Main dispatcher. invokeOrRecover routes any Throwable
 * from calling b on the receiver into missingDispatcherError, and isMissingDispatcher tests
 * whether x1 of a dispatcher returns a v_2.
 */
package app.coroutines

import cg0.k2_2
import app.coroutines.s_2
import app.coroutines.v_2

object MainDispatcherUtils {
    private val DEBUG: Boolean = false

    internal fun missingDispatcherError(cause: Throwable? = null, hint: String? = null): v_2 {
        // With DEBUG false, as set here, no v_2 is built: the cause is rethrown, or the
        // IllegalStateException when cause is null.
        val exception =
            if (DEBUG) v_2(cause, hint)
            else throw cause ?: throwMissingMainDispatcher()

        return exception
    }

    fun isMissingDispatcher(dispatcher: k2_2): Boolean =
        dispatcher.x1() is v_2

    fun throwMissingMainDispatcher(): Nothing {
        val ex = IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
        throw ex
    }

    fun s_2.invokeOrRecover(
        factories: List<s_2>
    ): k2_2 = try {
        b(factories)
    } catch (t: Throwable) {
        missingDispatcherError(
            cause = t,
            hint = a()
        )
    }
}
