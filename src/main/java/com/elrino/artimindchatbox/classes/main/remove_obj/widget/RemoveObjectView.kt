/*
 * Shows an image with detected objects over it and lets the user pick objects by tapping. onDraw
 * draws one of two things: the original bitmap alone, or the removal result (or the original if
 * there is none) with each object's bounds outlined and the selected objects' paths filled as one
 * translucent mask. Taps and setObjectSelected both flip the selected flag on the shared ShapeItem
 * list, and the next redraw shows the change. getPreviewBitmap sets the previewing flag for one
 * off-screen draw, which leaves out the outlines and the mask.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.editor.item.ShapeItem

class RemoveObjectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {
    private var bitmapOrigin: Bitmap? = null

    private var bitmapRemoved: Bitmap? = null

    /**
     * The list holds references, so toggling selected here changes the same ShapeItem objects the
     * caller passed to setListObjDetected.
     */
    private val listObjDetected = ArrayList<ShapeItem>()
    private val imageRect = RectF()
    private val maskPath = Path()
    private val outlinePaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#B685DC")
            style = Paint.Style.STROKE
            strokeWidth = 2f
            isDither = true
        }

    private val fillPaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#F94343")
            style = Paint.Style.FILL
            // 70% opacity mask
            alpha = (255 * 0.7).toInt()
        }

    /**
     * Called only from taps, with the item's new state; setObjectSelected changes the state
     * without calling it.
     */
    var onObjectDetectedClick: ((objectId: String, selected: Boolean) -> Unit)? = null
    private var previewing = false
    private var showOrigin = false

    private fun startPreview() {
        previewing = true
        invalidate()
    }

    private fun drawEditor(canvas: Canvas) {
        drawResultBitmap(canvas)
        if (!previewing) {
            // The path is rebuilt on every draw. It is reset first so paths from earlier frames do
            // not pile up, then every selected item's path is added and filled in one drawPath
            // call.
            maskPath.reset()
            listObjDetected.forEach { item ->
                drawObjectRect(canvas, item)
                addSelectedPath(item)
            }
            maskPath.close()
            canvas.drawPath(maskPath, fillPaint)
        }
    }

    private fun drawResultBitmap(canvas: Canvas) {
        // The removal result is drawn whenever it is set, and nothing is drawn when neither bitmap
        // is set. Both are drawn unscaled at the view's top-left corner.
        if (bitmapRemoved != null) {
            canvas.drawBitmap(bitmapRemoved ?: return, 0f, 0f, null)
        } else {
            canvas.drawBitmap(bitmapOrigin ?: return, 0f, 0f, null)
        }
    }

    private fun drawOriginBitmap(canvas: Canvas) {
        canvas.drawBitmap(bitmapOrigin ?: return, 0f, 0f, null)
    }

    private fun drawObjectRect(
        canvas: Canvas,
        item: ShapeItem,
    ) {
        canvas.drawRect(item.bounds, outlinePaint)
    }

    private fun endPreview() {
        previewing = false
        invalidate()
    }

    private fun addSelectedPath(item: ShapeItem) {
        if (item.selected) {
            maskPath.addPath(item.path)
        }
    }

    /**
     * Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height. draw runs
     * onDraw synchronously while previewing is true, so the image has no outlines or mask (and
     * shows the original if showOrigin is set). endPreview then brings them back on screen.
     */
    fun getPreviewBitmap(): Bitmap {
        startPreview()
        val bitmap =
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888,
            )
        val canvas =
            Canvas(
                bitmap,
            )
        draw(canvas)
        endPreview()
        return bitmap
    }

    fun setObjectSelected(
        objectId: String,
        selected: Boolean,
    ) {
        // Only the first item with a matching id changes. No redraw happens when the id is unknown
        // or the item already has the requested state.
        val item = listObjDetected.firstOrNull { objectId == it.id }
        if (item != null && item.selected != selected) {
            item.selected = selected
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showOrigin) {
            drawOriginBitmap(canvas)
        } else {
            drawEditor(canvas)
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val bitmap = bitmapOrigin
        if (bitmap != null) {
            // Centers the bitmap in the view. For example, a 1080x1920 view with a 1000x1000
            // bitmap gives left 40, top 460, right 1040, bottom 1460.
            imageRect.apply {
                this.left =
                    width / 2f -
                    bitmap.width / 2f
                this.top =
                    height / 2f -
                    bitmap.height / 2f
                this.right =
                    width / 2f +
                    bitmap.width / 2f
                this.bottom =
                    height / 2f +
                    bitmap.height / 2f
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Once an original is set, the measured size is the bitmap's pixel size, whatever the
        // specs ask for.
        bitmapOrigin?.let {
            setMeasuredDimension(it.width, it.height)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the gesture coming, so the ACTION_UP arrives.
        // Selection reacts only on release. Touch x/y are compared directly with the item bounds,
        // matching bitmaps drawn unscaled at 0,0.
        if (event.action and
            MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP
        ) {
            // Only the first object under the touch point is toggled
            for (item in listObjDetected) {
                if (item.bounds.contains(event.x, event.y)) {
                    item.selected = !item.selected
                    onObjectDetectedClick?.invoke(item.id, item.selected)
                    invalidate()
                    break
                }
            }
            // Runs on every release, whether or not an object was hit.
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setBitmapOrigin(bmOrigin: Bitmap) {
        bitmapOrigin = bmOrigin
        // requestLayout makes onMeasure resize the view to the new bitmap before the redraw.
        requestLayout()
        invalidate()
    }

    fun setBitmapRemoved(bmRemoved: Bitmap) {
        bitmapRemoved = bmRemoved
        requestLayout()
        invalidate()
    }

    fun setListObjDetected(items: ArrayList<ShapeItem>) {
        listObjDetected.clear()
        listObjDetected.addAll(items)
        invalidate()
    }

    fun setShowOrigin(showOrigin: Boolean) {
        this.showOrigin = showOrigin
        invalidate()
    }
}
