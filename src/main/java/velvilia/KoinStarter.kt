/*
 * Starts Koin and loads modules through Koin's default global context, separately from
 * KoinManager's private instance.
 */
package velvilia

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools

fun loadModules(modules: List<Module>) {
    KoinPlatformTools.defaultContext().loadKoinModules(modules)
}

fun createApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
    return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
}
