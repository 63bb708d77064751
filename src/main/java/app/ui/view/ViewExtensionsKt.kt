/*
 * View helpers that set a background with a debounced click, fade a TextView in and out, and
 * attach a DebouncedClickListener that wraps a lambda.
 */
package app.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.setDrawableAndClick(drawableRes: Int, callback: () -> Unit) {
    background = ContextCompat.getDrawable(context, drawableRes)
    setDebouncedClickListener { callback() }
}

/**
 * A null text keeps the current text. The view fades in over 2000 ms, then fades out over 1000 ms,
 * and ends visible with alpha 0.
 */
fun TextView.fadeInThenOut(text: String?) {
    text?.let {
        this.text = it
    }
    visibility = View.VISIBLE
    val fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = 2000
    }
    val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 1000
    }

    val animatorSet = AnimatorSet().apply {
        play(fadeInAnimator).before(fadeOutAnimator)
        start()
    }
}

/**
 * Each call installs a new listener with its own last-click time, replacing any earlier listener.
 * Clicks within 1000 ms of the last accepted click are ignored by default.
 */
fun View.setDebouncedClickListener(
    intervalMillis: Long = 1000L,
    callback: (View) -> Unit,
) {
    setOnClickListener(object : DebouncedClickListener(intervalMillis) {
        override fun onDebouncedClick(view: View) {
            callback(view)
        }
    })
}
