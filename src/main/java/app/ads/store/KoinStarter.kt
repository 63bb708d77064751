/*
 * Starts Koin with the app context and the given modules. If a global Koin instance already
 * exists, it loads the modules into that instance instead, so repeated calls add modules rather
 * than failing. Startup is detected by trying to fetch the global instance and logging the
 * exception when there is none.
 */
package app.ads.store

import org.koin.core.module.Module
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level

object KoinStarter {

    fun startKoin(
        application: Context,
        modules: List<Module>
    ) {
        if (!isKoinStarted()) {
            org.koin.core.context.startKoin(
                appDeclaration = {
                    configureKoin(
                        application = application,
                        modules = modules,
                        koinApplication = this
                    )
                }
            )
        } else {
            // Koin is already running, so the modules join the existing container.
            org.koin.core.context.loadKoinModules(modules)
        }
    }

    /**
     * The instance of T that the running Koin container holds; throws while Koin is not started.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun isKoinStarted(): Boolean {
        return try {
            // GlobalContext.get throws when no Koin instance is started, and that exception serves
            // as the not-started signal.
            GlobalContext.get()
            true
        } catch (e: Exception) {
            AnalyticsLogger.logException(
                "isKoinStarted",
                e
            )
            false
        }
    }

    private fun configureKoin(
        application: Context,
        modules: List<Module>,
        koinApplication: KoinApplication
    ) {
        // Only errors reach the Android log.
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(application)

        koinApplication.modules(modules)
    }
}
