/*
 * Adds a lambda-based click listener built on DebouncedClickListener, which by default accepts
 * clicks at most once per 500 ms.
 */
package app.util

import android.view.View

fun View.setDebouncedClickListener(
    debounceDivider: Long = 500L,
    callback: (View) -> Unit
) {
    setOnClickListener(object : DebouncedClickListener(debounceDivider) {
        override fun onDebouncedClick(v: View) {
            callback(v) // Execute the action
        }
    })
}
