/*
 * Clips an image view's drawing to a rounded rectangle around the area where its drawable actually
 * lands, so scaling and padding move the rounded corners along with the image.
 */
package com.elrino.beauty_full.common.fitting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import resources.RoundedCornerStyleable

class RoundedCornerImageView(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    private val clipPath = Path()

    private val clipBounds = RectF()

    private var cornerRadius = 0f

    private val cornerRadii: FloatArray

    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            RoundedCornerStyleable.ATTRS
        )
        cornerRadius = typedArray.getDimension(RoundedCornerStyleable.CORNER_RADIUS, cornerRadius)
        // Path.addRoundRect takes an x and a y radius for each of the four corners, so the single
        // radius is repeated eight times. The radius stays 0 when the attribute is absent.
        cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        val drawable = drawable
        if (drawable != null) {
            val drawableBounds = drawable.bounds
            with(clipBounds) { set(drawableBounds) }
            imageMatrix.mapRect(clipBounds)
            // imageMatrix places the drawable within the content area, and that content is drawn
            // after a translation by the padding, so the rectangle is shifted by the same amount.
            clipBounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            clipPath.addRoundRect(clipBounds, cornerRadii, Path.Direction.CW)
        }
        clipPath.close()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
