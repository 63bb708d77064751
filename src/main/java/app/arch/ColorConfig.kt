package app.arch

/**
 * Base type for the three colours of a module's theme; subclasses may override each.
 */
open class ColorConfig(
    open val primaryColor: Int,
    open val secondaryColor: Int,
    open val accentColor: Int
)
