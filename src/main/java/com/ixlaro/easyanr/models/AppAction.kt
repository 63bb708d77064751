package com.ixlaro.easyanr.models

import androidx.annotation.Keep

/**
 * What the watchdog does once the main thread has been blocked past its timeout.
 */
@Keep
enum class AppAction {
    ShowStackTrace,
    RestartApp,
    Crash
}
