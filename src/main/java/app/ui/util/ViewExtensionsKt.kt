/*
 * Click helpers that wrap callbacks in DebouncedClickListener, so that after an accepted click,
 * further clicks are ignored for the interval.
 */
package app.ui.util

import android.view.View
import androidx.core.content.ContextCompat

fun View.setBackgroundAndOnClick(drawableRes: Int, callback: () -> Unit) {
    background = ContextCompat.getDrawable(context, drawableRes)
    // Takes the default interval of 3000 ms.
    setOnClickWithDelay { callback() }
}

fun View.setOnClickWithDelay(delayMillis: Long = 3000, callback: View.() -> Unit) {
    setOnClickListener(object : DebouncedClickListener(delayMillis) {
        override fun onDebouncedClick(v: View) {
            callback(v)
        }
    })
}
