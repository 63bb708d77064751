package imaging

import android.content.res.Resources

/** The screen's longer side in pixels: the largest side a photo to expand keeps. */
object ScreenSize {
    val maxSize: Int
        get() = Resources.getSystem().displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }
}
