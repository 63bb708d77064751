/*
 * Image view that clips its drawing to a rounded rectangle fitted to where the drawable actually
 * appears in the view. All four corners share one radius, read from XML attributes. The path and
 * rectangle are reused on every draw.
 */
package com.elrino.beauty_full.common.clothes.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import resources.RoundedCornerStyleable

class RoundedCornerImageView(
    context: Context,
    attributeSet: AttributeSet,
) : AppCompatImageView(context, attributeSet) {
    private val path = Path()

    private var cornerRadius = 0F

    private val bounds = RectF()
    private val radii: FloatArray

    init {
        val attr =
            context.obtainStyledAttributes(attributeSet, RoundedCornerStyleable.ATTRS)

        cornerRadius = attr.getDimension(
            RoundedCornerStyleable.CORNER_RADIUS,
            cornerRadius,
        )

        // addRoundRect takes an x/y radius pair for each of the four corners, so eight equal
        // values give uniform circular corners. If the attribute is absent the radius stays 0,
        // which gives square corners.
        radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
        )

        attr.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Clip drawing to the drawable's on-screen bounds with rounded corners.
        with(path) {
            reset()
            drawable?.let { drawable ->
                bounds.set(drawable.bounds)
                // The image matrix maps the drawable's bounds to its scaled position, and the
                // padding is added because the matrix excludes it. For example, a 100px-wide
                // drawable scaled 2x with 10px left padding spans x 10 to 210.
                imageMatrix.mapRect(bounds)
                bounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
                addRoundRect(bounds, radii, Path.Direction.CW)
            }
            close()
            // With no drawable the path stays empty, so the clip excludes everything super would
            // draw.
            canvas.clipPath(this)
            super.onDraw(canvas)
        }
    }
}
