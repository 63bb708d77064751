package velvilia

import koincore.Koin
import koincore.KoinApplication
import koinmodule.Module

interface KoinFacade {
    fun startApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication
    /**
     * Eager instances from these modules are skipped unless createEagerInstances is true.
     */
    fun loadModules(modules: List<Module>, createEagerInstances: Boolean = false)
    fun get(): Koin
}
