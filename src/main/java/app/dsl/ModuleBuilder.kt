/*
 * Builds a Koin module by running the declaration block against a fresh Module instance.
 */
package app.dsl

import org.koin.core.module.Module

fun build(
    createdAtStart: Boolean = false,
    moduleDeclaration: Module.() -> Unit,
): Module {
    val module = Module(createdAtStart)
    moduleDeclaration(module)
    return module
}
