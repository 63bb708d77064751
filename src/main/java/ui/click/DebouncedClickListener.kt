/*
 * Forwards a click to onSingleClick only when the view is non-null and enabled and at least
 * intervalMillis have passed since the last forwarded click.
 */
package ui.click

import android.view.View

/**
 * Base class for debounced click listeners.
 */
abstract class DebouncedClickListener(
    private val intervalMillis: Long,
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        if (view != null && view.isEnabled && currentTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentTime
            onSingleClick(view)
        }
    }

    abstract fun onSingleClick(view: View)

    companion object
}
