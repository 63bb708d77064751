/*
 * Singleton first-open SDK for this template. It casts the base class's config to the template
 * type the first time it is read. When ads are enabled, it logs every ad unit before handing off
 * to the base init. It also routes the system section to the app-wide singleton.
 */
package app.melrotia

import android.content.Context
import android.os.Bundle
import app.ads.AdManager
import app.base6.BaseFirstOpenSdk
import app.config10.SystemConfig
import app.host.SingletonApp

object VslTemplate3Sdk : BaseFirstOpenSdk<VslTemplate3Config>() {
    /**
     * Lazy, so getBaseConfig runs only on first read. A config of another type fails the cast with
     * ClassCastException.
     */
    private val configLazy = lazy { loadConfig() }
    private val config: VslTemplate3Config get() = configLazy.value
    private fun loadConfig(): VslTemplate3Config {
        return getBaseConfig() as VslTemplate3Config
    }


    override fun getSdkName() = "VslTemplate3FirstOpenSDK"

    override fun init(
        context: Context,
        config: Bundle?
    ) {
        if (AdManager.getInstance().isAdsEnabled()){
            // The qualified this is needed because the Bundle parameter named config shadows the
            // property.
            log("Banner splash: ${this@VslTemplate3Sdk.config.splashConfig.banner}")
            log("Inter splash: ${this@VslTemplate3Sdk.config.splashConfig.interstitialAd}")
            log("LFO1: ${this@VslTemplate3Sdk.config.languageConfig.nativeAd1.adUnitId}")
            log("LFO2: ${this@VslTemplate3Sdk.config.languageConfig.nativeAd2.adUnitId}")
            log("Question1: ${this@VslTemplate3Sdk.config.questionConfig.nativeAd1.adUnitId}")
            log("Question2: ${this@VslTemplate3Sdk.config.questionConfig.nativeAd2.adUnitId}")
            // Fixed indexes 0 to 3 need at least four onboarding entries, or this throws
            // IndexOutOfBoundsException.
            log("OB1: ${this@VslTemplate3Sdk.config.onboardingConfig.listOnboarding[0].ad.adUnitId}")
            log("OB2: ${this@VslTemplate3Sdk.config.onboardingConfig.listOnboarding[1].ad.adUnitId}")
            log("OB3: ${this@VslTemplate3Sdk.config.onboardingConfig.listOnboarding[2].ad.adUnitId}")
            log("OB4: ${this@VslTemplate3Sdk.config.onboardingConfig.listOnboarding[3].ad.adUnitId}")
        }
        // Runs after the logging, so the base init starts only once every logged lookup has
        // succeeded.
        super.init(context, config)
    }

    override fun applySystemConfig(systemConfig: SystemConfig) {
        SingletonApp.getInstance().let {
            it.setSystemConfig(systemConfig)
        }
    }
}
