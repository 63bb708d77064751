package com.elrino.artimindchatbox.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import app.resources2.ResourceIds2

/**
 * Short notices shown on a text view of the screen: the text appears, stays a moment and fades out.
 */
object ViewAnimUtils {
    fun showFadingText(targetView: TextView, context: Context, content: String) {
        targetView.animate().cancel()
        targetView.text = content
        targetView.alpha = 1f
        targetView.visibility = View.VISIBLE
        targetView.animate().alpha(0f).setStartDelay(2000).setDuration(500)
            .withEndAction { targetView.visibility = View.GONE }
            .start()
    }

    /** The no-internet notice. */
    fun showDefaultFadingText(targetView: TextView, context: Context) {
        showFadingText(targetView, context, context.getString(ResourceIds2.noInternet))
    }

    /** Waits delayMillis, fades targetView from startAlpha to full over visibilityDuration ms, then hands it to onComplete. */
    fun animateAndThen(
        targetView: View,
        delayMillis: Long,
        startAlpha: Float,
        visibilityDuration: Long,
        onComplete: (View) -> Unit
    ) {
        targetView.alpha = startAlpha
        targetView.animate().alpha(1f).setStartDelay(delayMillis).setDuration(visibilityDuration)
            .withEndAction { onComplete(targetView) }
            .start()
    }
}

fun TextView.showFadingText(context: Context, message: String = context.getString(ResourceIds2.noInternet)) {
    ViewAnimUtils.showFadingText(this, context, message)
}
