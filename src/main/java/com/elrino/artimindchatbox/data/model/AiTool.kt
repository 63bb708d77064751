/*
 * Holds one AI tool entry: icon and name resource ids, a type code and two display flags.
 */
package com.elrino.artimindchatbox.data.model

open class AiTool(
    open val iconRes: Int,
    open val nameRes: Int,
    open val type: Int,
    open val isComingSoon: Boolean = false,
    open val isHot: Boolean = false
)
