package app.firstopen.splash

import billing.AppConfig
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the billing setup reports back.
internal suspend fun consentCheckCoroutine(activity: CoreSplashActivity): Boolean = suspendCancellableCoroutine {
    // It never resumes false. Without a callback, only billingFlow's 5000 ms timeout ends the
    // wait.
    AppConfig.instance.registerBillingCallback(BillingInitCallback(activity, it))
}
