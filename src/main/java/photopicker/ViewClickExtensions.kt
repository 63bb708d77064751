package photopicker

import android.view.View

// <-- Extension function to set a safe click listener on a view
fun View.setOnSafeClickListener(debounceInterval: Long = 1000, callback: (View) -> Unit) {
    // Replaces any earlier click listener. With the default 1000 ms, repeat taps within a second
    // are dropped.
    setOnClickListener(object : DebouncedClickListener(debounceInterval) {
        // Override the onSafeClick method to define the logic for a safe click
        override fun onSafeClick(view: View) {
            callback(view)  // Calls the provided callback when the view is clicked
        }
    })
}
