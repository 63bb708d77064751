/*
 * Passes its four constructor arguments straight through as the AppConfigProvider overrides, with
 * the beauty color, item, icon, id and string types as its type arguments. Each getter returns the
 * stored value and adds no logic.
 */
package app.beauty.ui

import ads.reward.config.AdsRewardConfig
import app.arch.BeautyStyleItem
import app.arch.IdHolder
import app.beauty.flow.BeautyFlowCallbacks
import app.beauty2.BeautyColors
import app.beauty2.BeautyIconsV2
import app.beauty2.BeautyStringsV2
import app.beauty2.TorviNorConfigV2
import app.config4.AppConfigProvider
import app.config4.SystemConfig

class BeautyConfigProvider(
    private val uiConfig: TorviNorConfigV2,
    private val getSystemConfig: () -> SystemConfig,
    private val callbacks: BeautyFlowCallbacks,
    private val adsConfig: AdsRewardConfig
) : AppConfigProvider<
        BeautyColors,
        BeautyStyleItem,
        BeautyIconsV2,
        IdHolder,
        BeautyStringsV2
        >() {

    // Returns the function itself, not its result, so each call a caller makes can produce a new
    // SystemConfig.
    override val defaultConfigFactory: () -> SystemConfig
        get() = getSystemConfig

    override val primaryConfig: AdsRewardConfig
        get() = adsConfig

    override val secondaryConfig: BeautyFlowCallbacks
        get() = callbacks

    override val viewModelFactory: TorviNorConfigV2
        get() = uiConfig

}
