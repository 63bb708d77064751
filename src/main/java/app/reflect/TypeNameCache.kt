/*
 * Caches KoinPlatformTools class names per KClass: nameOf returns the stored name or, on a miss,
 * computes, stores and returns it.
 */
package app.reflect

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

object TypeNameCache {
    private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

    fun KClass<*>.nameOf(): String {
        return cache[this] ?: saveNameOf()
    }

    fun KClass<*>.saveNameOf(): String {
        val name = KoinPlatformTools.getClassName(this)
        cache[this] = name
        return name
    }
}
