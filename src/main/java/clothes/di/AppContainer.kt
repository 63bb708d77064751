/*
 * Declares the five shared dependencies a container exposes: preferences storage, remote config
 * listener, remote items source, clothes repository and interstitial ad manager.
 */
package clothes.di

import app.ads5.InterstitialAdManager
import app.clothes.ClothesPrefs
import app.remote.RemoteConfigListener
import app.remote.RemoteItemsSource
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository

interface AppContainer {
    val settings: RemoteConfigListener
    val localStorage: ClothesPrefs
    val configRepository: RemoteItemsSource
    val clothesRepository: ClothesRepository
    val tracker: InterstitialAdManager
}
