/*
 * A click listener that drops clicks arriving within intervalMillis of the last accepted one and
 * forwards the rest to onDebouncedClick.
 */
package app.util

import android.view.View

abstract class DebouncedClickListener(private val intervalMillis: Long) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        // Clicks on a disabled or null view are ignored and do not reset the timer.
        if (view?.isEnabled == true && now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            onDebouncedClick(view)
        }

    }
    /**
     * Called when a click is allowed (not spammed).
     */
    abstract fun onDebouncedClick(v: View)

    companion object

}
