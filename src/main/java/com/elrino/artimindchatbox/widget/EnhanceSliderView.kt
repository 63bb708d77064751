/*
 * Two bitmaps and a width-to-height ratio are the view's only state: setBitmaps changes only the
 * pictures and redraws, while setRatio changes the measured height and so asks for a new layout
 * pass.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * The enhance result's before/after view: the enhanced photo fills the view and the original covers
 * its left half. Its height follows the photo's ratio ("w:h") set by [setRatio].
 */
class EnhanceSliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var before: Bitmap? = null
    private var after: Bitmap? = null
    private var ratio = 1f
    private val bounds = Rect()

    fun setBitmaps(before: Bitmap?, after: Bitmap?) {
        this.before = before
        this.after = after
        invalidate()
    }

    fun setRatio(ratio: String) {
        val parts = ratio.split(":").mapNotNull { it.trim().toFloatOrNull() }
        // Anything but exactly two positive numbers falls back to 1, a square: "3:4" gives 0.75,
        // while "abc" or "0:5" gives 1.
        this.ratio = if (parts.size == 2 && parts[0] > 0f && parts[1] > 0f) parts[0] / parts[1] else 1f
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height comes from the width alone, whatever height the parent offers: a width of
        // 1080 at ratio 0.75 measures 1440 tall.
        setMeasuredDimension(width, (width / ratio).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.set(0, 0, width, height)
        after?.let { canvas.drawBitmap(it, null, bounds, null) }
        before?.let {
            canvas.save()
            // Both bitmaps are stretched over the whole view, so this clip leaves the original's
            // left half lying over the same half of the enhanced photo.
            canvas.clipRect(0, 0, width / 2, height)
            canvas.drawBitmap(it, null, bounds, null)
            canvas.restore()
        }
    }
}
