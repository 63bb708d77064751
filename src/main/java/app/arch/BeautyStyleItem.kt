package app.arch

/**
 * Base type for a module's style slot; it declares no members.
 */
open class BeautyStyleItem
