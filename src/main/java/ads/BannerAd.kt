/*
 * Describes one banner ad unit: its AdUnitId, two boolean flags, placement and size, and it
 * answers the ReloadConfig methods from those flags. The secondary constructor parses a raw id
 * string and fills in the normal placement and the default size.
 */
package ads

import ads2.AdSize
import ads2.Placement
import adunit.AdUnitId
import app.reload.ReloadConfig

open class BannerAd(
    val adUnit: AdUnitId,
    private val refreshEnabled: Boolean,
    private val closeable: Boolean,
    open val bannerType: Placement,
    open val bannerSize: AdSize
) : ReloadConfig {
    var refreshInterval: Long = 15000L
        private set
    var retryDelay: Long = 500L
        private set
    var isLoaded : Boolean = false
        private set
    var isShown: Boolean = false
        private set

    constructor(
        idAds: String,
        refreshEnabled: Boolean,
        closeable: Boolean
    ) : this(
        AdUnitId.from(idAds),
        refreshEnabled,
        closeable,
        Placement.normal(),
        AdSize.defaultSize()
    )

    /**
     * Returns refreshEnabled, while isEnabledByUser below returns closeable.
     */
    override fun isAvailable(): Boolean = refreshEnabled

    override fun isEnabledByUser(): Boolean = closeable

    open fun getAdUnitId(): String = adUnit.value

}
