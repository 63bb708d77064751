package app.ads.state

import admodel.AdInfo

interface SessionState {
    fun getSessionToken(): String

    fun getLocale(): String

    fun updateConsent(adsPersonalized: Boolean, analyticsEnabled: Boolean)

    /**
     * May return null, so callers must handle the case with no ad.
     */
    fun getCurrentAd(): AdInfo?

    fun setCurrentAd(ad: AdInfo?)
}
