/*
 * First language screen. onCreate drains the filtered language state in lifecycleScope, then
 * requestAds starts preloads and ads gated by AdSettings flags and the ob1 cache. Picking a
 * language opens VslTemplate3Language2Activity only when the duplicate language screen is enabled.
 * onBeforeNext logs both the screen and flow completion events, and getLayoutResId2 supplies the
 * LFO1 config only when that screen is enabled.
 */
package com.elrino.firstopen.melrotia.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.adloader.MelreVanConfigs
import app.adloader.MelreVanUtils
import app.adloader.EvmeTixLoader
import app.adloader.QuestionAdLauncher
import app.nordazo.NordaZoParams
import support.AnalyticsLogger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import language.LanguageActivity
import model.LanguageItem
import app.remoteconfig3.AdSettings

class VslTemplate3Language1Activity : LanguageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // collect() with no action discards every value; the coroutine is cancelled with the
            // activity's lifecycle.
            FilteredLanguageFlow(getLanguageUiState()).collect()
        }
        requestAds()
    }

    private fun requestAds() {
        if (AdSettings.getInstance().isLanguageDupEnabled()) {
            // Runs on lifecycleScope's default main dispatcher, unlike the ob1 preload below.
            lifecycleScope.launch {
                MelreVanUtils.preloadDupNativeAd(this@VslTemplate3Language1Activity)
            }
        }
        // Skipped when an ob1 cache already exists, so revisiting the screen doesn't load again;
        // the preload runs on the IO dispatcher.
        if (!EvmeTixLoader.hasOb1Cache()) {
            lifecycleScope.launch(Dispatchers.IO) {
                EvmeTixLoader.preloadOb1DoubleIds(
                    this@VslTemplate3Language1Activity,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                    "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
                )
            }
        }
        if (AdSettings.getInstance().isNativeFullScreenEnabled()) {
            EvmeTixLoader.showFullScrFloor2(this@VslTemplate3Language1Activity)
        }
        // The question-1 ad needs both the question flag and its own native flag.
        if (AdSettings.getInstance().isQuestionEnabled()) {
            if (AdSettings.getInstance().isNativeQuestion1Enabled()) {
                QuestionAdLauncher.showQuestion1(this)
            }
        }
    }

    override fun onBeforeNext() {
        AnalyticsLogger2.logCompleteLfo1()
        AnalyticsLogger2.logCompleteLfoFlow()
    }

    override fun getLayoutResId2(): NordaZoParams? {
        return if (MelreVanUtils.isLfo1Enabled()) {
            MelreVanConfigs.getLfo1Config()
        } else null
    }

    override fun onLanguageSelected(language: LanguageItem) {
        // With the duplicate screen disabled, selecting a language does nothing here.
        if (AdSettings.getInstance().isLanguageDupEnabled()) {
            AnalyticsLogger2.logCompleteLfo1()
            navigateTo(VslTemplate3Language2Activity::class.java)
        }
    }
}
