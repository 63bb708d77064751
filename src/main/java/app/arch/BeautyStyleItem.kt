package app.arch

/**
 * Base type for a module's style slot: the font its texts are set in, none when unset.
 */
open class BeautyStyleItem(open val fontRes: Int? = null)
