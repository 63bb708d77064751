/*
 * Second language screen, opened from VslTemplate3Language1Activity when the duplicate screen is
 * enabled. It supplies the LFO2 config or null, and logs LFO2 and flow completion before moving
 * on.
 */
package com.elrino.firstopen.melrotia.language

import app.adloader.MelreVanConfigs
import app.adloader.MelreVanUtils
import app.nordazo.NordaZoParams
import support.AnalyticsLogger2
import language.LanguageActivity

class VslTemplate3Language2Activity : LanguageActivity() {
    override fun getLayoutResId2(): NordaZoParams? {
        return if (MelreVanUtils.isLfo2Enabled()) {
            MelreVanConfigs.getLfo2Config()
        } else null
    }

    override fun onBeforeNext() {
        AnalyticsLogger2.logCompleteLfo2()
        AnalyticsLogger2.logCompleteLfoFlow()
    }
}
