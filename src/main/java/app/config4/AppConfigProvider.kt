/*
 * Declares what concrete subclasses must supply: reward-ad and beauty callback configs, a function
 * yielding SystemConfig, and a ModuleFactory typed by the five generic parameters.
 */
package app.config4

import app.arch.BeautyStyleItem
import app.arch.ColorConfig
import app.arch.IconConfig
import app.arch.IdHolder
import app.arch.ModuleFactory
import app.arch.Placeholder
import app.beauty.BeautyCallbacks
import adconfig2.RewardAdConfig

/**
 * Root class providing application configuration
 */
abstract class AppConfigProvider<C : ColorConfig, F : BeautyStyleItem, I : IconConfig, A : IdHolder, S : Placeholder?> {
    abstract val primaryConfig: RewardAdConfig
    abstract val secondaryConfig: BeautyCallbacks
    abstract val defaultConfigFactory: () -> SystemConfig
    abstract val viewModelFactory: ModuleFactory<C, F, I, A, S>
}
