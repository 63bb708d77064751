// Stand-in: the two-unit native ad request config of the maker's ad SDK (not served): the
// high-floor unit first, then the all-price unit.
package doublead

import nativead.AdRequestBuilder

class AdRequestBuilderDouble(
    val highFloorId: String,
    allPriceId: String,
    isEnabled: Boolean,
    keepFullScreen: Boolean,
    nativeLayout: Int,
) : AdRequestBuilder(allPriceId, isEnabled, keepFullScreen, nativeLayout)
