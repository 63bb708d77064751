package com.elrino.beauty_full.common.expand.internal.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import app.common.RatioSizes
import app.core.AppTheme
import app.crop.copy
import app.crop.getTranslateX
import app.crop.getTranslateY
import dimens.DimenRes

/**
 * A custom view for expanding images with scaling and report features.
 */
class ExpandView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /** Original image bitmap from user. */
    private var originBitmap: Bitmap? = null
    /** Resized bitmap for display. */
    private var fittedBitmap: Bitmap? = null
    /** Result image after processing. */
    private var resultBitmap: Bitmap? = null
    /** Whether to show the result image. */
    private var showResult = false
    /** Whether to show the original image. */
    private var showOrigin = false
    /** Whether the origin area is pressed. */
    private var originPressed = false
    /** Callback for report icon click. */
    var onReportIconClick: (() -> Unit)? = null
    /** Cache for transformation matrices by ratio. */
    private var matrixCache = HashMap<String, Matrix>()
    /** Tracks if report was shown per ratio. */
    private var reportShown = HashMap<String, Boolean?>()
    /** Transformation matrix for image. */
    private var matrix = Matrix()
    /** Flag to indicate if layout is needed. */
    private var needsLayout = true

    /**
     * These load on first access from onDraw, not at construction.
     */
    private val bmBackground: Bitmap? by lazy { loadBackground(context) }
    private val reportBitmap: Bitmap? by lazy { loadReport(context) }
    private val compareBitmap: Bitmap? by lazy { loadCompare(context) }
    private val overlayReportPaint: Paint by lazy { createOverlayPaint() }

    private var scaleDetector: ScaleGestureDetector? = ScaleGestureDetector(context, ScaleListener())
    private val reportSize = resources.getDimensionPixelOffset(DimenRes.REPORT_ICON_SIZE)
    private val compareSize = resources.getDimensionPixelOffset(DimenRes.COMPARE_ICON_SIZE)

    // UI
    private var reportRect = RectF()
    private var compareRect = RectF()
    private val backgroundRect = RectF()
    private val imageRect = RectF()
    private val frameRect = RectF()

    // Ratio size setup
    private var ratioSize: Size = RatioSizes.square

    // Custom scale limit
    private var minScale = 0.5f
    private var maxScale = 2f

    init {
        RatioSizes.initRatioSizes()
    }

    /**
     * Set the scale limits used after fitting the bitmap.
     */
    private fun resetScaleLimits() { maxScale = 1f; minScale = 0.3f }

    /**
     * Place bitmap in frame.
     */
    private fun fitBitmapToFrame(frame: RectF) {
        if (originBitmap == null) return
        fittedBitmap = fitToFrame(originBitmap!!, frame.width(), frame.height())
        // setTranslate replaces the whole matrix, so any pinch scale is reset to 1 on each forced
        // layout.
        matrix.setTranslate(
            frame.left + frame.width() / 2f - fittedBitmap!!.width / 2f,
            frame.top + frame.height() / 2f - fittedBitmap!!.height / 2f
        )
        // At scale 1 the fitted bitmap fills the frame, so maxScale 1 keeps it from growing beyond
        // the fit.
        resetScaleLimits()
    }

    /**
     * Load bitmap from drawable resource.
     */
    private fun getBitmapFromRes(context: Context, resId: Int): Bitmap? {
        return try {
            // Blocks until loaded. Any exception falls back to converting the drawable directly.
            Glide.with(context).asBitmap().load(resId).submit().get()
        } catch (e: Exception) {
            AppCompatResources.getDrawable(context, resId)?.toBitmap()
        }
    }

    /**
     * Create paint for overlay.
     */
    private fun createOverlayPaint(): Paint = Paint().apply {
        color = Color.BLACK
        // Alpha is set after color, because setting color also sets alpha to 255. 80/255 is about
        // 31% black.
        alpha = 80
    }

    /**
     * Resize bitmap to fit view.
     */
    private fun fitToFrame(src: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        // A frame with no size yet returns the source unscaled.
        if (maxHeight <= 0 || maxWidth <= 0) return src
        val bitmapRatio = src.width / src.height.toFloat()
        val widthNew: Float
        val heightNew: Float
        // Example: frame 300x300 and bitmap 600x400 (ratio 1.5). Since 1 > 1.5 is false, the
        // result is 300 wide and 200 high.
        if (maxWidth / maxHeight > bitmapRatio) {
            heightNew = maxHeight
            widthNew = heightNew * bitmapRatio
        } else {
            widthNew = maxWidth
            heightNew = widthNew / bitmapRatio
        }
        // Sizes are truncated. A side that truncates to 0 makes createScaledBitmap throw.
        return Bitmap.createScaledBitmap(src, widthNew.toInt(), heightNew.toInt(), true)
    }

    /**
     * Mark report shown for current ratio and redraw.
     */
    private fun markReportShown() { reportShown[getRatioKey()] = true; invalidate() }

    /**
     * Update rect parameters for report and compare.
     */
    private fun updateRects() {
        reportRect.left = imageRect.left
        reportRect.top = imageRect.bottom - reportSize
        reportRect.right = imageRect.left + reportSize
        reportRect.bottom = imageRect.bottom

        compareRect.left = imageRect.right - compareSize
        compareRect.top = imageRect.bottom - compareSize
        compareRect.right = imageRect.right
        compareRect.bottom = imageRect.bottom
    }

    /**
     * Get key for current ratio size.
     */
    fun getRatioKey(): String = when (ratioSize) {
        RatioSizes.square -> "SIZE_1_1"
        RatioSizes.ratio2x3 -> "SIZE_2_3"
        RatioSizes.ratio3x1 -> "SIZE_3_1"
        RatioSizes.ratio3x2 -> "SIZE_3_2"
        RatioSizes.ratio3x4 -> "SIZE_3_4"
        RatioSizes.ratio4x3 -> "SIZE_4_3"
        RatioSizes.ratio4x5 -> "SIZE_4_5"
        RatioSizes.ratio5x4 -> "SIZE_5_4"
        RatioSizes.ratio9x16 -> "SIZE_9_16"
        RatioSizes.ratio16x9 -> "SIZE_16_9"
        RatioSizes.small -> "SIZE_1_1_CATEGORTY"
        else -> ""
    }

    /**
     * Get left scale factor from transformation matrix.
     */
    fun getLeftScale(): Float = fittedBitmap?.let {
        // Gap between the frame's left edge and the image's left edge, as a fraction of the
        // image's displayed width. Example: frame left 100, translateX 150, width 400 at scale 0.5
        // gives 200 shown, so 50 / 200 = 0.25. abs() also reports a negative gap as positive.
        kotlin.math.abs((matrix.getTranslateX() - imageRect.left) / (it.width * getMatrixScale(
            matrix
        )))
    } ?: 0f

    /**
     * Get right scale factor from transformation matrix.
     */
    fun getRightScale(): Float = fittedBitmap?.let {
        kotlin.math.abs(
            (imageRect.right - matrix.getTranslateX() - it.width * getMatrixScale(matrix)) / (it.width * getMatrixScale(
                matrix
            ))
        )
    } ?: 0f

    /**
     * Get bottom scale factor from transformation matrix.
     */
    fun getBottomScale(): Float = fittedBitmap?.let {
        kotlin.math.abs(
            (imageRect.bottom - matrix.getTranslateY() - it.height * getMatrixScale(matrix)) / (it.height * getMatrixScale(
                matrix
            ))
        )
    } ?: 0f

    /**
     * Get top scale factor from transformation matrix.
     */
    fun getTopScale(): Float = fittedBitmap?.let {
        kotlin.math.abs((matrix.getTranslateY() - imageRect.top) / (it.height * getMatrixScale(matrix)))
    } ?: 0f

    /**
     * Clear report shown status for current ratio.
     */
    fun clearReportShown() { reportShown[getRatioKey()] = null }

    /**
     * Get current scale factor of transformation matrix.
     */
    private fun getMatrixScale(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        // Only the X scale is read. Every postScale here scales x and y equally.
        return values[Matrix.MSCALE_X]
    }

    /**
     * Apply scale to view.
     */
    private fun scaleView(scaleFactor: Float) {
        val scale = scaleFactor - 1
        val currentScale = getMatrixScale(matrix)
        // Zoom-in stops once current + (factor - 1) reaches maxScale. Example: factor 1.1 at scale
        // 0.95 gives 1.05 >= 1, so the step is dropped.
        val isZoomingIn = scale > 0 && currentScale + scale >= maxScale
        // Zoom-out is blocked only once the scale is already at or below minScale, so one step can
        // still go under it.
        val isZoomingOut = scale < 0 && currentScale <= minScale
        val finalScaleFactor = if (isZoomingIn || isZoomingOut) 1f else scaleFactor

        // Apply the final scale factor
        matrix.postScale(finalScaleFactor, finalScaleFactor, imageRect.left + imageRect.width()/2f, imageRect.top+imageRect.height()/2f)
    }

    /**
     * Load the background bitmap.
     */
    private fun loadBackground(context: Context): Bitmap? = getBitmapFromRes(context, AppTheme.bgExpand)

    /**
     * Load the report icon bitmap.
     */
    private fun loadReport(context: Context): Bitmap? = getBitmapFromRes(context, AppTheme.icReport)
    /**
     * Load the compare icon bitmap.
     */
    private fun loadCompare(context: Context): Bitmap? = getBitmapFromRes(context, AppTheme.icCompare)

    /**
     * Set the ratio size for expansion.
     */
    fun setRatio(ratioId: String, showResult: Boolean) {
        this.showResult = showResult
        ratioSize = RatioSizes.getSize(ratioId)
        needsLayout = true
        requestLayout()
    }

    /**
     * Set the original bitmap.
     */
    fun setOriginBitmap(bmOrigin: Bitmap) {
        this.originBitmap = bmOrigin
        needsLayout = true
        requestLayout()
        invalidate()
    }

    /**
     * Set the result bitmap.
     */
    fun setResultBitmap(bmResult: Bitmap) {
        // The matrix is cached only once per ratio key, so later results for the same ratio keep
        // the earlier position. The empty key for an unknown ratio is never cached.
        if (getRatioKey().isNotEmpty() && matrixCache[getRatioKey()] == null) {
            matrixCache[getRatioKey()] = matrix.copy()
        }
        showResult = true
        this.resultBitmap = bmResult
        invalidate()
    }

    /**
     * Set whether to show original image.
     */
    fun setShowOrigin(showOrigin: Boolean) {
        this.showOrigin = showOrigin
        invalidate()
    }

    /**
     * Draw the view, including background, image, and overlays.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The result branch returns early, so the report and compare icons are drawn only over a
        // result.
        if (showResult && resultBitmap != null && !showOrigin) {
            canvas.drawBitmap(resultBitmap!!, null, imageRect, null)
            reportBitmap?.let {
                canvas.drawBitmap(it, null, reportRect, null)
                if (reportShown[getRatioKey()] == true) canvas.drawRect(reportRect, overlayReportPaint)
            }
            compareBitmap?.let { canvas.drawBitmap(it, null, compareRect, null) }
            return
        }
        // The compare view draws with the matrix saved when the first result for this ratio
        // arrived. Pinches made after that do not move it. Without a cached entry, the live matrix
        // is used.
        val tempMatrix = if (showOrigin && matrixCache[getRatioKey()] != null) matrixCache[getRatioKey()]!! else matrix
        bmBackground?.let {
            canvas.save()
            canvas.clipRect(imageRect)
            canvas.drawBitmap(it, null, backgroundRect, null)
            canvas.restore()
        }
        fittedBitmap?.let { canvas.drawBitmap(it, tempMatrix, null) }
    }

    /**
     * Layout the view elements.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Later layout passes skip this block, so ordinary re-layouts keep the user's scale and
        // position. Only setRatio and setOriginBitmap force a refit.
        if (!needsLayout) return
        needsLayout = false
        // The background always uses the square size and is clipped to imageRect when drawn.
        backgroundRect.left = width / 2f - RatioSizes.square.width / 2f
        backgroundRect.top = height / 2f - RatioSizes.square.height / 2f
        backgroundRect.right = width / 2f + RatioSizes.square.width / 2f
        backgroundRect.bottom = height / 2f + RatioSizes.square.height / 2f
        imageRect.left = width / 2f - ratioSize.width / 2f
        imageRect.top = height / 2f - ratioSize.height / 2f
        imageRect.right = width / 2f + ratioSize.width / 2f
        imageRect.bottom = height / 2f + ratioSize.height / 2f
        // The icon rects derive from imageRect, so they must be updated after it.
        updateRects()
        fitBitmapToFrame(imageRect)
    }

    /**
     * Handle touch events for scaling and clicks.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // The scale detector sees every event, including the DOWN that presses compare.
        scaleDetector?.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (compareRect.contains(event.x, event.y)) {
                    originPressed = true
                    setShowOrigin(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release that ends a compare press is consumed here, so it never counts as a
                // report tap.
                if (originPressed) {
                    originPressed = false
                    setShowOrigin(false)
                    return true
                }
                // reportShown has three states. null means clickable, true means shown with the
                // overlay drawn, and clearReportShown sets null again. Only the null state fires
                // the callback.
                if (showResult && resultBitmap != null && containsPoint(reportRect, event.x, event.y) && reportShown[getRatioKey()] == null) {
                    onReportIconClick?.invoke()
                    markReportShown()
                }
            }
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true
    }

    /**
     * Check if point is inside rect, extended by its size to the right and to the top.
     */
    private fun containsPoint(rect: RectF, x: Float, y: Float): Boolean =
        x >= rect.left && x <= rect.right + rect.width() && y >= rect.top - rect.height() && y <= rect.bottom

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Inner class for ScaleGestureDetector.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleView(detector.scaleFactor)
            invalidate()
            return true
        }
    }
}
