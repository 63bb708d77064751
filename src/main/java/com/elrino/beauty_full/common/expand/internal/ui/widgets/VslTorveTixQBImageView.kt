package com.elrino.beauty_full.common.expand.internal.ui.widgets

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.core.AppTheme
import core.StyleableAttrs
import app.crop.AspectRatios
import app.media.BitmapUtils

/**
 * A custom view for displaying images with a watermark.
 */
class VslTorveTixQBImageView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    companion object {
        /**
         * Companion sizes are computed once, from system density and the screen width at class
         * load.
         */
        private val defaultPadding = 20 * Resources.getSystem().displayMetrics.density

        /** Width of the watermark. */
        private val watermarkWidth = AspectRatios.screenWidth * 0.247f

        /** Height of the watermark. */
        private val watermarkHeight = AspectRatios.screenWidth * 0.247f * 0.36f

        /** Size of the close icon. */
        private val closeSize = AspectRatios.screenWidth * 0.04f

        /**
         * Load and resize close watermark bitmap.
         */
        private fun loadCloseBitmap(context: Context): Bitmap? {
            val bmClose = BitmapUtils.loadBitmap(context,  AppTheme.icCloseWatermark)
            // Resized to 100x100 once, then scaled again into closeBounds when drawn.
            return bmClose?.let { BitmapUtils.resize(it, 100f, 100f) }
        }
    }

    // Attribute set for custom view.
    private val attrs: AttributeSet? = attrs

    // Path used to clip content with rounded corners.
    private val clipPath = Path()

    // Bounds rectangle for the view.
    private var bounds = RectF()

    // Rectangle bounds of the image.
    private var imageRect = RectF()

    private var tmpRect = RectF()

    // Rectangle bounds of the watermark.
    private val watermarkBounds = RectF(0f, 0f, watermarkWidth, watermarkHeight)

    // Rectangle bounds of the close icon.
    private val closeBounds = RectF(0f, 0f, closeSize, closeSize)

    // Output ratio for the view.
    private var outputRatio = "FREE"

    // Bitmap for watermark.
    private var bmWatermark: Bitmap? = BitmapUtils.loadBitmap(context, AppTheme.icWatermark)

    // Lazy-loaded bitmap for close watermark.
    private val bmCloseWatermark: Bitmap? by lazy { loadCloseBitmap(context) }

    // Flag to enable watermark.
    private var enableWatermark = true

    // Corner radius for drawing rounded corners.
    private var cornerRadius = 0f

    // Resource ID of the watermark image.
    private var ratioResId: Int? = null

    // Display mode for the view.
    private var displayMode = 99

    // Resource ID of the origin image.
    private var originWatermarkResId: Int? = null

    // Flag to show/hide close icon.
    private var showCloseIcon = true

    // Callback when the watermark close icon is tapped.
    var onWatermarkClick: () -> Unit = {}

    // Bitmap for the original image.
    private var bmOrigin: Bitmap? = null

    // Copy of the original image scaled to the view at the last layout.
    private var bmScaled: Bitmap? = null

    // Array of corner radii for clipping.
    private lateinit var cornerClip: FloatArray

    init {
        // Initialize ratio sizes for the view.
        AspectRatios.getRatioSizes()
        // Load attributes from XML.
        loadAttributes()
    }

    /**
     * Load attributes from the XML layout.
     */
    private fun loadAttributes() {
        var ta: TypedArray? = null
        try {
            ta = context.obtainStyledAttributes(attrs, StyleableAttrs.imageView)

            // Get corner radius.
            cornerRadius = ta.getDimension(StyleableAttrs.cornerRadius, 0f)
            // Path.addRoundRect takes x and y radii for each of four corners, giving eight equal
            // values.
            cornerClip = FloatArray(8) { cornerRadius } // Set all corners to the same radius.

            // Get watermark visibility.
            enableWatermark = ta.getBoolean(StyleableAttrs.enableWatermark, true)

            // Get watermark resource ID.
            ratioResId = ta.getResourceId(StyleableAttrs.watermarkSrc, AppTheme.icWatermarkDefault)
            // getResourceId with a default never yields null, so this always reloads and replaces
            // the watermark loaded at construction.
            ratioResId?.let {
                bmWatermark = BitmapUtils.loadBitmap(context, it)
            }

            // Get display mode.
            displayMode = ta.getInt(StyleableAttrs.displayMode, 99)

            // Get origin image resource ID.
            originWatermarkResId = ta.getResourceId(StyleableAttrs.originSrc, 0)
            // 0 means the attribute is absent. Turning it into null skips loading.
            if (originWatermarkResId == 0) originWatermarkResId = null
            originWatermarkResId?.let {
                bmOrigin = BitmapUtils.loadBitmap(context, it)
            }
        } finally {
            // Recycled in finally, even if reading an attribute throws.
            ta?.recycle()
        }
    }

    /**
     * Enable or disable the watermark.
     * @param isEnable Whether to show the watermark.
     */
    fun setEnableWatermark(isEnable: Boolean) {
        this.enableWatermark = isEnable
        invalidate()
    }

    /**
     * Draw the view, including bitmap and watermark.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clipPath.reset()
        clipPath.addRoundRect(imageRect, cornerClip, Path.Direction.CW)
        clipPath.close()
        // The clip applies to everything drawn after it, so the watermark and close icon are cut
        // off at the image's rounded edges.
        canvas.clipPath(clipPath)

        // Draw the origin bitmap if available.
        (bmScaled ?: bmOrigin)?.let { bitmap ->
            val left = width / 2f - bitmap.width / 2f
            val top = height / 2f - bitmap.height / 2f
            canvas.drawBitmap(
                bitmap,
                left,
                top,
                null
            )
        }

        if (enableWatermark) {
            // Position the watermark at the bottom center of the image.
            watermarkBounds.offsetTo(
                imageRect.left + imageRect.width() / 2f - watermarkBounds.width() / 2f,
                imageRect.top + imageRect.height() - watermarkBounds.height() - imageRect.height() * 0.048f,
            )
            bmWatermark?.let {
                canvas.drawBitmap(
                    it,
                    null,
                    watermarkBounds,
                    null
                )
            }

            if (showCloseIcon) {
                // Position the close icon at the top right of the watermark.
                closeBounds.offsetTo(
                    watermarkBounds.right - closeBounds.width() / 2f,
                    watermarkBounds.top - closeBounds.width() / 2f
                )
                bmCloseWatermark?.let {
                    canvas.drawBitmap(
                        it,
                        null,
                        closeBounds,
                        null
                    )
                }
            }
        }
    }

    /**
     * Layout the view, resizing and centering the image.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bmOrigin?.let { bm ->
            var resultBitmap = bm
            val cached = bmScaled
            // 66 selects centerCrop; every other displayMode fits inside.
            if (!changed && cached != null) {
                resultBitmap = cached
            } else if (displayMode == 66) {
                resultBitmap = BitmapUtils.centerCrop(
                    bm,
                    width.toFloat(),
                    height.toFloat()
                )
            } else {
                resultBitmap = BitmapUtils.fitInside(bm, width.toFloat(), height.toFloat())
            }
            // The scaled copy is kept apart from bmOrigin, so each later layout scales the bitmap
            // passed in.
            bmScaled = resultBitmap
            imageRect.left = width / 2f - resultBitmap.width / 2f
            imageRect.top = height / 2f - resultBitmap.height / 2f
            imageRect.right = width / 2f + resultBitmap.width / 2f
            imageRect.bottom = height / 2f + resultBitmap.height / 2f
        } ?: run {
            // If no bitmap, use full view bounds.
            imageRect.left = 0f
            imageRect.top = 0f
            imageRect.right = width.toFloat()
            imageRect.bottom = height.toFloat()
        }
    }

    /**
     * Measure the view, applying margins and ratio if needed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (outputRatio != "FREE") {
            // Use ratio to calculate dimensions.
            val ratioSize = AspectRatios.getSizeForRatio(outputRatio)
            // The parent's layout params must be MarginLayoutParams, or the cast throws. The fixed
            // ratio size ignores the measure specs.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            val leftMargin = lp.leftMargin
            val rightMargin = lp.rightMargin
            val topMargin = lp.topMargin
            val bottomMargin = lp.bottomMargin
            setMeasuredDimension(
                ratioSize.width - leftMargin - rightMargin,
                ratioSize.height - topMargin - bottomMargin
            )
        } else {
            // Use requested size.
            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    /**
     * Handle touch events for the watermark.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            // Close taps count only while both watermark bitmaps exist. closeBounds holds the
            // position from the last draw.
            if (enableWatermark && bmWatermark != null && bmCloseWatermark != null) {
                if (closeBounds.contains(event.x, event.y)) {
                    // If close icon is tapped, trigger listener.
                    onWatermarkClick()
                }
                invalidate()
            }
        }
        return true
    }

    /**
     * Set the origin bitmap and update the watermark bounds.
     * @param bmOrigin The bitmap to display.
     */
    fun setOriginBitmap(bmOrigin: Bitmap) {
        this.bmOrigin = bmOrigin
        this.bmScaled = null
        bmOrigin?.let {
            // Returning here skips requestLayout and invalidate when no watermark bitmap is
            // loaded.
            val watermark = bmWatermark ?: return
            // The watermark is 30% of the view width, with height following its own aspect.
            // Example: width 1000 and watermark 500x180 give 300x108. Before the first layout,
            // width is 0, so the bounds collapse.
            val watermarkWidthPx = width * 0.3f
            val originalWidth = watermark.width
            val originalHeight = watermark.height
            val watermarkHeightPx = originalHeight * watermarkWidthPx / originalWidth
            // Size the watermark bounds.
            watermarkBounds.set(
                0f,
                0f,
                watermarkWidthPx,
                watermarkHeightPx
            )
        }
        requestLayout()
        invalidate()
    }

    /**
     * Set the output ratio for the view.
     * @param ratioId Aspect ratio string.
     */
    fun setRatio(ratioId: String) {
        this.outputRatio = ratioId
        // Only a relayout is requested, and the new measured size drives the redraw.
        requestLayout()
    }
}
