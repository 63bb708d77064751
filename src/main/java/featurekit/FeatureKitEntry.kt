package featurekit

import app.di6.DIContainer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The beautify-template module's entry as the remote-config applier reaches it: the fetched config
 * goes to the module's remote data source, as its navigator forwards it.
 */
object FeatureKitEntry {
    fun getInstance(): FeatureKitEntry = this

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        DIContainer.coreServices.remoteDataSource.onRemoteConfigFetched(remoteConfig)
    }
}
