package app.ads4

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Sets an icon as the background of a view and sets a debounced click listener.
 */
fun View.setBackgroundWithClick(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    this.background = ContextCompat.getDrawable(context, iconRes)
    this.setDebouncedClickListener {
        onClick()
    }
}

/**
 * Sets text to a TextView and shows it with a fade-in followed by a fade-out animation.
 */
fun TextView.showTextFadeIn(text: String?) {
    // Null text keeps the current text but still runs the animation.
    if (text != null) {
        this.text = text
    }
    this.visibility = View.VISIBLE

    // Three seconds in all: two fading in, then one fading out to alpha 0 while visibility stays
    // VISIBLE.
    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = 2000L
    }

    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 1000L
    }

    AnimatorSet().apply {
        play(fadeIn).before(fadeOut)
        start()
    }
}

/**
 * Sets a debounced click listener to prevent multiple rapid clicks.
 */
fun View.setDebouncedClickListener(
    intervalMillis: Long = 1000L,
    onClick: (View) -> Unit
) {
    // Each call replaces any earlier listener and starts with fresh throttle state; the default
    // interval is one second.
    this.setOnClickListener(object : ThrottledClickListener(intervalMillis) {
        override fun onThrottledClick(v: View) {
            onClick(v)
        }
    })
}
