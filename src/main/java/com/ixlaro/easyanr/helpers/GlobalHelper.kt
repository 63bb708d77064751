package com.ixlaro.easyanr.helpers

import android.content.Context
import android.content.Intent
import kotlin.system.exitProcess

internal object GlobalHelper {
    /**
     * One frame a line, as the detail screen shows it.
     */
    fun getLog(stackTrace: Array<StackTraceElement>): String =
        stackTrace.joinToString("\n") { "at $it" }

    /**
     * Starts the app's launch activity in a new task and ends this process.
     */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        exitProcess(0)
    }
}
