package core.injection

object ServiceLocator {

    @JvmStatic
    fun <T> lazyInject(
        clazz: Class<*>,
        qualifier: di0.a_2? = null,
        parameters: (() -> ci0.a_2)? = null
    ): Lazy<T> {
        // SYNCHRONIZED makes inject run once, on first access, even with concurrent readers.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
             inject(clazz, qualifier, parameters)
        }
    }

    @JvmStatic
    fun <T> inject(
        clazz: Class<*>,
        qualifier: di0.a_2?,
        parameters: (() -> ci0.a_2)?
    ): T {
        val kClass = clazz.kotlin
        return getKoin().b(kClass, qualifier, parameters)
    }

    @JvmStatic
    fun getKoin(): th0.a_2 {
        return ji0.b_2.a.a().get()
    }
}
