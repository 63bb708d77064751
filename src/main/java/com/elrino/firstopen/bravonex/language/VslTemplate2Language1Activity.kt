/*
 * The first language-selection screen. It requests ads based on remote-config flags, supplies the
 * first-screen ad parameters and logs completion analytics before moving on. When the duplicate
 * flag is on, choosing a language logs completion and opens the second language screen.
 */
package com.elrino.firstopen.bravonex.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.nordazo.NordaZoParams
import app.config5.RemoteConfigHolder
import app.evmetix.MelreVanConfigFactory
import app.evmetix.MelreVanUtils
import app.evmetix.EvmeTixUtils
import app.evmetix.NativeQuestionDisplay
import app.bravonex.language.VslTemplate2LanguageActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import support.AnalyticsLogger2
import bravonex.model.LanguageModel

class VslTemplate2Language1Activity : VslTemplate2LanguageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            state.filter { it.selectedLanguage != null }
                .collect()
        }
        requestAds()
    }

    private fun requestAds() {
        if (RemoteConfigHolder.getConfig().isLfoDupEnabled()) {
            // The preload runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                MelreVanUtils.preloadNativeDupAtLfo1(this@VslTemplate2Language1Activity)
            }
        }

        // The question flag takes precedence: when it is on, the onboarding native and full-screen
        // preload are skipped whatever their own flags say.
        if (RemoteConfigHolder.getConfig().isQuestionEnabled()) {
            if (RemoteConfigHolder.getConfig().isNativeQuestion1Enabled()) {
                NativeQuestionDisplay.showQuestion1(this)
            }
        } else {
            if (RemoteConfigHolder.getConfig().isNativeOnboarding1Enabled()) {
                EvmeTixUtils.showNativeAdAt(this, 0)
            }
            if (RemoteConfigHolder.getConfig().isNativeFullScreenEnabled()) {
                EvmeTixUtils.preloadNativeFullScr2Floor(this)
            }
        }
    }

    override fun getNordaZoParams(): NordaZoParams {
        return MelreVanConfigFactory.createLfo1Config()
    }

    override fun onBeforeNext() {
        // The also block runs after logCompleteLfo1 returns, so the screen event is always logged
        // before the flow event.
        AnalyticsLogger2.logCompleteLfo1().also {
            AnalyticsLogger2.logCompleteLfoFlow()
        }
    }

    /**
     * When the duplicate flag is off, selecting a language does nothing here.
     */
    override fun onLanguageSelected(language: LanguageModel) {
        if (RemoteConfigHolder.getConfig().isLfoDupEnabled()) {
            AnalyticsLogger2.logCompleteLfo1()
            navigateTo(VslTemplate2Language2Activity::class.java)
        }
    }
}
