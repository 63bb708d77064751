/*
 * Conversions between c_2 and java.lang.Class. a returns the class taken from j_2's d(), b swaps a
 * primitive class for its boxed wrapper, and c delegates to p0_2.b. a and b cast the receiver to
 * j_2.
 */
@file:JvmName("a_2")
@file:Suppress("UNCHECKED_CAST")

package of0

import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.p0_2
import vf0.c_2

fun <T : Any> c_2<T>.a(): Class<T> = (this as j_2).d() as Class<T>

// Returns the boxed wrapper class when the underlying class is primitive
fun <T : Any> c_2<T>.b(): Class<T> {
    val clazz = (this as j_2).d()
    if (!clazz.isPrimitive) return clazz as Class<T>
    // Matches the primitive's Class.name, e.g. "int" gives java.lang.Integer; an unlisted name
    // returns the class unchanged.
    return when (clazz.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> clazz
    } as Class<T>
}

fun <T : Any> Class<T>.c(): c_2<T> = p0_2.b(this)
