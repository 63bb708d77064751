/*
 * A watchdog thread that samples the main thread's stack every tick. If the same top method stays
 * on top longer than the timeout, it counts as a hang. run resets the duration when the top method
 * changes and adds one tick while it repeats. It reports a hang only once, through processANR.
 * processANR logs the trace and records it to Crashlytics when that is set. It then shows the
 * trace screen, restarts the app, or throws, depending on the AppAction. Builder supplies every
 * setting, and callers must start the thread themselves.
 */
package com.ixlaro.easyanr.helpers

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixlaro.easyanr.ANRDetailActivity
import com.ixlaro.easyanr.models.AppAction
import kotlin.system.exitProcess

@Keep
internal class ANRStackTrace(builder: Builder) : Thread() {

  /**
   * This default is always replaced by the builder's value in init.
   */
  private var TIME_OUT = 5000L
  private var mTicker: Long
  /**
   * This holds the last reported method. That method is not reported again until a different
   * method has been reported.
   */
  private var mReported: String = ""
  private var mPreviousMethod: String = ""
  private var mDuration = 0L
  private var mFirebaseCrashlytics: FirebaseCrashlytics? = null
  private var mContext: Context
  private var appAction: AppAction? = null
  private var isDebugVariant: Boolean = false

  /**
   * nativePollOnce is where an idle looper waits for messages, so an idle main thread does not
   * count as a hang.
   */
  private var listMethodsExcluded = mutableListOf("nativePollOnce")

  init {
    TIME_OUT = builder.getTimeOut()
    mFirebaseCrashlytics = builder.getFirebaseCrashlytics()
    mContext = builder.getContext()
    mTicker = builder.getTicker()
    appAction = builder.getAppAction()
    isDebugVariant = builder.isDebugVariant()
  }

  fun processANR(stackTrace: Array<StackTraceElement>) {
    val methodName = stackTrace.firstOrNull()?.methodName
    // The duration is counted in sampled ticks, so the real blocking time may be longer.
    val message = "Method: ${methodName} is blocking main thread for at least ${mDuration} ms"
    Log.i(TAG, "processANR: $message")
    mFirebaseCrashlytics?.recordException(ANRException(message, stackTrace))
    logStackTrace(TAG, stackTrace)

    // With a null action, or ShowStackTrace in a non-debug build, the hang is only logged and
    // recorded.
    if (appAction == AppAction.ShowStackTrace) {
      if (isDebugVariant) {
        val stackTraceStr = GlobalHelper.getLog(stackTrace)
        val intent = Intent(mContext, ANRDetailActivity::class.java)
        intent.putExtra("STACK_TRACE_EXTRA", stackTraceStr)
        mContext.startActivity(intent)
        exitProcess(0)
      }
    } else if (appAction == AppAction.RestartApp) {
      GlobalHelper.restartApp(mContext)
    } else if (appAction == AppAction.Crash) {
      // The exception leaves run() and ends this watchdog loop.
      throwException(message, stackTrace)
    }
  }

  private fun logStackTrace(tag: String, stackTrace: Array<StackTraceElement>) {
    var string = ""
    stackTrace.forEach { element ->
      string += element.toString() + "\n"
    }
    Log.i(tag, string)
  }

  private fun throwException(message: String, stackTrace: Array<StackTraceElement>) {
    throw ANRException(message, stackTrace)
  }

  override fun run() {
    while (!isInterrupted) {
      // The first element is the frame that is running right now. An empty stack gives an empty
      // method name.
      val stackTrace = Looper.getMainLooper().thread.stackTrace
      val currentMethod = stackTrace.firstOrNull()?.methodName.orEmpty()
      if (currentMethod != mPreviousMethod) {
        mPreviousMethod = currentMethod
        mDuration = 0
      } else {
        // Worked example with a tick of 100 ms and a timeout of 5000 ms. The method must repeat on
        // 51 samples after the first, reaching 5100 ms, before the check below passes.
        mDuration += mTicker
      }
      try {
        sleep(mTicker)
      } catch (e: Exception) {
        Log.e(TAG, e.toString())
        // sleep() clears the interrupted flag; restore it so the loop can stop
        if (e is InterruptedException) interrupt()
      }
      // The duration here already counts the sleep just finished, but the stack is from before
      // that sleep.
      if (mDuration > TIME_OUT && !listMethodsExcluded.contains(currentMethod) && mReported != mPreviousMethod) {
        mReported = mPreviousMethod
        processANR(stackTrace)
      }
    }
  }

  /**
   * The tick is fixed at 100 ms because there is no setter for it. The timeout defaults to 5000
   * ms.
   */
  class Builder(private val mContext: Context) {
    private var TIME_OUT = 5000L
    private var mTicker = 100L
    private var mFirebaseCrashlytics: FirebaseCrashlytics? = null
    private var appAction: AppAction? = null
    private var setDebugVariant: Boolean = false

    fun setFirebaseCrashlytics(firebaseCrashlytics: FirebaseCrashlytics): Builder {
      this.mFirebaseCrashlytics = firebaseCrashlytics
      return this
    }

    fun setTimeOut(timeOutMillis: Long): Builder {
      this.TIME_OUT = timeOutMillis
      return this
    }

    fun setAppAction(appAction: AppAction): Builder {
      this.appAction = appAction
      return this
    }

    fun setDebugVariant(isDebugVariant: Boolean): Builder {
      this.setDebugVariant = isDebugVariant
      return this
    }

    /**
     * Each call returns a new thread that has not been started.
     */
    fun build(): ANRStackTrace {
      return ANRStackTrace(this)
    }

    fun getFirebaseCrashlytics(): FirebaseCrashlytics? = mFirebaseCrashlytics

    fun getContext(): Context = mContext

    fun getTicker(): Long = mTicker

    fun getTimeOut(): Long = TIME_OUT

    fun getAppAction(): AppAction? = appAction

    fun isDebugVariant(): Boolean = setDebugVariant
  }

  companion object {
    private const val TAG = "ElrinoDetectANR"
  }
}
