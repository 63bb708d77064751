/*
 * Turns billing initialization into a coroutine result: it notifies the splash activity, then
 * resumes the waiting continuation with true whatever the result code.
 */
package app.firstopen.splash

import ads.listener.BillingInitListener
import app.ads2.resumeIfActive
import kotlinx.coroutines.CancellableContinuation

internal class BillingInitCallback(
    private val activity: CoreSplashActivity,
    private val continuation: CancellableContinuation<Boolean>,
) : BillingInitListener {

    override fun onBillingInitialized(resultCode: Int) {
        activity.onBillingSuccess()
        continuation.resumeIfActive(true)
    }

}
