package com.elrino.artimindchatbox.utils

import android.content.res.Resources
import android.util.Size

/**
 * Style thumbnail sizes, from the screen width: a narrow tall card is a third of the width at 9:16, a wide card
 * 77.5 % of the width at 4:5.
 */
object ImageSizes {
    private val screenWidth get() = Resources.getSystem().displayMetrics.widthPixels

    fun getNarrowTallSize(): Size {
        val width = screenWidth / 3f
        return Size(width.toInt(), (width * 16f / 9f).toInt())
    }

    fun getWideSize(): Size {
        val width = screenWidth * 0.775f
        return Size(width.toInt(), (width * 5f / 4f).toInt())
    }

    /** The home grid's cards, half the screen wide (two columns): square, 4:5 and 9:16. */
    val squareSize: Size get() = Size(screenWidth / 2, screenWidth / 2)
    val mediumSize: Size get() = Size(screenWidth / 2, screenWidth / 2 * 5 / 4)
    val tallSize: Size get() = Size(screenWidth / 2, screenWidth / 2 * 16 / 9)
}
