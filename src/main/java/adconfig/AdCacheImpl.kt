/*
 * Backs SessionState with one slot in the shared RewardAdManager's loadedRewards map, keyed by
 * buildKey(locale, sessionToken). Both key parts are constant strings, so every read and write of
 * currentAd goes to the same entry. Consent flags are written straight to AppPreferences.
 */
package adconfig

import app.ads.state.SessionState
import ads.reward.RewardAdManager
import com.elrino.artimindchatbox.utils.AppPreferences
import admodel.AdInfo

class AdCacheImpl(private val sharedPref: AppPreferences) : SessionState {
    
    /**
     * Lazy, so RewardAdManager.getInstance() runs only when currentAd is first read or written.
     */
    private val adHolderLazy = lazy { createAdHolder() }
    override var currentAd: AdInfo?
        get() = adHolder.loadedRewards[adHolder.buildKey(locale, sessionToken)]
        set(value) {
            adHolder.loadedRewards[adHolder.buildKey(locale, sessionToken)] = value
        }
    /**
     * The token and locale are swapped onto the two ad-unit strings; the key is built as
     * (adUnitId, altAdUnitId).
     */
    override val sessionToken: String
        get() = altAdUnitId
    override val locale: String
        get() = adUnitId
    
    override fun updateConsent(high: Boolean, normal: Boolean) {
        sharedPref.setShowRewardGenRemoveObjectHigh(high)
        sharedPref.setShowRewardGenRemoveObjectNormal(normal)
    }
    
    private val adHolder by adHolderLazy
    private fun createAdHolder() = RewardAdManager.getInstance()
    
    private val adUnitId = "YOUR_AD_UNIT_ID_1"
    private val altAdUnitId = "YOUR_AD_UNIT_ID_2"
}
