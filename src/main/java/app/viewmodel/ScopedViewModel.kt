/*
 * Gives subclasses a main-dispatcher coroutine scope that logs uncaught errors and is cancelled in
 * onCleared. The scope is built on the first getScope call from the base scope, the exception
 * handler and a SupervisorJob.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

abstract class ScopedViewModel : ViewModel() {
    /**
     * One failing child coroutine does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val exceptionHandler = LoggingExceptionHandler(this)
    /**
     * Because creation is deferred, an overriding getExceptionHandler is called at first use,
     * after subclass construction.
     */
    private val lazyScope = lazy { createScope(this) }

    /**
     * Adding job last replaces the Job that CoroutineScope() creates, so cancelling this scope
     * cancels the SupervisorJob.
     */
    private fun createScope(viewModel: ScopedViewModel): CoroutineScope =
        viewModel.scope +
                viewModel.getExceptionHandler() +
                viewModel.job

    private class LoggingExceptionHandler(
        private val viewModel: ScopedViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),


        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("exceptionHandler", "$context at $viewModel get error: $exception")
        }
    }

    protected fun getScope(): CoroutineScope = lazyScope.value

    protected open fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandler

    override fun onCleared() {
        super.onCleared()
        // If getScope was never called, this creates the scope only to cancel it.
        getScope().cancel()
    }
}
