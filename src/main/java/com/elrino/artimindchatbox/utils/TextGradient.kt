package com.elrino.artimindchatbox.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/** Paints the text with a left-to-right gradient from startColor to endColor. */
fun applyTextGradient(textView: TextView, startColor: Int, endColor: Int) {
    val width = textView.paint.measureText(textView.text.toString())
    textView.paint.shader = LinearGradient(
        0f, 0f, width, textView.textSize, startColor, endColor, Shader.TileMode.CLAMP
    )
    textView.invalidate()
}
