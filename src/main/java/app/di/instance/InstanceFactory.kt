/*
 * Base for factories that turn a bean definition into an instance. Subclasses decide in resolve
 * whether to reuse or rebuild, and createInstance runs the definition's lambda against the
 * context's scope and parameters. Factories compare and hash by their definition alone, so two
 * factories over equal definitions count as equal.
 */
package app.di.instance

import parameter.emptyParametersHolder
import platform.KoinPlatform
import org.koin.core.error.InstanceCreationException
import definition.BeanDefinition

abstract class InstanceFactory<T>(val beanDefinition: BeanDefinition<T>) {

    abstract fun resolve(context: InstanceContext): T

    @Suppress("TooGenericExceptionCaught")
    open fun createInstance(context: InstanceContext): T {
        context.logger.debug("| (+) '$beanDefinition'")
        return try {
            // A null parameters holder falls back to an empty one, so the definition lambda
            // receives a holder either way.
            val parameters = context.parametersHolder ?: emptyParametersHolder()
            beanDefinition.definition.invoke(context.scope, parameters)
        } catch (e: Exception) {
            val stack = KoinPlatform.getStackTrace(e)
            context.logger.error("* Instance creation error : could not create instance for '$beanDefinition': $stack")
            throw InstanceCreationException("Could not create instance for '$beanDefinition'", e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is InstanceFactory<*>) return this.beanDefinition == other.beanDefinition
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return beanDefinition.hashCode()
    }

    companion object
}
