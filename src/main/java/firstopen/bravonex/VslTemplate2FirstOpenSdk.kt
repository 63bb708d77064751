/*
 * A singleton on BaseFirstOpenSdk that stores the system config on the shared
 * DefaultInstanceHolder and reads its own config by casting the base config. In debug mode, splash
 * start logs the ad ids for splash, language, question and four onboarding screens, then hands on
 * to the base class.
 */
package firstopen.bravonex

import adsdk.AdManager
import android.content.Context
import android.os.Bundle
import app.base.DefaultInstanceHolder
import app.config10.SystemConfig
import firstopen.base.BaseFirstOpenSdk

object VslTemplate2FirstOpenSdk : BaseFirstOpenSdk() {

    override val tag: String
        get() = "VslTemplate2FirstOpenSDK"

    override fun updateSystemConfig(systemConfig: SystemConfig) {
        DefaultInstanceHolder.getInstance().systemConfig = systemConfig
    }

    /**
     * This is resolved once, on first access, and the cast fails if the base config is not a
     * VslTemplate2Config.
     */
    private val config: VslTemplate2Config by lazy { resolveConfig() }

    /** returns the base config as VslTemplate2Config */
    private fun resolveConfig(): VslTemplate2Config {
        return getBaseConfig() as VslTemplate2Config
    }


    override fun onSplashStarted(context: Context, savedInstanceState: Bundle?) {
        if (AdManager.getInstance().isDebug()) {
            log("Banner splash: ${(config.splashConfig.banner)}")
            log("Inter splash: ${(config.splashConfig.interstitialAd)}")
            log("LFO1: ${(config.languageConfig.nativeAd1.nativeAdIds)}")
            log("LFO2: ${(config.languageConfig.nativeAd2.nativeAdIds)}")
            log("Question1: ${(config.questionConfig.nativeAd1.nativeAdIds)}")
            log("Question2: ${(config.questionConfig.nativeAd2.nativeAdIds)}")
            // Indexes 0 to 3 need at least four onboarding entries. With fewer, the lookup throws
            // IndexOutOfBoundsException, and this can happen only when isDebug is true.
            log("OB1: ${(config.onboardingConfig.listOnboarding[0].getAd().nativeAdIds)}")
            log("OB2: ${(config.onboardingConfig.listOnboarding[1].getAd().nativeAdIds)}")
            log("OB3: ${(config.onboardingConfig.listOnboarding[2].getAd().nativeAdIds)}")
            log("OB4: ${(config.onboardingConfig.listOnboarding[3].getAd().nativeAdIds)}")
        }
        // The base splash handling runs after the logging whether or not debug is on.
        super.onSplashStarted(context, savedInstanceState)
    }

}
