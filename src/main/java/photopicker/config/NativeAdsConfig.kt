/*
 * Contract for a native ad source: a shared stream of load states, two ad unit pairs, an ad count,
 * a refresh interval and a reset.
 */
package photopicker.config

import com.ads.control.helper.adnative.params.NativeAdLoadState
import kotlinx.coroutines.flow.SharedFlow

interface NativeAdsConfig {

    val nativeAds: SharedFlow<NativeAdLoadState>

    val adUnitConfig: Pair<String, Boolean>

    val fallbackAdUnitConfig: Pair<String, Boolean>?

    val adCount: Int

    val adRefreshInterval: Int

    /**
     * Defaults to true, so implementations only override it to switch ads off.
     */
    val isAdsEnabled: Boolean get() = true

    fun reset()
}
