/*
 * The second language screen, which supplies ad parameters and logs second-screen and flow
 * completion before moving on.
 */
package com.elrino.firstopen.bravonex.language

import app.nordazo.NordaZoParams
import app.evmetix.MelreVanConfigFactory
import app.evmetix.MelreVanUtils
import app.bravonex.language.VslTemplate2LanguageActivity
import support.AnalyticsLogger2

class VslTemplate2Language2Activity : VslTemplate2LanguageActivity() {
    override fun getNordaZoParams(): NordaZoParams? {
        // Returns null when preload is disabled, so this screen gets no ad parameters.
        return if (MelreVanUtils.isLfoPreloadEnabled()) MelreVanConfigFactory.buildPreloadConfig()
        else {
            null
        }
    }

    override fun onBeforeNext() {
        AnalyticsLogger2.logCompleteLfo2().also {
            AnalyticsLogger2.logCompleteLfoFlow()
        }
    }
}
