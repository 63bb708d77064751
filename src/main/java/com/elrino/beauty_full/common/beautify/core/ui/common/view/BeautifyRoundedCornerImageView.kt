/*
 * Image view that clips its drawing to a rounded rectangle covering where the drawable lands after
 * the image matrix is applied. The radius is read once from styled attributes at construction, and
 * the path and rect are reused on every draw.
 */
package com.elrino.beauty_full.common.beautify.core.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import resources.RoundedCornerStyleable

class BeautifyRoundedCornerImageView(context: Context, attributeSet: AttributeSet) :
    androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {
    private val path = Path()
    private val drawableRect = RectF()
    private var cornerRadius = 0f

    init {
        val a = context.obtainStyledAttributes(attributeSet, RoundedCornerStyleable.ATTRS)
        // Defaults to 0, giving square corners when the attribute is absent.
        cornerRadius = a.getDimension(RoundedCornerStyleable.CORNER_RADIUS, cornerRadius)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        val drawable = drawable
        // With no drawable the path stays empty, so it clips away all drawing in onDraw.
        if (drawable != null) {
            // Round the area the image actually occupies after the image matrix is applied
            drawableRect.set(drawable.bounds)
            imageMatrix.mapRect(drawableRect)
            path.addRoundRect(drawableRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
