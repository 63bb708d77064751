/*
 * Ad lifecycle callbacks with empty defaults; only onAdClicked requires a non-null event.
 */
package app.ads.listener

import adevent.AdEvent

interface AdListener {
    fun onAdLoaded(adEvent: AdEvent?) {}
    fun onAdClicked(adEvent: AdEvent) {}
    fun onAdFailed(adEvent: AdEvent?) {}
}
