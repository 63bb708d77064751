package future

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/**
 * Create an [ListenableFuture] which is cancelled when the given [Deferred] is.
 * For more information see the javadoc for [CallbackToFutureAdapter].
 *
 * @param tag object used for debugging. Its toString() representation will be used in
 * debugging output around this future, such as in [ListenableFuture.toString].
 */
fun <T> Deferred<T>.asListenableFuture(
    tag: Any? = "Deferred.asListenableFuture"
): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { throwable ->
            when (throwable) {
                // invokeOnCompletion passes null only on normal completion, so getCompleted()
                // cannot throw here.
                null ->
                    completer.set(getCompleted())
                is CancellationException ->
                    // If the continuation was cancelled, cancel the returned future
                    completer.setCancelled()
                else ->
                    // else there was an error, complete exceptionally
                    completer.setException(throwable)
            }
        }
        // The lambda's return value is the tag that CallbackToFutureAdapter shows in toString().
        tag
    }
}
