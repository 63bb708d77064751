/*
 * Colour settings passed to ColorConfig, plus private background and text colours.
 */
package app.beauty2

import app.arch.ColorConfig

class BeautyColors(
    override val primaryColor: Int,
    override val secondaryColor: Int,
    override val accentColor: Int,
    private val backgroundColor: Int,
    private val textColor: Int
) : ColorConfig(primaryColor, secondaryColor, accentColor)
