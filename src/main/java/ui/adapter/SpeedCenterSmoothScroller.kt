package ui.adapter

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

// Centering scroller with a fixed time per pixel instead of one derived from the screen density.
class SpeedCenterSmoothScroller(context: Context?, private val speed: Float = 0.1f) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }

    /**
     * LinearSmoothScroller reads this as milliseconds per pixel, so the default 0.1f scrolls 1000
     * px in about 100 ms on any screen density.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return speed
    }
}
