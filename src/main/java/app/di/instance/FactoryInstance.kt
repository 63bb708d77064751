/*
 * Resolves a definition by building a new instance on every call, with nothing kept between calls.
 */
package app.di.instance

import definition.BeanDefinition

class FactoryInstance<T>(
    beanDefinition: BeanDefinition<T>
) : InstanceFactory<T>(beanDefinition) {

    override fun resolve(context: InstanceContext): T {
        return createInstance(context)
    }
}
