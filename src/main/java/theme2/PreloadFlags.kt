package theme2

import app.typography.densityScale

/** The screen's size scale for `theme2`'s sizes (the app's width-based `densityScale`). */
object PreloadFlags {
    fun getScaleFactor(): Float = densityScale
}
