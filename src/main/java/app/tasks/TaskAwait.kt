/*
 * Lets a coroutine suspend until a Play services Task finishes. A task that is already complete is
 * handled at once: its exception is thrown, a cancelled task throws CancellationException, and
 * otherwise its result is returned. For a task that is not yet complete, a listener on
 * DirectExecutor resumes the coroutine on whatever thread completes the task.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the [Task] to complete.
 *
 * If the [Task] completes successfully, returns its result. If the [Task] fails, throws the
 * exception.
 */
suspend fun <T> com.google.android.gms.tasks.Task<T>.await(): T =
    awaitImpl(null)

private suspend fun <T> com.google.android.gms.tasks.Task<T>.awaitImpl(
    cancellationTokenSource: CancellationTokenSource?,
): T {
    if (isComplete) {
        this.exception?.let {
            throw it
        } ?: return if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) { task ->
            task.exception?.let {
                cont.resumeWithException(it)
            } ?: if (task.isCanceled) {
                // This cancels the continuation, so the awaiting coroutine ends with a
                // CancellationException.
                cont.cancel()
            } else {
                cont.resume(task.result)
            }
        }

        // await passes null here, so cancelling the coroutine never cancels the task itself.
        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
