package app.beauty.ui

import ads.reward.config.AdsRewardConfig
import app.arch.BeautyStyleItem
import app.arch.IdHolder
import app.beauty.flow.BeautyFlowCallbacks
import app.beauty2.BeautyColors
import app.beauty2.BeautyIcons
import app.beauty2.BeautyStrings
import app.beauty2.TorviNorConfig
import app.config4.AppConfigProvider
import app.config4.SystemConfig

/**
 * Each override returns a constructor argument unchanged. Nothing is built here.
 */
class BeautyConfigProvider(
    private val uiConfig: TorviNorConfig,
    private val getSystemConfig: () -> SystemConfig,
    private val callbacks: BeautyFlowCallbacks,
    private val adsConfig: AdsRewardConfig
) : AppConfigProvider<
        BeautyColors,
        BeautyStyleItem,
        BeautyIcons,
        IdHolder,
        BeautyStrings
        >() {

    // This returns the factory itself, so the config is obtained on each invocation rather than
    // fixed at construction.
    override val defaultConfigFactory: () -> SystemConfig
        get() = getSystemConfig

    override val primaryConfig: AdsRewardConfig
        get() = adsConfig

    override val secondaryConfig: BeautyFlowCallbacks
        get() = callbacks

    override val viewModelFactory: TorviNorConfig
        get() = uiConfig

}
