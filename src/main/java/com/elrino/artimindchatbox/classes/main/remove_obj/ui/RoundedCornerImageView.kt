/*
 * Clips an image view's drawing to a rounded rectangle that follows the drawable's on-screen
 * bounds rather than the whole view. The corner radius is read once from XML in the constructor
 * into a fixed radii array, and onDraw rebuilds the clip path from the current image matrix and
 * padding before every draw.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import appresources.StyleableIds

class RoundedCornerImageView : AppCompatImageView {
    private val pathRect = Path()

    private val rect = RectF()

    /**
     * Stays 0 when the XML attribute is absent, which gives square corners.
     */
    private var cornerRadius = 0f

    /**
     * Eight values, an x and y radius for each of the four corners, all set to the same
     * cornerRadius.
     */
    private val radii: FloatArray

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundedCornerImageView)
        cornerRadius = typedArray.getDimension(
            StyleableIds.RoundedCornerImageView_cornerRadius, cornerRadius
        )
        radii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Reset on every draw so the path does not collect round rects from earlier frames.
        pathRect.reset()
        var dr: Drawable
        if (drawable != null) {
            // Clip to the drawable's displayed bounds with rounded corners
            dr = drawable
            rect.set(dr.bounds)
            // Maps the drawable's intrinsic bounds through the scale-type matrix, so the clip
            // matches the scaled and centred image.
            imageMatrix.mapRect(rect)
            // The image matrix leaves out padding, which ImageView applies as a separate
            // translation, so the rect is shifted by it.
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            pathRect.addRoundRect(rect, radii, Path.Direction.CW)
        }
        pathRect.close()
        canvas.clipPath(pathRect)
        super.onDraw(canvas)
    }
}
