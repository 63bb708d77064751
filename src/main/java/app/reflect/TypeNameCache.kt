package app.reflect

import ji0.b_2
import vf0.c_2

object TypeNameCache {
    private val cache: MutableMap<c_2<*>, String> = b_2.a.e()

    /**
     * The first lookup computes and stores the name; later lookups reuse it.
     */
    fun c_2<*>.nameOf(): String {
        return cache[this] ?: saveNameOf()
    }

    fun c_2<*>.saveNameOf(): String {
        val name = b_2.a.c(this)
        cache[this] = name
        return name
    }
}
