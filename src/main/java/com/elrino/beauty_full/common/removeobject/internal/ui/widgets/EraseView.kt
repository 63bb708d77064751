/*
 * The screen feeds the view in order: setBitmapOrigin with the photo, setListObjDetected with
 * shapes in the bitmap's pixel coordinates, then setBitmapRemoved with each result. updateLayout
 * turns the bitmap and view sizes into fitMatrix, which both drawing and hit testing apply to the
 * shapes, and into the rectangles of the photo and both icons. Touches act on release through
 * onTap, which tries the report icon first, then the topmost object; selection lives in
 * selectedIds and goes back to the screen through the click listener.
 */
package com.elrino.beauty_full.common.removeobject.internal.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.core.AppTheme
import app.ui.shape.PolygonShape

/**
 * The remove-object canvas: the photo fitted and centred, the detected objects outlined (the
 * selected ones filled), tapping an object toggles it. After a removal the result is shown, with a
 * report icon (bottom left) and a compare icon (bottom right) that shows the original while held.
 */
class EraseView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var originBitmap: Bitmap? = null
    private var removedBitmap: Bitmap? = null
    private var objects: List<PolygonShape> = emptyList()
    private val selectedIds = mutableSetOf<String>()
    /**
     * True only while a press that began on the compare icon lasts.
     */
    private var showOrigin = false
    private var onObjectDetectedClick: ((String, Boolean) -> Unit)? = null
    private var onReportIconClick: (() -> Unit)? = null

    var enableCompare = false
        set(value) { field = value; invalidate() }
    var enableReport = false
        set(value) { field = value; invalidate() }
    /**
     * Below 1 the report icon is still drawn after enableReport turns false; see onDraw.
     */
    var iconReportAlpha = 1f
        set(value) { field = value; invalidate() }

    /** The picture shown now: the last removal's result, else the original. */
    val previewBitmap: Bitmap?
        get() = removedBitmap ?: originBitmap

    private val fitMatrix = Matrix()
    private val imageRect = RectF()
    private val reportRect = RectF()
    private val compareRect = RectF()
    /**
     * 32 dp in pixels, the side of each icon's square.
     */
    private val iconSize = 32f * resources.displayMetrics.density
    private val reportIcon: Bitmap? by lazy { AppCompatResources.getDrawable(context, AppTheme.IC_REPORT)?.toBitmap() }
    private val compareIcon: Bitmap? by lazy { AppCompatResources.getDrawable(context, AppTheme.IC_COMPARE)?.toBitmap() }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(110, 0x62, 0x00, 0xEE) }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setBitmapOrigin(bitmap: Bitmap) {
        originBitmap = bitmap
        // A new photo drops the previous result, so both icons vanish until the next
        // setBitmapRemoved.
        removedBitmap = null
        updateLayout()
    }

    fun setBitmapRemoved(bitmap: Bitmap) {
        // The result is drawn into the rectangle fitted to the original, stretched if its
        // proportions differ.
        removedBitmap = bitmap
        invalidate()
    }

    /** The objects that can be selected; a selection of an object no longer listed is dropped. */
    fun setListObjDetected(list: List<PolygonShape>) {
        // A copy is kept, so later changes to the caller's list do not reach the view.
        objects = list.toList()
        selectedIds.retainAll(objects.map { it.id }.toSet())
        invalidate()
    }

    fun updateSelection(id: String, isSelected: Boolean) {
        if (isSelected) selectedIds.add(id) else selectedIds.remove(id)
        invalidate()
    }

    fun setOnObjectDetectedClick(listener: (String, Boolean) -> Unit) {
        onObjectDetectedClick = listener
    }

    fun setOnReportIconClick(listener: () -> Unit) {
        onReportIconClick = listener
    }

    /** After a report the icon stays, dimmed, and no longer answers. */
    fun hideReportIcon() {
        enableReport = false
        iconReportAlpha = 0.4f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLayout()
    }

    private fun updateLayout() {
        val bitmap = originBitmap ?: return invalidate()
        // Before the first layout the size is zero; onSizeChanged runs this again once it is
        // known.
        if (width == 0 || height == 0) return
        // Fit inside while keeping the ratio: a 2000x1000 photo in a 1000x1000 view scales by 0.5
        // to 1000x500, with dx 0 and dy 250.
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val dx = (width - bitmap.width * scale) / 2f
        val dy = (height - bitmap.height * scale) / 2f
        fitMatrix.setScale(scale, scale)
        fitMatrix.postTranslate(dx, dy)
        imageRect.set(dx, dy, dx + bitmap.width * scale, dy + bitmap.height * scale)
        // Each icon sits a quarter icon in from the image's bottom corner: at 64 px, the report
        // icon spans 16 to 80 px from the bottom-left corner.
        reportRect.set(imageRect.left + iconSize / 4, imageRect.bottom - iconSize * 1.25f, imageRect.left + iconSize * 1.25f, imageRect.bottom - iconSize / 4)
        compareRect.set(imageRect.right - iconSize * 1.25f, imageRect.bottom - iconSize * 1.25f, imageRect.right - iconSize / 4, imageRect.bottom - iconSize / 4)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While the compare icon is held, the original replaces the result and the outlines are
        // left out.
        val shown = if (showOrigin) originBitmap else previewBitmap
        shown?.let { canvas.drawBitmap(it, null, imageRect, null) }
        if (!showOrigin) {
            objects.forEach { shape ->
                val path = Path(shape.path).apply { transform(fitMatrix) }
                if (shape.id in selectedIds) canvas.drawPath(path, selectedPaint)
                canvas.drawPath(path, outlinePaint)
            }
        }
        if (removedBitmap != null) {
            // A dimmed icon stays visible after hideReportIcon; alpha 0.4 draws at 102 of 255.
            if (enableReport || iconReportAlpha < 1f) reportIcon?.let {
                iconPaint.alpha = (iconReportAlpha * 255).toInt()
                canvas.drawBitmap(it, null, reportRect, iconPaint)
            }
            if (enableCompare) compareIcon?.let {
                iconPaint.alpha = 255
                canvas.drawBitmap(it, null, compareRect, iconPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (enableCompare && removedBitmap != null && compareRect.contains(event.x, event.y)) {
                    showOrigin = true
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing after a compare press only restores the result and is not also taken
                // as a tap.
                if (showOrigin) {
                    showOrigin = false
                    invalidate()
                    return true
                }
                // A cancelled gesture selects nothing; a release taps at its own point, wherever
                // the press began.
                if (event.actionMasked == MotionEvent.ACTION_UP) onTap(event.x, event.y)
            }
        }
        return true
    }

    private fun onTap(x: Float, y: Float) {
        // The report icon wins over any object beneath it, but only while enabled, not when
        // dimmed.
        if (enableReport && removedBitmap != null && reportRect.contains(x, y)) {
            onReportIconClick?.invoke()
            performClick()
            return
        }
        // The last listed shape that holds the point wins, the one drawn on top where shapes
        // overlap.
        val hit = objects.lastOrNull { contains(it, x, y) } ?: return
        // The tap flips the state: an unselected object yields (id, true), a selected one (id,
        // false).
        val selected = hit.id !in selectedIds
        updateSelection(hit.id, selected)
        onObjectDetectedClick?.invoke(hit.id, selected)
        performClick()
    }

    /** Whether the view point (x, y) falls inside the object's outline. */
    private fun contains(shape: PolygonShape, x: Float, y: Float): Boolean {
        val path = Path(shape.path).apply { transform(fitMatrix) }
        val bounds = RectF()
        path.computeBounds(bounds, true)
        // The cheap bounds test rejects most taps before a Region is built.
        if (!bounds.contains(x, y)) return false
        val region = Region().apply {
            // The clip is the path's bounds widened by one pixel on the right and bottom so the
            // whole path fits; Region tests whole pixels, so the point is truncated.
            setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt() + 1, bounds.bottom.toInt() + 1))
        }
        return region.contains(x.toInt(), y.toInt())
    }

    /**
     * onTap calls this after each handled tap, so click listeners and accessibility click events
     * fire.
     */
    override fun performClick(): Boolean = super.performClick()
}
