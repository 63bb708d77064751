/*
 * Holds one Koin container privately rather than in Koin's global context; startApplication must
 * run first, or loadModules and get throw.
 */
package velvilia

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinManager : KoinFacade {
    private var koinInstance: Koin? = null
    private var application: KoinApplication? = null

    private fun startKoin(koinApplication: KoinApplication) {
        // A second start throws, so the first application stays registered.
        if (koinInstance != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        application = koinApplication
        koinInstance = koinApplication.koin
    }

    override fun startApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
        synchronized(this) {
            val app = KoinApplication.init()
            startKoin(app)
            // The declaration runs after registration, so code inside it can already call get().
            appDeclaration.invoke(app)
            // Eager instances are created only after the declaration has loaded its modules.
            app.createEagerInstances()
            return app
        }
    }


    override fun loadModules(modules: List<Module>, createEagerInstances: Boolean) {
        synchronized(this) {
            get().loadModules(modules, createEagerInstances = createEagerInstances)
        }
    }

    override fun get(): Koin {
        return koinInstance ?: error("KoinApplication has not been started")
    }
}
