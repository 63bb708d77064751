/*
 * Abstraction for starting a Koin application, loading modules into it and retrieving its
 * container.
 */
package velvilia

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module

interface KoinFacade {
    fun startApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication
    fun loadModules(modules: List<Module>, createEagerInstances: Boolean = false)
    fun get(): Koin
}
