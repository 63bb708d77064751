package app.dsl

import di.module.a_2

/**
 * The declaration block runs once, immediately, before the module is returned.
 */
fun build(
    createdAtStart: Boolean = false,
    moduleDeclaration: a_2.() -> Unit,
): a_2 {
    val module = a_2(createdAtStart)
    moduleDeclaration(module)
    return module
}
