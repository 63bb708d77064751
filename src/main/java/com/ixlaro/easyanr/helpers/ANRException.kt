package com.ixlaro.easyanr.helpers

import androidx.annotation.Keep

/**
 * Carries the blocked main thread's stack, so a report shows where the main thread stood.
 */
@Keep
internal class ANRException(message: String, stackTrace: Array<StackTraceElement>) : Exception(message) {
    init {
        setStackTrace(stackTrace)
    }
}
