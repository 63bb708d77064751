/*
 * Extends BannerAd with a second, high-floor ad unit id, passing the all-price unit, both flags,
 * placement and size up to the base class. Its overrides return the same two flags the base would,
 * and getAdUnitId answers with the all-price unit, so adUnitHighFloor is only exposed as a
 * property.
 */
package ads

import ads2.AdSize
import ads2.Placement
import adunit.AdUnitId

class PriceTierBannerAd(
    val adUnitAllPrice: AdUnitId,
    val adUnitHighFloor: AdUnitId,
    private val allPriceRefreshEnabled: Boolean,
    private val highFloorCloseable: Boolean,
    override val bannerType: Placement,
    override val bannerSize: AdSize
) : BannerAd(
    adUnitAllPrice,
    allPriceRefreshEnabled,
    highFloorCloseable,
    bannerType,
    bannerSize
) {

    override fun isEnabledByUser(): Boolean = highFloorCloseable

    override fun isAvailable(): Boolean = allPriceRefreshEnabled

    /**
     * Builds both ids from strings and defaults placement and size as BannerAd does.
     */
    constructor(
        adUnitIdAllPrice: String,
        adUnitIdHighFloor: String,
        allPriceRefreshEnabled: Boolean,
        highFloorCloseable: Boolean
    ) : this(
        AdUnitId.from(adUnitIdAllPrice),
        AdUnitId.from(adUnitIdHighFloor),
        allPriceRefreshEnabled,
        highFloorCloseable,
        Placement.normal(),
        AdSize.defaultSize()
    )

    override fun getAdUnitId(): String = adUnitAllPrice.value

}
