/*
 * Caches the first instance built from its definition and hands that same instance to each later
 * resolve.
 */
package app.di.instance

import definition.BeanDefinition
import platform.KoinPlatform

class SingleInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    private var instance: T? = null

    /**
     * Builds through the base path while nothing is cached; once an instance is held, it returns
     * that instead.
     */
    override fun createInstance(context: InstanceContext): T =
        if (instance == null) super.createInstance(context) else requireInstance()

    private fun requireInstance(): T =
        instance ?: throw IllegalStateException("Single instance created couldn't return value")

    override fun resolve(context: InstanceContext): T {
        // The instance is created only once, while holding the lock on this factory
        KoinPlatform.synchronized(this) { if (!isCreated(context)) instance = createInstance(context) }
        return requireInstance()
    }

    /**
     * The context argument is not consulted; only whether an instance is held matters.
     */
    fun isCreated(context: InstanceContext?) = instance != null
}
