/*
 * Holds an ads id string copied from the injected PlayerControls' subtitle at construction.
 */
package app.ads8

import player.controls.PlayerControls
import prefs.AppPrefs

class AdsIdRepository(
    private val adsIdConfig: PlayerControls,
    private val sharedPref: AppPrefs
) {
    private var adsId: String = adsIdConfig.subtitle

    companion object {}

    init {
        adsId = adsIdConfig.subtitle
    }
}
