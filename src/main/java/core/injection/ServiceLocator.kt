/*
 * Resolves dependencies from the global Koin context by Java class, either at once through inject
 * or deferred through lazyInject, whose lazy value calls inject on first access.
 */
package core.injection

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

object ServiceLocator {

    @JvmStatic
    fun <T> lazyInject(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> {
        // SYNCHRONIZED makes concurrent first reads resolve the instance only once.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
             inject(clazz, qualifier, parameters)
        }
    }

    @JvmStatic
    fun <T> inject(
        clazz: Class<*>,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ): T {
        val kClass = clazz.kotlin
        return getKoin().get(kClass, qualifier, parameters)
    }

    @JvmStatic
    fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }
}
