// Stand-in: the UMP consent helper of the maker's ad SDK (com.ads.control, not served). The consent
// server is unreachable, so no consent form is shown: each request answers on the main thread,
// right after the call, with whether consent is already stored (the IAB TCF purpose-1 flag).
package com.ads.control.admob

import ads.consent.ConsentResultListener
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class ConsentHelper(private val activity: Activity) {

    /** Gathers consent (the form would show if required) and reports whether ads may be requested. */
    fun requestConsent(onResult: (Boolean) -> Unit) = answer(onResult)

    /** Checks consent again after the app's own consent screen and reports whether it is given. */
    fun recheckConsent(onResult: (Boolean) -> Unit) = answer(onResult)

    /** The template splash's form: the same answer, to a listener. */
    fun checkConsent(listener: ConsentResultListener) = answer { listener.onConsentResult(it) }

    private fun answer(onResult: (Boolean) -> Unit) {
        val prefs = activity.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE)
        val granted = prefs.getString("IABTCF_PurposeConsents", "")?.startsWith("1") == true
        Handler(Looper.getMainLooper()).post { onResult(granted) }
    }
}
