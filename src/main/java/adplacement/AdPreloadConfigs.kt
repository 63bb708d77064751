/*
 * Builds the preload params of the two language-screen native ads from the base config's language
 * settings, each under its own preload key.
 */
package adplacement

import app.ads2.AdUnitId
import app.config10.NativeAdConfig
import app.nordazo.NordaZoParams
import app.remoteconfig5.RemoteFlags
import firstopen.AppConfig

/** The native ads of template 1's two language screens, from its language config and remote flags. */
object AdPreloadConfigs {
    fun language1Config(): NordaZoParams =
        params(AppConfig.getBaseConfig().languageConfig!!.nativeAd1, "PRELOAD_KEY_NATIVE_LFO1", RemoteFlags.isShow201Lfo1Native)

    fun language2Config(): NordaZoParams =
        params(AppConfig.getBaseConfig().languageConfig!!.nativeAd2, "PRELOAD_KEY_NATIVE_LFO2", RemoteFlags.isShow202Lfo2Native)

    /**
     * Uses the last id of the ad's id list and marks the unit on or off through keepAlive;
     * languageConfig must be set, or the !! throws.
     */
    private fun params(ad: NativeAdConfig, preloadKey: String, enabled: Boolean) = NordaZoParams(
        adUnitId = AdUnitId.AdUnitIdSingle(ad.nativeAdIds.last()),
        slotIndex = ad.resolveLayoutId(),
        autoLoad = true,
        preloadKey = preloadKey,
        keepAlive = enabled,
    )
}
