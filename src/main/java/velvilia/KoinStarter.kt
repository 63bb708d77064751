package velvilia

import koincore.KoinApplication
import koinmodule.Module
import koinplatform.KoinPlatformTools

/**
 * Both helpers delegate to the platform default context rather than holding their own.
 */
fun loadModules(modules: List<Module>) {
    KoinPlatformTools.defaultContext().loadModules(modules)
}

fun createApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
    return KoinPlatformTools.defaultContext().startApplication(appDeclaration)
}
