package app.ads.store

import di.module.Module
import android.content.Context
import nh0.androidContext
import nh0.androidLogger
import th0.KoinApplication
import velvilia.GlobalContext
import logging.Level

object KoinStarter {

    fun startKoin(
        application: Context,
        modules: List<Module>
    ) {
        // Koin cannot be started twice. When it is already running, only the modules are added to
        // the running container.
        if (!isKoinStarted()) {
            vh0.startKoin(
                appDeclaration = {
                    configureKoin(
                        application = application,
                        modules = modules,
                        koinApplication = this
                    )
                }
            )
        } else {
            vh0.loadKoinModules(modules)
        }
    }

    fun isKoinStarted(): Boolean {
        // Uses the throw from GlobalContext.get() as the not-started signal. That expected throw
        // is still logged as an exception.
        return try {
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
        // Only ERROR-level messages are logged.
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(application)

        koinApplication.modules(modules)
    }
}
