package app.arch

/**
 * Base type for the four drawable ids of a module's buttons; subclasses may override each.
 */
open class IconConfig(
    open val bgButtonOval: Int,
    open val bgButtonMain: Int,
    open val iconClose: Int,
    open val iconBadgeEdit: Int
)
