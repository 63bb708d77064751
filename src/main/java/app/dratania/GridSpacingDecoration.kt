/*
 * Spaces items in a staggered grid: horizontal spacing is applied as left and right margins on the
 * item's layout params, and vertical spacing as top and bottom item offsets.
 */
package app.dratania

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingDecoration(
    context: Context,
    horizontalSpacing: Int,
    verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Arguments are dp values scaled to pixels by display density and truncated, so 8 at density
     * 2.75 gives 22 px.
     */
    private val horizontalSpacing =
        (context.resources.displayMetrics.density * horizontalSpacing).toInt()
    private val verticalSpacing =
        (context.resources.displayMetrics.density * verticalSpacing).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val staggeredParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        val horizontalMarginParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        staggeredParams?.leftMargin = horizontalSpacing
        horizontalMarginParams?.rightMargin = horizontalSpacing
        // Top and bottom both get the full value, so two stacked items end up twice
        // verticalSpacing apart.
        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }
}
