/*
 * Stores up to five optional callbacks, which subclasses can read but only the chained setters can
 * assign.
 */
package callbacks

import android.content.Context

/**
 * Holds optional callbacks; each setter stores one and returns this holder.
 */
open class CallbackHolder {
    /**
     * Takes the String first and the Context second, the reverse of onInit.
     */
    protected var onEvent: ((String, Context) -> Unit)? = null
        private set

    protected var onConsent: ((Boolean) -> Unit)? = null
        private set

    protected var onInit: ((Context, String) -> Unit)? = null
        private set

    /**
     * Typed with Function7 over six nullable Strings, a Long and Unit, matching setOnReport.
     */
    protected var onReport: Function7<
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        Long,
        Unit>? = null
        private set


    protected var onReady: ((Context) -> Unit)? = null
        private set


    /**
     * Each callback starts as null, and calling a setter again replaces the earlier callback.
     */
    fun setOnReady(callback: ((Context) -> Unit)): CallbackHolder = apply { onReady = callback }


    fun setOnEvent(callback: ((String, Context) -> Unit)): CallbackHolder = apply { onEvent = callback }


    fun setOnConsent(callback: ((Boolean) -> Unit)): CallbackHolder = apply { onConsent = callback }

    fun setOnReport(callback: Function7<
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        Long,
        Unit>): CallbackHolder = apply { onReport = callback }

    /**
     * Every setter is typed to return CallbackHolder, so a chain started on a subclass loses that
     * subclass's own members.
     */
    fun setOnInit(callback: ((Context, String) -> Unit)): CallbackHolder = apply { onInit = callback }
}
