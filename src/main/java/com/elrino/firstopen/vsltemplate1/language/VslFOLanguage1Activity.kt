/*
 * First screen of the first-open language flow, built on LanguageActivity, which supplies state,
 * navigation and the "next" hook. It provides this screen's ad settings and logs both step-one and
 * whole-flow completion before moving on. Remote flags control the rest: with language duplication
 * on, picking a language jumps to VslFOLanguage2Activity, whose ad is preloaded when this screen
 * is created. Two further flags preload onboarding ads early.
 */
package com.elrino.firstopen.vsltemplate1.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import adplacement.AdPlacementFlags
import adplacement.AdPreloadConfigs
import preload.OnboardingAdManager
import app.nordazo.NordaZoParams
import firstopen.LanguageActivity
import app.language3.VslFOLanguageModel as LanguageModel
import app.remoteconfig5.RemoteFlagsHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import support.AnalyticsLogger2 as AnalyticsLogger

class VslFOLanguage1Activity : LanguageActivity() {

    override fun getAdConfig(): NordaZoParams {
        return AdPreloadConfigs.language1Config()
    }

    override fun onBeforeNext() {
        with(AnalyticsLogger) {
            logCompleteLfo1()
            logCompleteLfoFlow()
        }
    }

    /**
     * With isEnableLanguageDup off, this override does nothing, and the user continues through the
     * normal next step.
     */
    override fun onLanguageSelected(language: LanguageModel) {
        if (RemoteFlagsHolder.flags.isEnableLanguageDup) {
            // Logs step-one completion before leaving directly for the second language screen.
            AnalyticsLogger.logCompleteLfo1()
            navigateTo(VslFOLanguage2Activity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            state
                .filter { it.languageSelected != null }
                .collect()
        }
        requestAds()
    }

    /**
     * Each preload is gated by its own flag, so any combination can run. Only the language-2
     * preload is launched in lifecycleScope, which cancels it if this activity is destroyed.
     */
    private fun requestAds() {
        if (RemoteFlagsHolder.flags.isEnableLanguageDup) {
            lifecycleScope.launch {
                AdPlacementFlags.preloadLanguage2Ad(this@VslFOLanguage1Activity)
            }
        }
        if (RemoteFlagsHolder.flags.isOnboardingPagePreloadEnabled) {
            OnboardingAdManager.preloadOnboardingPage(this@VslFOLanguage1Activity, 0)
        }

        if (RemoteFlagsHolder.flags.isOnboardingExtraPreloadEnabled) {
            OnboardingAdManager.preloadOnboardingExtra(this@VslFOLanguage1Activity)
        }
    }
}
