/*
 * Adapts the style-screen contract to ad configuration. The two ad unit ids are exposed through
 * title and key. The selected reward ad is read from and written to the shared reward manager's
 * loaded map. The two enhance flags are saved to preferences.
 */
package app.ads.config

import app.enhance.StyleScreenState
import com.elrino.artimindchatbox.utils.AppPreferences
import ads.reward.RewardAdManager
import admodel.AdInfo

class AdConfigRepository(private val sharedPref: AppPreferences) : StyleScreenState {

    /**
     * The manager is fetched only on first use of selectedItem, not when the repository is built.
     */
    private val cacheLazy: Lazy<RewardAdManager> = lazy { RewardAdManager.getInstance() }
    private val cache: RewardAdManager get() = cacheLazy.value

    private val bannerAdId: String = "ca-app-pub-0000000000000000/0000000001"

    private val interstitialAdId: String = "ca-app-pub-0000000000000000/0000000002"


    override val title: String
        get() = interstitialAdId

    // The cached ad is stored under a key built from both ad unit ids
    override var selectedItem: AdInfo?
        get() = cache.loadedRewards[cache.buildKey(bannerAdId, interstitialAdId)]
        set(value) {
            cache.loadedRewards[cache.buildKey(bannerAdId, interstitialAdId)] = value
        }

    override val key: String
        get() = bannerAdId

    /**
     * Writes the normal flag before the high flag, each to its own preference entry.
     */
    override fun setControlsVisible(enhanceHigh: Boolean, enhanceNormal: Boolean) {
        sharedPref.setPreShowRewardEnhanceNormal(enhanceNormal)
        sharedPref.setPreShowRewardEnhanceHigh(enhanceHigh)
    }
}
