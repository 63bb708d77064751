/*
 * Exposes session token, locale, consent update and a mutable, nullable current ad.
 */
package app.ads.state

import admodel.AdInfo

interface SessionState {
    val sessionToken: String

    val locale: String

    fun updateConsent(high: Boolean, normal: Boolean)

    var currentAd: AdInfo?
}
