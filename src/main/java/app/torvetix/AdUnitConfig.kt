/*
 * Serves fixed ad-unit strings through the PlayerControls properties and keeps no state in its own
 * fields. Both the state getter and setState use the RewardAdManager entry keyed by the label and
 * description units. The manager is fetched lazily on first use. reset, release and setFlags have
 * no effect.
 */
package app.torvetix

import admodel.AdContent
import admodel.AdInfo
import ads.reward.RewardAdManager
import com.elrino.artimindchatbox.utils.AppPreferences
import player.controls.PlayerControls

class AdUnitConfig : PlayerControls {
    private val labelAdUnit = "YOUR_AD_UNIT_ID_1"
    private val descriptionAdUnit = "YOUR_AD_UNIT_ID_2"
    private val displayNameAdUnit = "YOUR_AD_UNIT_ID_3"
    private val idAdUnit = "YOUR_AD_UNIT_ID_4"
    private val extraAdUnit = "YOUR_AD_UNIT_ID_3"
    private val secondExtraAdUnit = "YOUR_AD_UNIT_ID_4"
    private val urlAdUnit = "YOUR_AD_UNIT_ID_4"
    private val title2AdUnit = "YOUR_AD_UNIT_ID_3"
    private val utilsLazy = lazy { createUtils() }
    /**
     * Resolved at most once, on first access through getAdCache.
     */
    private val cacheLazy = lazy { createAdCache() }
    private var currentAd: AdContent? = null

    private fun getAdCache(): RewardAdManager {
        return cacheLazy.value
    }

    private fun createAdCache(): RewardAdManager {
        return RewardAdManager.getInstance()
    }

    private fun createUtils(): AppPreferences {
        return AppPreferences.getInstance()
    }

    override val label: String
        get() = labelAdUnit

    override val displayName: String
        get() = displayNameAdUnit

    override val id: String
        get() = idAdUnit

    // Kept in the shared reward cache under the key built from both ad units.
    override val state: AdInfo?
        get() {
            val cache = getAdCache()
            return cache.loadedRewards[cache.buildKey(labelAdUnit, descriptionAdUnit)]
        }

    /**
     * Writes under the same key the state getter reads, so a value set here is what state returns
     * next. Other holders of that manager instance see the same value.
     */
    override fun setState(state: AdInfo?) {
        val cache = getAdCache()
        cache.loadedRewards[cache.buildKey(labelAdUnit, descriptionAdUnit)] = state
    }

    /**
     * Leaves the cached state entry in place.
     */
    override fun reset() {}

    override fun release() {}

    override val settings: AdContent?
        get() = currentAd

    override val title2: String
        get() = title2AdUnit

    override val description: String
        get() = descriptionAdUnit

    override val subtitle: String
        get() = "dual"

    override val url: String
        get() = urlAdUnit

    override fun setFlags(
        isNetworkEnabled: Boolean,
        isGpsEnabled: Boolean
    ) {

    }
}
