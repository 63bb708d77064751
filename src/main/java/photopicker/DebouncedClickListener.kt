package photopicker

import android.view.View

// <-- DebouncedClickListener helps prevent multiple rapid taps on a view.
// <-- It ensures that the click event is processed only once within the specified time interval.
abstract class DebouncedClickListener(private val debounceInterval: Long) : View.OnClickListener {
    /**
     * Starting at zero lets the first click through.
     */
    private var lastClickTime: Long = 0  // <-- Keeps track of the last time a click was processed.

    // <-- This is where you define the behavior for a safe click.
    // <-- Subclasses should override this method to handle the click event.
    abstract fun onSafeClick(view: View)

    // <-- Overrides the default onClick method.
    // <-- Ensures that only one action is processed within the `debounceInterval` period.
    override fun onClick(view: View?) {
        // This is wall-clock time, so if the clock moves backward, clicks are dropped until the
        // gap reaches the interval again.
        val currentClickTime = System.currentTimeMillis()  // <-- Records the current time.

        // <-- Checks if the view is valid and if enough time has passed to process the click.
        if (view != null && view.isEnabled && (currentClickTime - lastClickTime) >= debounceInterval) {
            // Only accepted clicks move the window, and dropped clicks do not extend it. With
            // interval 1000, clicks at 5000, 5600 and 6100 run only at 5000 and 6100.
            lastClickTime = currentClickTime  // <-- Updates the last click time.
            onSafeClick(view)  // <-- Calls the actual action for the click.
        }
    }

    companion object
}
