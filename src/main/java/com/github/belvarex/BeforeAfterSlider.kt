package com.github.belvarex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The before/after slider that the layouts' bindings cast to BeforeAfterSlider: a divider at a
 * position from 0 (left) to 1 (right) that the user drags; the listener hears when a drag starts
 * (true) and ends (false).
 */
class BeforeAfterSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var position = 0.5
    private var listener: ((Boolean) -> Unit)? = null
    private val paint = Paint().apply { color = Color.WHITE; strokeWidth = 4f }

    fun setSliderPosition(position: Double) {
        this.position = position.coerceIn(0.0, 1.0)
        invalidate()
    }

    fun setSliderListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.invoke(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.invoke(false)
        }
        if (width > 0) setSliderPosition(event.x / width.toDouble())
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val x = (width * position).toFloat()
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
    }
}
