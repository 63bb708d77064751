package app.di5

import android.content.Context
import app.ads6.InterstitialAdManager
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import data.LocalDataSource
import data.RemoteDataSource
import preference.ArtPreference

/**
 * Repository provider for centralized repository access
 * Uses proper Kotlin property accessors for safe access to repositories
 */
class RepositoryProvider(private val appContext: Context) {
    /**
     * Get AI Art Repository, creating and caching the service instance on first access
     */
    val alleDorRepository: AlleDorRepository by lazy {
        // The instance map belongs to ServiceFactory. An instance already stored under this key is
        // reused, and the cast throws if that entry has another type.
        ServiceFactory.getServiceInstances()
            .computeIfAbsent(AlleDorRepository::class.java) {
                ServiceFactory.createInstance(AlleDorRepository::class.java)
            } as AlleDorRepository
    }

    /**
     * Get Remote Data Source
     */
    val remoteDataSource: RemoteDataSource by lazy {
        // Built on the shared fileStore, the same single instance that promptRepository uses.
        LocalDataSource(fileStore)
    }

    /**
     * Get Prompt Repository
     */
    val promptRepository: InterstitialAdManager by lazy {
        InterstitialAdManager(fileStore)
    }

    /**
     * Get File Store
     */
    val fileStore: ArtPreference by lazy {
        // Created once per provider, on first use by any of the properties above.
        ArtPreference(appContext)
    }
}
