/*
 * Process-wide singleton holding a mutable map of ad request builders keyed by string.
 */
package app.ads8

import nativead.AdRequestBuilder
import com.ads.control.helper.adnative.params.NativeAdLoadState
import kotlinx.coroutines.flow.MutableSharedFlow

object AdCache {
    private val cache = HashMap<String, AdRequestBuilder>()
    /**
     * Same map instance as cache, typed read-only, so later additions show through it.
     */
    val readOnlyCache: Map<String, AdRequestBuilder> = cache

    private val adConfigFlow: MutableSharedFlow<Map<String, NativeAdLoadState>> = MutableSharedFlow()
}
