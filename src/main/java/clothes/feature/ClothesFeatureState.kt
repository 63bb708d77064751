/*
 * Exposes four configs to AppConfigProvider, with its five type arguments fixed, by overriding
 * each required property with a getter that returns a private lateinit field.
 */
package clothes.feature

import app.beauty.BeautyCallbacks
import app.torvinor.TorviNorConfigV1
import app.arch.BeautyStyleItem
import app.arch.ColorConfig
import app.arch.IconConfig
import app.arch.IdHolder
import app.arch.Placeholder
import app.config4.AppConfigProvider
import app.config4.SystemConfig
import adconfig2.RewardAdConfig

class ClothesFeatureState : AppConfigProvider<ColorConfig, BeautyStyleItem, IconConfig, IdHolder, Placeholder>() {
    /**
     * Each lateinit field here backs one override; reading that override before its field is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var actionConfig: BeautyCallbacks
    private lateinit var resources: RewardAdConfig
    private lateinit var dependency: TorviNorConfigV1
    private lateinit var eventSource: () -> SystemConfig

    override val primaryConfig: RewardAdConfig
        get() = resources

    override val secondaryConfig: BeautyCallbacks
        get() = actionConfig

    override val viewModelFactory: TorviNorConfigV1
        get() = dependency

    override val defaultConfigFactory: () -> SystemConfig
        get() = eventSource
}
