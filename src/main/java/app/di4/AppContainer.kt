/*
 * Builds the fitting feature's dependencies on first use. Each property is a `lazy` holder,
 * synchronized by default, whose factory sits in the companion object, so nothing is created until
 * a caller reads it. Factories that take the container read its other lazy properties, so the
 * first read of `authStore` also builds `configProvider`, `promptStore`, `styleDao`, `gson` and
 * `coroutineScope`. Because each result is cached, `FittingSource` and `FittingFileStore` share
 * one `coroutineScope`.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.ads9.InterstitialAdController
import app.config3.AppSettings
import app.data.ItemRepository
import app.feature.AppDependencies
import app.fitting.FittingFileStore
import app.fitting.FittingSource
import app.remoteconfig.RemoteConfigSyncImpl
import app.store.FittingPreferences
import app.sync.Fetcher
import app.sync.SyncSource
import usecases.FittingUseCases
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.utils.ServiceProvider
import com.elrino.beauty_full.common.fitting.data.local.database.FittingStyleDatabase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Dependency container providing the fitting feature's dependencies
 */
class AppContainer(application: Application) : AppDependencies {
    /**
     * Factories are private and are called only from the lazy initializers below, which run each
     * one at most once per container.
     */
    companion object {
        private fun provideRepository(): FittingRepository {
            return ServiceProvider.provideFittingRepository()
        }

        private fun provideStyleDao(application: Application): ItemRepository {
            // The DAO from `fittingStyleDao()` is exposed as `ItemRepository`, and `styleDao`
            // later hands it to `FittingSource`.
            return FittingStyleDatabase.getDatabase(application.applicationContext).fittingStyleDao()
        }

        private fun provideSource(
            container: AppContainer,
            application: Application
        ): FittingSource {
            // Reading `styleDao`, `gson` and `coroutineScope` here runs their lazy initializers if
            // they have not run yet.
            return FittingSource(
                container.styleDao,
                container.gson,
                container.coroutineScope,
                application.applicationContext
            )
        }

        private fun provideLocal(
            application: Application,
            container: AppContainer
        ): FittingFileStore {
            // Receives the same cached scope as `FittingSource`, not a new one.
            return FittingFileStore(
                application.applicationContext,
                container.coroutineScope
            )
        }

        private fun provideUseCases(container: AppContainer): RemoteConfigSyncImpl {
            // Reading `configProvider` builds the whole `FittingSource` chain before this object
            // exists.
            return RemoteConfigSyncImpl(
                container.configProvider,
                container.promptStore
            )
        }

        private fun provideSync(container: AppContainer): InterstitialAdController {
            return InterstitialAdController(
                container.promptStore
            )
        }

        private fun provideContext(application: Application): Context {
            return application.applicationContext
        }

        private fun provideScope(): CoroutineScope {
            // With `SupervisorJob`, one failing child coroutine does not cancel the scope or its
            // siblings. `Dispatchers.IO` keeps the work off the main thread.
            return CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }

        private fun providePrefs(application: Application): FittingPreferences {
            return FittingPreferences(application.applicationContext)
        }

        private fun provideGson(): Gson {
            return Gson()
        }
    }

    override val fittingRepository: FittingRepository by lazy { provideRepository() }

    // Internal dependencies (not part of interface)
    val gson: Gson by lazy { provideGson() }
    val coroutineScope: CoroutineScope by lazy { provideScope() }
    val styleDao: ItemRepository by lazy { provideStyleDao(application) }

    override val context: Context by lazy { provideContext(application) }

    override val promptStore: AppSettings by lazy { providePrefs(application) }
    /**
     * Depends on `configProvider` and `promptStore`, so which objects get built is decided by
     * which property is read first.
     */
    override val authStore: FittingUseCases by lazy { provideUseCases(this) }
    override val configProvider: SyncSource by lazy { provideSource(this, application) }
    override val localCache: Fetcher by lazy { provideLocal(application, this) }
    /**
     * Shares the same `promptStore` instance that `authStore` receives.
     */
    override val remoteSource: InterstitialAdController by lazy { provideSync(this) }
}
