/*
 * Lazily creates each service once per container and wires the services to each other through
 * this. storage needs only the context, settings and uiState depend on storage, and expandService
 * depends on settings and storage. Reading expandService first therefore builds storage and
 * settings too. The graph has no cycles, so the nested lazy reads always complete.
 */
package app.di2

import android.content.Context
import app.media.AdController
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import expand.repository.ApiRepository
import expand.repository.ApiRepositoryImpl
import expand.repository.RemoteConfigRepo
import expand.repository.RemoteConfigRepoImpl
import preferences.EditPreferences

class ServiceContainer(private val appContext: Context) {
    val storage: EditPreferences by lazy { createStorage(this) }
    
    val settings: RemoteConfigRepo by lazy { createSettings(this) }
    
    val expandService: ApiRepository by lazy { createExpandService(this) }
    
    val uiState: AdController by lazy { createUiState(this) }
    
    private fun createExpandService(serviceContainer: ServiceContainer): ApiRepository {
        val instances = ServiceFactory.getServiceInstances()
        // The ExpandRepository is cached in ServiceFactory's shared map keyed by class, so every
        // ServiceContainer reuses the first instance created there.
        val expandRepoInstances = instances.computeIfAbsent(ExpandRepository::class.java) {
            ServiceFactory.createInstance(ExpandRepository::class.java) 
        } as ExpandRepository
        return ApiRepositoryImpl(expandRepoInstances, serviceContainer.settings, serviceContainer.storage)
    }

    private fun createSettings(serviceContainer: ServiceContainer): RemoteConfigRepoImpl {
        return RemoteConfigRepoImpl(serviceContainer.storage)
    }
    
    private fun createUiState(serviceContainer: ServiceContainer): AdController {
        return AdController(serviceContainer.storage)
    }
    
    private fun createStorage(serviceContainer: ServiceContainer): EditPreferences {
        return EditPreferences(serviceContainer.appContext)
    }
}
