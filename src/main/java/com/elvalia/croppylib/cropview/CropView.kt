/*
 * Keeps two rectangles in view pixels: bitmapRect, where the fitted photo is drawn, and cropRect,
 * the frame the user adjusts inside it. bitmapMatrix maps photo pixels to view pixels, and its
 * inverse maps the frame back to the photo. setBitmap and onSizeChanged both run layoutBitmap,
 * which refits the photo, resets the frame and notifies listeners. A gesture picks its target once
 * in edgeAt on touch down, and every move then goes through drag, which clamps the frame to
 * bitmapRect.
 */
package com.elvalia.croppylib.cropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import aspectratio.AspectRatio
import com.elvalia.croppylib.util.model.CroppedBitmapData
import com.elvalia.croppylib.util.model.Edge
import kotlin.math.abs
import kotlin.math.min

/**
 * Shows a photo fitted to the view with a crop frame over it. The frame keeps the chosen
 * [AspectRatio] and stays on the photo; dragging inside moves it, dragging a side of a free frame
 * resizes it. [getCroppedData] cuts the framed part out of the original photo.
 */
class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var aspectRatio = AspectRatio.ASPECT_FREE
    private val bitmapMatrix = Matrix()
    private val bitmapRect = RectF()
    private val cropRect = RectF()
    /**
     * Ensures onInitialized fires only on the first layout that has both a photo and a size.
     */
    private var initialized = false
    private var onInitialized: (() -> Unit)? = null
    private var onCropRectChanged: (() -> Unit)? = null

    /**
     * Null means the current gesture is ignored, and Edge.NONE means the whole frame moves.
     */
    private var draggedEdge: Edge? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The grab distance of 24dp. drag also doubles it to get the minimum side length of the frame.
     */
    private val touchSlop = 24 * resources.displayMetrics.density

    /**
     * An alpha of 150 out of 255 darkens the photo outside the frame.
     */
    private val dimPaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * Setting null keeps the old cropRect, but onDraw then draws nothing.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        layoutBitmap()
    }

    /**
     * Replaces any frame the user adjusted with a centred one.
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        this.aspectRatio = aspectRatio
        resetCropRect()
        onCropRectChanged?.invoke()
        invalidate()
    }

    /**
     * Must be set before the first layout, or the single callback is missed.
     */
    fun setOnInitialized(listener: () -> Unit) {
        onInitialized = listener
    }

    fun setObserveCropRectOnOriginalBitmapChanged(listener: () -> Unit) {
        onCropRectChanged = listener
    }

    /** The crop frame in the pixels of the original photo. */
    fun getCropSizeOriginal(): RectF {
        // The matrix only scales and translates, so it inverts as long as the scale is not zero.
        // For example, with a scale of 0.5 and an x offset of 20, a view x of 120 maps back to
        // (120-20)/0.5 = 200 photo pixels.
        val inverse = Matrix()
        bitmapMatrix.invert(inverse)
        return RectF(cropRect).also { inverse.mapRect(it) }
    }

    fun getCroppedData(): CroppedBitmapData {
        val source = bitmap ?: return CroppedBitmapData(null)
        val rect = getCropSizeOriginal()
        // Rounding can put the frame slightly outside the photo. The clamps keep left and top
        // inside it and keep width and height at least 1 and within the remaining pixels.
        val left = rect.left.toInt().coerceIn(0, source.width - 1)
        val top = rect.top.toInt().coerceIn(0, source.height - 1)
        val width = rect.width().toInt().coerceIn(1, source.width - left)
        val height = rect.height().toInt().coerceIn(1, source.height - top)
        return CroppedBitmapData(Bitmap.createBitmap(source, left, top, width, height))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBitmap()
    }

    private fun layoutBitmap() {
        val source = bitmap
        // Without a photo or a measured size, there is nothing to fit yet.
        if (source == null || width == 0 || height == 0) {
            invalidate()
            return
        }
        // Fits the whole photo and centres it. For example, a 1000×500 photo in a 400×400 view
        // gets scale min(0.4, 0.8) = 0.4, is drawn at 400×200, and is offset by (400-200)/2 = 100
        // vertically.
        val scale = min(width / source.width.toFloat(), height / source.height.toFloat())
        bitmapMatrix.setScale(scale, scale)
        bitmapMatrix.postTranslate((width - source.width * scale) / 2f, (height - source.height * scale) / 2f)
        bitmapRect.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
        bitmapMatrix.mapRect(bitmapRect)
        resetCropRect()
        invalidate()
        // The first layout fires onInitialized, and later layouts report a frame change.
        if (!initialized) {
            initialized = true
            onInitialized?.invoke()
        } else {
            onCropRectChanged?.invoke()
        }
    }

    /** The largest frame of the aspect ratio that fits the photo, centred on it. */
    private fun resetCropRect() {
        // bitmapRect is empty until layoutBitmap has run with a photo.
        if (bitmapRect.isEmpty) return
        if (aspectRatio == AspectRatio.ASPECT_FREE) {
            cropRect.set(bitmapRect)
            return
        }
        // For example, a ratio of 0.5 on a 400×200 bitmapRect gives a height of 800, which is too
        // tall. The frame becomes 100×200 and is offset 150 to the right to centre it.
        val ratio = aspectRatio.widthRatio / aspectRatio.heightRatio
        var frameWidth = bitmapRect.width()
        var frameHeight = frameWidth / ratio
        if (frameHeight > bitmapRect.height()) {
            frameHeight = bitmapRect.height()
            frameWidth = frameHeight * ratio
        }
        cropRect.set(0f, 0f, frameWidth, frameHeight)
        cropRect.offset(bitmapRect.centerX() - frameWidth / 2f, bitmapRect.centerY() - frameHeight / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.drawBitmap(source, bitmapMatrix, null)
        // These four bands cover bitmapRect outside the frame. The side bands span only the
        // frame's height, so the corners are not dimmed twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, cropRect.top, dimPaint)
        canvas.drawRect(bitmapRect.left, cropRect.bottom, bitmapRect.right, bitmapRect.bottom, dimPaint)
        canvas.drawRect(bitmapRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect.right, cropRect.top, bitmapRect.right, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches pass on while no photo is shown.
        if (bitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggedEdge = edgeAt(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // A down outside the frame returns false, so the rest of that gesture does not
                // reach this view.
                return draggedEdge != null
            }
            MotionEvent.ACTION_MOVE -> {
                val edge = draggedEdge ?: return false
                drag(edge, event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
                // The listener is told on every move, not just when the finger lifts.
                onCropRectChanged?.invoke()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggedEdge = null
        }
        return true
    }

    /** A side of a free frame near the touch, [Edge.NONE] inside the frame, null outside. */
    private fun edgeAt(x: Float, y: Float): Edge? {
        // Only free frames can be resized. Frames with a fixed ratio can only be moved, which
        // keeps their aspect.
        if (aspectRatio == AspectRatio.ASPECT_FREE) {
            when {
                // Sides are tested before the inside check, so a touch within the grab distance
                // resizes. If both sides are near, left is checked before right and top before
                // bottom.
                abs(x - cropRect.left) < touchSlop && y in (cropRect.top - touchSlop)..(cropRect.bottom + touchSlop) -> return Edge.LEFT
                abs(x - cropRect.right) < touchSlop && y in (cropRect.top - touchSlop)..(cropRect.bottom + touchSlop) -> return Edge.RIGHT
                abs(y - cropRect.top) < touchSlop && x in (cropRect.left - touchSlop)..(cropRect.right + touchSlop) -> return Edge.TOP
                abs(y - cropRect.bottom) < touchSlop && x in (cropRect.left - touchSlop)..(cropRect.right + touchSlop) -> return Edge.BOTTOM
            }
        }
        return if (cropRect.contains(x, y)) Edge.NONE else null
    }

    private fun drag(edge: Edge, dx: Float, dy: Float) {
        // With 24dp of grab distance, a side can come no closer than 48dp to the opposite side.
        val minSize = touchSlop * 2
        when (edge) {
            Edge.NONE -> {
                // Clamps each move so the frame stays inside the photo. For example, with
                // cropRect.left at 50 and bitmapRect.left at 0, dx cannot go below -50.
                val moveX = dx.coerceIn(bitmapRect.left - cropRect.left, bitmapRect.right - cropRect.right)
                val moveY = dy.coerceIn(bitmapRect.top - cropRect.top, bitmapRect.bottom - cropRect.bottom)
                cropRect.offset(moveX, moveY)
            }
            // Each side is clamped between the photo's bound and the opposite side minus minSize.
            Edge.LEFT -> cropRect.left = (cropRect.left + dx).coerceIn(bitmapRect.left, cropRect.right - minSize)
            Edge.RIGHT -> cropRect.right = (cropRect.right + dx).coerceIn(cropRect.left + minSize, bitmapRect.right)
            Edge.TOP -> cropRect.top = (cropRect.top + dy).coerceIn(bitmapRect.top, cropRect.bottom - minSize)
            Edge.BOTTOM -> cropRect.bottom = (cropRect.bottom + dy).coerceIn(cropRect.top + minSize, bitmapRect.bottom)
        }
    }
}
