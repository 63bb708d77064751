package app.arch

/**
 * Each type parameter fixes the concrete type of one abstract property.
 */
abstract class ModuleFactory<C : ColorConfig, F : BeautyStyleItem, I : IconConfig, A : IdHolder, S : Placeholder?> {
    abstract val colorConfig: C

    abstract val styleRouter: F
    abstract val iconSlot: I
    abstract val pickerMode: A
    abstract val initialState: S
}
