package app.ui.view

import android.view.View

/**
 * A click listener that ignores repeated clicks within an interval.
 *
 * Subclasses only need to implement [onDebouncedClick]; all debounce logic is encapsulated here.
 */
abstract class DebouncedClickListener(
    private val intervalMillis: Long,
) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onDebouncedClick(view: View)

    override fun onClick(view: View?) {
        // The time is read before the null or disabled check, but lastClickTime only changes when
        // a click is accepted.
        val current = System.currentTimeMillis()
        if (view == null || !view.isEnabled) return
        // lastClickTime starts at 0, so the first click always passes. With a 1000 ms interval, a
        // click 999 ms after the last accepted one is dropped.
        if (current - lastClickTime >= intervalMillis) {
            lastClickTime = current
            onDebouncedClick(view)
        }
    }

    companion object
}
