package app.ui.util

import android.view.View

abstract class DebouncedClickListener(
    private val intervalMillis: Long
) : View.OnClickListener {

    /**
     * This starts at 0, so the first click passes the interval check for any realistic clock.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks on disabled views and clicks within the interval of the last accepted one
        if (view != null && view.isEnabled && currentTime - lastClickTime >= intervalMillis) {
            // Only accepted clicks reset the window. Ignored clicks do not extend it.
            lastClickTime = currentTime
            onDebouncedClick(view)
        }
    }

    abstract fun onDebouncedClick(v: View)

    companion object
}
