/*
 * Gives view models a coroutine scope on the main dispatcher that logs uncaught failures. It runs
 * on a supervisor job, so one failed child leaves its siblings running. The scope is cancelled
 * when the view model is cleared.
 */
package app.viewmodel2

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel() {
    private val job = SupervisorJob()

    /** The log tag of the view model: its class name. */
    protected val tag: String = javaClass.simpleName
    private val scope = CoroutineScope(Dispatchers.Main)

    protected open val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("exceptionHandler", "$context at ${this@BaseViewModel} get error: $exception")
            }
        }

    /**
     * Lazy, so a subclass override of exceptionHandler is initialized before use; the
     * SupervisorJob added last replaces the plain Job that CoroutineScope() put in scope.
     */
    protected val combinedScope: CoroutineScope by lazy { scope + exceptionHandler + job }

    override fun onCleared() {
        super.onCleared()
        combinedScope.cancel()
    }
}
