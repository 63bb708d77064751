/*
 * Starts the Koin container once per process and, on any later call, adds modules to the running
 * container instead of starting a new one. isKoinStarted probes the global context by calling
 * GlobalContext.get(), which throws when nothing has started. So koin is only readable after
 * startKoin has run.
 */
package app.core2

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

object KoinManager {

    val koin: Koin
        get() = GlobalContext.get()

    fun isKoinStarted(): Boolean {
        return try {
            GlobalContext.get()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun startKoin(application: Application, modules: List<Module>) {
        if (!isKoinStarted()) {
            startKoin {
                configureKoin(application, modules, this)
            }
        } else {
            // A second startKoin would throw. Later calls therefore only load the new modules, and
            // the logger and Android context from the first call stay in place.
            loadKoinModules(modules)
        }
    }

    private fun configureKoin(
        application: Application,
        list: List<Module>,
        koinApplication: KoinApplication
    ) {
        // Only ERROR-level Koin messages reach the Android log.
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(application)
        koinApplication.modules(list)
    }
}
