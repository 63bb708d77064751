/*
 * Abstract holder exposing five typed properties; only the last may be null, since its bound is
 * Placeholder?.
 */
package app.arch

abstract class ModuleFactory<C : ColorConfig, F : BeautyStyleItem, I : IconConfig, A : IdHolder, S : Placeholder?> {
    abstract val config: C

    abstract val router: F
    abstract val session: I
    abstract val slot: A
    abstract val state: S
}
