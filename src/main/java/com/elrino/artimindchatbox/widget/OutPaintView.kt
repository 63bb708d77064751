package com.elrino.artimindchatbox.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The expand screen's frame: the photo sits inside the view, which stands for the expanded canvas,
 * and can be dragged. The space left on each side, as a fraction of the photo's width or height, is
 * how far the photo is to be extended there ([leftScale], [rightScale], [topScale], [bottomScale]).
 */
class OutPaintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var origin: Bitmap? = null
    private val imageRect = RectF()
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f

    val leftScale: Float get() = if (imageRect.width() > 0f) imageRect.left / imageRect.width() else 0f
    val rightScale: Float get() = if (imageRect.width() > 0f) (width - imageRect.right) / imageRect.width() else 0f
    val topScale: Float get() = if (imageRect.height() > 0f) imageRect.top / imageRect.height() else 0f
    val bottomScale: Float get() = if (imageRect.height() > 0f) (height - imageRect.bottom) / imageRect.height() else 0f

    fun setOriginBitmap(bitmap: Bitmap) {
        origin = bitmap
        placeImage()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeImage()
    }

    /** The photo starts centred at 70 % of the size that fits the view. */
    private fun placeImage() {
        val bitmap = origin ?: return
        if (width == 0 || height == 0) return
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height) * 0.7f
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        imageRect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The photo stays inside the frame.
                val dx = (event.x - lastX).coerceIn(-imageRect.left, width - imageRect.right)
                val dy = (event.y - lastY).coerceIn(-imageRect.top, height - imageRect.bottom)
                imageRect.offset(dx, dy)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), framePaint)
        origin?.let { canvas.drawBitmap(it, null, imageRect, null) }
    }
}
