/*
 * Hands the consent check's outcome to a suspended coroutine: it logs the flag and resumes the
 * continuation with it, so a failed check also resumes, with false.
 */
package app.firstopen.splash

import android.util.Log
import ads.consent.ConsentResultListener
import app.ads2.resumeIfActive
import kotlinx.coroutines.CancellableContinuation

internal class ConsentResultCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : ConsentResultListener {

    override fun onConsentResult(isSuccess: Boolean) {
        Log.d("FirstOpenSDK", "Check consent manager successfully with isSuccess:$isSuccess")
        continuation.resumeIfActive(isSuccess)
    }
}
