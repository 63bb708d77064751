package clothes.feature

import app.beauty.BeautyCallbacks
import app.torvinor.TorviNorConfigV1
import app.torvinor.DefaultConfig
import app.config4.AppConfigProvider
import app.config4.SystemConfig
import adconfig2.RewardAdConfig
import clothes.model.ClothesArgs
import clothes.model.ClothesEffect
import clothes.model.ClothesEvent
import clothes.model.ClothesViewState

class ClothesFeatureState : AppConfigProvider<ClothesEvent, ClothesViewState, TorviNorConfigV1, ClothesArgs, ClothesEffect>() {
    /**
     * Each getter throws UninitializedPropertyAccessException if its field is read before being
     * assigned.
     */
    private lateinit var actionConfig: BeautyCallbacks
    private lateinit var resources: RewardAdConfig
    private lateinit var dependency: DefaultConfig
    private lateinit var eventSource: () -> SystemConfig

    override fun getPrimaryConfig(): RewardAdConfig {
        return resources
    }

    override fun getSecondaryConfig(): BeautyCallbacks {
        return actionConfig
    }

    override fun getDefaultConfig(): DefaultConfig {
        return dependency
    }

    /**
     * Returns the supplier itself, so a SystemConfig is produced only when the caller invokes it.
     */
    override fun getServiceConfig(): () -> SystemConfig {
        return eventSource
    }
}
