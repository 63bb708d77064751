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
}

fun TextView.showFadingText(context: Context, message: String = context.getString(ResourceIds2.noInternet)) {
    ViewAnimUtils.showFadingText(this, context, message)
}
