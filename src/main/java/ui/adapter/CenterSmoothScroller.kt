package ui.adapter

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

// Scrolls so that the target view's center lines up with the center of the parent box.
class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Shift that puts the view's center on the box center; box 0..1000 and view 100..300 give
        // 500 - 200 = 300. snapPreference is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
