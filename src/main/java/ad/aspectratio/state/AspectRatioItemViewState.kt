package ad.aspectratio.state

import android.content.Context

/** The size of an aspect-ratio item in dp, given in pixels for a context. */
data class AspectRatioItemViewState(val widthDp: Int, val heightDp: Int) {
    fun width(context: Context): Int = (widthDp * context.resources.displayMetrics.density).toInt()
    fun height(context: Context): Int = (heightDp * context.resources.displayMetrics.density).toInt()
}
