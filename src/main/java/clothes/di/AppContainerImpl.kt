/*
 * Builds and holds the clothes feature's dependencies, each created lazily on first access and
 * then reused for the container's lifetime. The factory methods receive the container itself, so
 * one dependency can pull in others through their own lazy properties. For example, the first read
 * of configRepository creates localStorage, gson, clothesUseCase and settingsStore in turn.
 * Kotlin's default lazy runs each initializer once under a lock, so concurrent first reads get one
 * shared instance.
 */
package clothes.di

import aigenerate.setup.AiGenerateSdk
import android.app.Application
import app.ads5.ImageStoreHelper
import app.ads5.InterstitialAdManager
import app.clothes.ClothesPrefs
import app.util.GsonHolder as GsonConverter
import app.outfit.mapper.OutfitStyleMapper
import app.remote.RemoteConfigListener
import app.remote.RemoteItemsSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import clothes.RemoteConfigSync
import clothes.DataUiRepoImpl as StyleRepositoryImpl
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.google.gson.Gson

class AppContainerImpl(application: Application) : AppContainer {

    // Repositories & Services
    override val localStorage: ClothesPrefs by lazy { createLocalStorage(application) }
    /**
     * The listener gets the same ClothesPrefs instance that the repository and remote items source
     * read.
     */
    override val settings: RemoteConfigListener by lazy { createEditRepository(this) }

    private val apiClient by lazy { createNetworkClient(application) }

    /**
     * The first access reads the stored service key, which also creates localStorage if nothing
     * else has created it yet.
     */
    override val clothesRepository: ClothesRepository by lazy {
        createClothesRepository(this)
    }

    val gson by lazy { createGson() }
    /**
     * Wraps the single lazily built Gson, so the converter and any direct user of gson share one
     * instance.
     */
    val clothesUseCase by lazy { createApiClient(this) }
    val settingsStore by lazy { createSettingsStore() }

    override val configRepository: RemoteItemsSource by lazy { createClothesUseCase(this) }

    private val appScope by lazy { createAppScope() }
    /**
     * One InterstitialAdManager per container, so every consumer of tracker shares its state.
     */
    override val tracker: InterstitialAdManager by lazy { createTracker() }

    // Private creation methods

    private fun createLocalStorage(application: Application): ClothesPrefs {
        return ClothesPrefs(application)
    }

    private fun createClothesRepository(container: AppContainerImpl): ClothesRepository {
        // Both branches return the instance cached under the ClothesRepository class key in
        // ServiceFactory's service map, and computeIfAbsent creates it only when that key is
        // absent. A non-empty stored key is first copied to AiGenerateSdk.apiKey. If the map
        // already holds an instance, setting the key does not rebuild it.
        return if (container.localStorage.serviceApiKey.isEmpty()) {
            ServiceFactory.getServiceInstances()
                .computeIfAbsent(
                    ClothesRepository::class.java
                ) {
                    ServiceFactory.createInstance(
                        ClothesRepository::class.java
                    )
                } as ClothesRepository
        } else {
            AiGenerateSdk.apiKey = container.localStorage.serviceApiKey
            ServiceFactory.getServiceInstances()
                .computeIfAbsent(
                    ClothesRepository::class.java
                ) {
                    ServiceFactory.createInstance(
                        ClothesRepository::class.java
                    )
                } as ClothesRepository
        }
    }

    private fun createApiClient(container: AppContainerImpl): GsonConverter {
        return GsonConverter(container.gson)
    }

    private fun createAppScope(): CoroutineScope {
        // With no parent, the SupervisorJob keeps one failed child coroutine from cancelling its
        // siblings or the scope, and Dispatchers.Main runs launched work on the Android main
        // thread.
        return CoroutineScope(SupervisorJob(null).plus(Dispatchers.Main))
    }

    /**
     * Wires the remote items source from the shared prefs, the Gson wrapper held as clothesUseCase
     * and the OutfitStyleMapper held as settingsStore, and returns it as a RemoteItemsSource.
     */
    private fun createClothesUseCase(container: AppContainerImpl): StyleRepositoryImpl {
        return StyleRepositoryImpl(
            container.localStorage,
            container.clothesUseCase,
            container.settingsStore
        )
    }

    private fun createTracker(): InterstitialAdManager {
        return InterstitialAdManager()
    }

    private fun createEditRepository(container: AppContainerImpl): RemoteConfigSync {
        return RemoteConfigSync(container.localStorage)
    }

    private fun createGson(): Gson {
        return Gson()
    }

    private fun createSettingsStore(): OutfitStyleMapper {
        return OutfitStyleMapper()
    }

    private fun createNetworkClient(application: Application): ImageStoreHelper {
        return ImageStoreHelper(application)
    }
}
