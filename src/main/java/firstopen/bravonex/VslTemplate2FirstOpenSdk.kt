package firstopen.bravonex

import ads.AdManager
import android.content.Context
import android.os.Bundle
import app.base.DefaultInstanceHolder
import app.config10.SystemConfig
import firstopen.base.BaseFirstOpenSdk

object VslTemplate2FirstOpenSdk : BaseFirstOpenSdk() {

    override val tag: String
        get() = "VslTemplate2FirstOpenSDK"

    override fun updateSystemConfig(systemConfig: SystemConfig) {
        // Later readers of DefaultInstanceHolder.instance see this systemConfig.
        DefaultInstanceHolder.instance.systemConfig = systemConfig
    }

    /**
     * Resolved lazily, so the cast runs on first use rather than at object creation. It throws
     * ClassCastException if baseConfig is not a VslTemplate2Config.
     */
    private val config: VslTemplate2Config by lazy { resolveConfig() }

    /** returns the base config as VslTemplate2Config */
    private fun resolveConfig(): VslTemplate2Config {
        return baseConfig as VslTemplate2Config
    }


    override fun trackInit(context: Context, savedInstanceState: Bundle?) {
        // The ad logic is logged only when AdManager reports debug.
        if (AdManager.getInstance().isDebug()) {
            logD("Banner splash: ${(config.splashConfig.getBanner())}")
            logD("Inter splash: ${(config.splashConfig.getInterstitialAd())}")
            logD("LFO1: ${(config.languageConfig.nativeAd1.getLogic())}")
            logD("LFO2: ${(config.languageConfig.nativeAd2.getLogic())}")
            logD("Question1: ${(config.questionConfig.getNativeAd1().getLogic())}")
            logD("Question2: ${(config.questionConfig.getNativeAd2().getLogic())}")
            // Reading indices 0 to 3 needs at least four onboarding entries, or this debug-only
            // logging throws.
            logD("OB1: ${(config.onboardingConfig.getListOnboarding().get(0).getAd().getLogic())}")
            logD("OB2: ${(config.onboardingConfig.getListOnboarding().get(1).getAd().getLogic())}")
            logD("OB3: ${(config.onboardingConfig.getListOnboarding().get(2).getAd().getLogic())}")
            logD("OB4: ${(config.onboardingConfig.getListOnboarding().get(3).getAd().getLogic())}")
        }
        // Base initialisation always runs after the debug logging.
        super.trackInit(context, savedInstanceState)
    }

}
