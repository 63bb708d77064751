/*
 * Acts as a coroutine exception handler registered under the given key. It prints the stack trace
 * of each uncaught coroutine exception and does not rethrow it.
 */
package aigenerate.setup

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are logged and not rethrown.
        exception.printStackTrace()
    }
}
