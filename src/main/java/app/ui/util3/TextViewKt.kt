package app.ui.util3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

fun TextView.setFont(@FontRes fontRes: Int) {
    // Loads the font synchronously. An unknown id throws Resources.NotFoundException.
    typeface = ResourcesCompat.getFont(context, fontRes)
}

fun TextView.setFontAndText(@FontRes fontRes: Int, @StringRes textRes: Int?) {
    typeface = ResourcesCompat.getFont(context, fontRes)
    // A null textRes keeps the current text.
    if (textRes != null) {
        setText(textRes)
    }
}

/**
 * A null text keeps the current text, but the animation still runs.
 */
fun TextView.fadeInText(text: String? = null) {
    text?.let {
        this.text = it
    }
    visibility = View.VISIBLE

    // Alpha starts at 0, so an already visible view blinks off first.
    val fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = 2000 // Fade in duration
    }

    val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 1000 // Fade out duration
    }

    // The sequence runs 3 s in total: 2 s in, then 1 s out. The view ends at alpha 0 but stays
    // VISIBLE, still taking layout space and touches.
    AnimatorSet().apply {
        play(fadeInAnimator).before(fadeOutAnimator)
        start()
    }
}

fun TextView.setFontIfPresent(@FontRes fontRes: Int? = null) {
    fontRes?.let { setFont(it) }
}

/**
 * Applies text styling and content.
 *
 * @param fontRes The resource ID of the font to apply to this TextView.
 * @param color The color value to set for this TextView's text.
 * @param textRes The resource ID of the string to set to this TextView.
 */
fun TextView.applyTextStyle(@FontRes fontRes: Int?, @ColorInt color: Int?, @StringRes textRes: Int?) {
    // Each null argument leaves that property unchanged.
    fontRes?.let { setFont(it) }
    color?.let { setTextColor(it) }
    textRes?.let { setText(it) }
}

/**
 * Applies text styling and a String value.
 *
 * @param fontRes The resource ID of the font to apply to this TextView.
 * @param color The color value to set for this TextView's text.
 * @param text A String value to set to this TextView.
 */
fun TextView.applyTextStyleWithText(@FontRes fontRes: Int?, @ColorInt color: Int?, text: String?) {
    fontRes?.let { setFont(it) }
    color?.let { setTextColor(it) }
    text?.let { this.text = it }
}
fun TextView.applyFontAndText(@FontRes fontRes: Int?, text: String?) {
    fontRes?.let { setFont(it) }
    text?.let { this.text = it }
}
