package ui.click

import android.view.View

/**
 * Extension function to set a click listener that ignores clicks within [intervalMillis].
 */
fun View.setOnSingleClickListener(
    intervalMillis: Long = DEFAULT_INTERVAL,
    callback: (View) -> Unit,
) {
    // Each call installs a fresh listener that replaces any earlier one and restarts the debounce
    // timing.
    setOnClickListener(object : DebouncedClickListener(intervalMillis) {
        override fun onSingleClick(view: View) {
            callback(view)
        }
    })
}

/**
 * Milliseconds that must pass between accepted clicks.
 */
private const val DEFAULT_INTERVAL = 600L
