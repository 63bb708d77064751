package app.ads8

import adrequest.AdRequestBuilder
import com.ads.control.helper.adnative.params.a_2
import kotlinx.coroutines.flow.MutableSharedFlow

object AdCache {
    private val cache = HashMap<String, AdRequestBuilder>()
    /**
     * Read-only view of the same map, so writes to cache show through.
     */
    val readOnlyCache: Map<String, AdRequestBuilder> = cache

    private val adConfigFlow: MutableSharedFlow<Map<String, a_2>> = MutableSharedFlow()
}
