/*
 * Resumes a continuation only while its context is active, returning any thrown exception as a
 * failed Result.
 */
package app.reload

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.resumeSafely(value: T): Result<Unit> {
    return runCatching {
        if (this.context.isActive) {
            resume(value)
        }
    }
}
