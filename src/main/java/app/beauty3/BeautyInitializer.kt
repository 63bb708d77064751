package app.beauty3

import android.app.Application
import app.analytics7.FirebaseTracker
import app.config2.AppConfig
import app.di7.aiModule
import app.di7.createAppModule
import com.google.firebase.FirebaseApp
import data.repository.Syncable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

/**
 * Orchestrates the sequence of initializing all core services.
 */
object BeautyInitializer {
    /**
     * Initializes all necessary components in the correct order.
     */
    fun initialize(context: Application, appConfig: AppConfig) {
        // 1. Firebase
        FirebaseApp.initializeApp(context)

        // 2. Dependency Injection Graph
        loadKoinModules(
            listOf(
                createAppModule(appConfig), // Modules that depend on AppConfig
                aiModule
            )
        )
        // Runs after the Koin modules above are loaded and before the sync is launched.
        FirebaseTracker.initialize()
        initPlaceholder()
        // 3. Data Synchronization
        launchRemoteConfigInit()
    }

    /**
     * Accesses Koin's dependency graph to launch the sync on the Koin-provided IO scope.
     */
    private fun launchRemoteConfigInit() {
        // Needs Koin already started; loadKoinModules above and GlobalContext.get() both fail
        // otherwise.
        val koin = GlobalContext.get()
        // Resolved from the modules just loaded, so this must stay after loadKoinModules.
        val syncable: Syncable = koin.get()

        // Scope registered under the `io_coroutine_app` qualifier.
        val ioScope: CoroutineScope = koin.get(named("io_coroutine_app"))

        // The sync runs asynchronously, so initialize returns before it finishes.
        ioScope.launch {
            syncable.sync()
            syncable.isReady()

        }
    }

    private fun initPlaceholder() {
    }
}
