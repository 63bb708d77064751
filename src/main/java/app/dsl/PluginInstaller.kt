/*
 * Appends clazz to the types held via a().c(), registers an id built from it, and returns the
 * receiver.
 */
package app.dsl

import vf0.c_2
import wh0.b_2
import wh0.e_2

fun <S> e_2<out S>.install(clazz: c_2<S>): e_2<out S> {
    val types = a().c().e() + clazz
    a().c().g(types)

    val id = b_2.a(clazz, a().c().c(), a().c().d())
    b().i(id, a())

    return this
}
