package com.elrino.artimindchatbox.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * The before/after slider that the layouts' bindings cast to SliderView: the "after" photo fills
 * the view, the "before" photo covers it left of a divider that [setProgress] moves across.
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var before: Bitmap? = null
    private var after: Bitmap? = null
    private var fraction = 0f
    private val bounds = Rect()
    private val dividerPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setBitmaps(before: Bitmap?, after: Bitmap?) {
        this.before = before
        this.after = after
        invalidate()
    }

    /** Moves the divider to [fraction] of the width; [percent] is the same position out of 100. */
    fun setProgress(fraction: Float, percent: Float) {
        this.fraction = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    fun setImages(before: Bitmap?, after: Bitmap?) = setBitmaps(before, after)

    fun updateSlider(rawPos: Float, fractionPos: Float) = setProgress(rawPos, fractionPos)

    fun resetSlider() = reset()

    fun updateSlide(fraction: Float, percent: Float) = setProgress(fraction, percent)

    fun onSlideStart() = reset()

    /** Back to the start: the divider at the left edge. */
    fun reset() {
        setProgress(0f, 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.set(0, 0, width, height)
        after?.let { canvas.drawBitmap(it, null, bounds, null) }
        val divider = width * fraction
        before?.let {
            canvas.save()
            canvas.clipRect(0f, 0f, divider, height.toFloat())
            canvas.drawBitmap(it, null, bounds, null)
            canvas.restore()
        }
        canvas.drawLine(divider, 0f, divider, height.toFloat(), dividerPaint)
    }
}
