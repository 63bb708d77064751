/*
 * Draws a fitting result bitmap, or the original when no result is set, scaled to fit and centred
 * in the view. An optional report icon sits at the image's bottom-left and an optional compare
 * icon at its bottom-right. The draw methods record each icon's rectangle, and onTouchEvent
 * hit-tests those rectangles, so touches match the icons as they were last drawn. Pressing the
 * compare icon saves enableReport, dims and hides the report icon, and turns on showOrigin; the
 * matching up or cancel event restores that state. Lifting a finger on the report icon, when no
 * compare hold is active, calls onReportIconClick.
 */
package com.elrino.beauty_full.common.fitting.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.core.AppTheme
import dimens.DimenRes
import kotlin.math.min

class FittingView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val bitmapBounds: RectF = RectF()

    private var bitmapOrigin: Bitmap? = null

    private var bitmapResult: Bitmap? = null

    private var showOrigin: Boolean = false

    private var enableReport: Boolean = false

    private var enableCompare: Boolean = false

    private var reportIconAlphaReduce: Boolean = false

    private var iconInset = 0F

    var onReportIconClick: (() -> Unit)? = null

    private var touchingReport: Boolean = false

    /**
     * Holds the value of enableReport saved at a compare press, written back at release, because
     * the report icon is hidden while the original shows.
     */
    private var reportEnabledBeforeCompare: Boolean = false

    /**
     * Written while drawing and read by touch handling, in view-local coordinates that match
     * MotionEvent x and y.
     */
    private var reportIconBounds = RectF()
    private var compareIconBounds = RectF()

    private var reportIconSize = 0F
    private var compareIconSize = 0F

    private var reportIconDrawable: Drawable? = null
    private var compareIconDrawable: Drawable? = null

    init {
        reportIconSize =
            context.resources.getDimensionPixelSize(DimenRes.REPORT_ICON_SIZE).toFloat()
        compareIconSize =
            context.resources.getDimensionPixelSize(DimenRes.COMPARE_ICON_SIZE).toFloat()
        reportIconDrawable = ContextCompat.getDrawable(context, AppTheme.IC_REPORT)
        compareIconDrawable = ContextCompat.getDrawable(context, AppTheme.IC_COMPARE)
    }

    private fun calcScale(width: Int, height: Int): Float {
        // Uniform fit-inside scale: taking the smaller ratio keeps the whole bitmap visible.
        // Example: a 1080x1920 view and a 540x540 bitmap give min(2.0, 3.56) = 2.0, so the image
        // is drawn at 1080x1080.
        return min(
            this.width.toFloat() / width, this.height.toFloat() / height
        )
    }

    private fun drawCompareIcon(
        canvas: Canvas, left: Float, top: Float, width: Int, height: Int
    ) {
        val icon = compareIconDrawable ?: return
        val size = compareIconSize
        val iconLeft = left + width - size - iconInset
        val iconTop = top + height - size - iconInset
        // The indexed assignment maps to RectF.set(left, top, right, bottom). The icon sits
        // iconInset in from the image's right and bottom edges.
        compareIconBounds[iconLeft, iconTop, iconLeft + size] = iconTop + size

        icon.setBounds(
            iconLeft.toInt(), iconTop.toInt(), (iconLeft + size).toInt(), (iconTop + size).toInt()
        )
        icon.draw(canvas)
    }

    private fun drawResultImage(canvas: Canvas) {
        // Falls back to the original bitmap, and draws nothing when neither bitmap is set.
        val bitmap = bitmapResult ?: bitmapOrigin ?: return
        val scale = calcScale(bitmap.width, bitmap.height)
        val scaledWidth = bitmap.width * scale
        val scaledHeight = bitmap.height * scale
        // Centres the scaled image. For the 1080x1080 example in a 1080x1920 view, left is 0 and
        // top is (1920 - 1080) / 2 = 420.
        val left = (width - scaledWidth) / 2.0f
        val top = (height - scaledHeight) / 2.0f
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + scaledWidth, top + scaledHeight), null)
        if (enableReport) drawReportIcon(
            canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt()
        )
        if (enableCompare) drawCompareIcon(
            canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt()
        )
    }

    private fun drawOriginImage(canvas: Canvas) {
        val bitmap = bitmapOrigin ?: return
        val scale = calcScale(bitmap.width, bitmap.height)
        val scaledWidth = bitmap.width * scale
        val scaledHeight = bitmap.height * scale
        val left = (width - scaledWidth) / 2.0f
        val top = (height - scaledHeight) / 2.0f
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + scaledWidth, top + scaledHeight), null)

        if (enableCompare) drawCompareIcon(
            canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt()
        )
        if (enableReport) drawReportIcon(canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt())
    }

    private fun drawReportIcon(
        canvas: Canvas,
        left: Float,
        top: Float,
        width: Int,
        height: Int,
    ) {
        val icon = reportIconDrawable ?: return
        val size = reportIconSize

        val iconLeft = left
        // Placed flush with the image's left and bottom edges, with no inset.
        val iconTop = top + height - size

        reportIconBounds.set(iconLeft, iconTop, iconLeft + size, iconTop + size)

        icon.setBounds(
            iconLeft.toInt(),
            iconTop.toInt(),
            (iconLeft + size).toInt(),
            (iconTop + size).toInt()
        )
        icon.draw(canvas)
    }

    private fun handleIconTouchUp(event: MotionEvent) {
        // Releasing after holding the compare icon restores the result view
        if (touchingReport) {
            touchingReport = false
            setShowOrigin(false)
            // When reportIconAlphaReduce is set, the icon keeps the 0.4 alpha applied at press
            // time.
            if (!reportIconAlphaReduce) setIconReportAlpha(1f)
            enableReport = reportEnabledBeforeCompare
            return
        }

        // The report click depends only on where the finger lifts; the down position is not
        // checked.
        if (enableReport && reportIconBounds.contains(
                event.x, event.y
            )
        ) { onReportIconClick?.invoke() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showOrigin) drawOriginImage(canvas)
        else drawResultImage(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val bitmap = bitmapOrigin ?: return
        bitmapBounds.left = width / 2.0f - bitmap.width / 2.0f
        bitmapBounds.top = height / 2.0f - bitmap.height / 2.0f
        bitmapBounds.right = width / 2.0f + bitmap.width / 2.0f
        bitmapBounds.bottom = height / 2.0f + bitmap.height / 2.0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val bitmap = bitmapOrigin ?: return
        // Once an original is set, the view asks to be exactly the bitmap's pixel size, ignoring
        // the limits in the measure spec.
        setMeasuredDimension(bitmap.width, bitmap.height)
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // ACTION_MASK strips the pointer index bits, so multi-touch action codes compare
        // correctly.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                handleIconTouchUp(event)
                performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture needs cleanup only during a compare hold, so that the view
                // does not stay on the original image.
                if (touchingReport) handleIconTouchUp(event)
            }

            MotionEvent.ACTION_DOWN -> {
                // Holding the compare icon shows the original image
                if (enableCompare && compareIconBounds.contains(event.x, event.y)) {
                    touchingReport = true
                    setIconReportAlpha()
                    // Saved before clearing, so that release can bring back whatever report
                    // setting was in force.
                    reportEnabledBeforeCompare = enableReport
                    enableReport = false
                    setShowOrigin(true)
                }
            }
        }
        // Consuming every event, including DOWN, keeps the later UP and CANCEL events coming to
        // this view.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setBitmapOrigin(bmOrigin: Bitmap) {
        bitmapOrigin = bmOrigin
        // Calls requestLayout because the measured size follows the original bitmap.
        requestLayout()
        invalidate()
    }

    fun setBitmapResult(bmResult: Bitmap) {
        bitmapResult = bmResult
        requestLayout()
        invalidate()
    }

    fun setEnableCompare(enable: Boolean) {
        enableCompare = enable
        invalidate()
    }

    fun setEnableReport(enable: Boolean) {
        enableReport = enable
        invalidate()
    }

    fun setIconReportAlpha(alpha: Float = 0.4F) {
        // Maps 0..1 to 0..255, truncating: the 0.4 default gives 102, and 1 gives 255.
        reportIconDrawable?.alpha = (alpha * 255).toInt()
        invalidate()
    }

    fun setReportIconAlphaReduce(reduce: Boolean) {
        // No redraw here, because the flag is read only when a compare hold ends.
        reportIconAlphaReduce = reduce
    }

    fun setShowOrigin(show: Boolean) {
        showOrigin = show
        invalidate()
    }
}
