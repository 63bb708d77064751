/*
 * Builds the enhance feature's data-layer objects for one registry, each lazily on first access.
 * The storage preferences object sits underneath everything. The remote-config source and the ad
 * helper wrap storage. The enhance service combines a shared EnhanceRepository, the remote-config
 * source and storage, so reading it first also creates the other two.
 */
package app.container

import android.content.Context
import app.common.AdShowHelper
import app.prefs.EnhancePreferences
import app.remoteconfig4.ApiRepository
import app.remoteconfig4.ApiRepositoryImpl
import app.remoteconfig4.RemoteConfigRepoImpl
import app.remoteconfig4.RemoteConfigSource
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository

/**
 * Service registry for managing all service instances
 */
internal class ServiceRegistry(
    private val appContext: Context,
) {
    val enhanceService: ApiRepository by lazy {
        // Reuse the cached repository instance or create and cache a new one
        val repository = ServiceFactory.serviceInstances.computeIfAbsent(EnhanceRepository::class.java) {
            // Runs only when the shared map has no entry for this class, so later lookups reuse
            // the same repository.
            ServiceFactory.createInstance(EnhanceRepository::class.java)
        } as EnhanceRepository
        ApiRepositoryImpl(repository, requestFactory, storage)
    }

    val requestFactory: RemoteConfigSource by lazy {
        RemoteConfigRepoImpl(storage)
    }

    val historyRepository: AdShowHelper by lazy {
        AdShowHelper(storage)
    }

    val storage: EnhancePreferences by lazy {
        EnhancePreferences(appContext)
    }
}
