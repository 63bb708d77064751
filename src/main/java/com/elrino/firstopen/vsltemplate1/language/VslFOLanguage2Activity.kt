/*
 * Second language screen, reached from step one. It logs completion like step one, but returns its
 * ad config only when the language-2 ad is enabled and null otherwise.
 */
package com.elrino.firstopen.vsltemplate1.language

import adplacement.AdPlacementFlags
import adplacement.AdPreloadConfigs
import app.nordazo.NordaZoParams
import firstopen.LanguageActivity
import support.AnalyticsLogger2 as AnalyticsLogger

class VslFOLanguage2Activity : LanguageActivity() {
    override fun getAdConfig(): NordaZoParams? {
        return if (AdPlacementFlags.isLanguage2AdEnabled()) {
            AdPreloadConfigs.language2Config()
        } else null
    }

    override fun onBeforeNext() {
        with(AnalyticsLogger) {
            logCompleteLfo2()
            logCompleteLfoFlow()
        }
    }
}
