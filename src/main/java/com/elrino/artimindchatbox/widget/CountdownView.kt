/*
 * Draws a countdown in one of two modes picked by a styleable attribute: compact, with four
 * single-digit tiles for minutes and seconds plus two dots and caption texts, or blocks, with four
 * labelled tiles for day, hour, minute and second. The init block reads the attributes, sets up
 * every paint and measures text bounds once. onMeasure sizes the view from the screen width,
 * onLayout places the rectangles, and onDraw dispatches on the mode. Setters store new values and
 * call invalidate. Bitmaps are dropped on detach and rebuilt lazily afterwards.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.FontIds
import app.resources2.ResourceIds2
import app.resources2.StyleableIds
import dalritro.bitmap.BitmapUtils
import kotlin.math.max
import kotlin.math.roundToInt

class CountdownView(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Uses the system display width, not the parent's width, so onMeasure sizes against the whole
     * screen.
     */
    val widthScreen = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Starts screen-based, for example 1080 px × 0.13 = 140.4 px. Compact mode keeps this value,
     * while blocks mode replaces it in updateLayout with a value based on the view width.
     */
    var sizeOfRectangle =
        Resources.getSystem().displayMetrics.widthPixels * RECTANGLE_SIZE_FACTOR_DIGIT
    var extraPaddingRectangle = EXTRA_PADDING_RECTANGLE
    var paddingRectangle = PADDING_RECTANGLE
    var cornerOfRectangle = RECT_CORNER
    /**
     * Set only by updateLayout, so it stays 0 in compact mode, where it is not used.
     */
    private var labelOffset = 0f

    // Generic rectangle + cached bitmap
    private var rectangleBitmap: Bitmap? = null

    // Rectangles for blocks / compact mode
    private val minuteTensRect = RectF()
    private val minuteOnesRect = RectF()
    private val secondTensRect = RectF()
    private val secondOnesRect = RectF()
    private val dayRect = RectF()
    private val hourRect = RectF()
    private val minuteRect = RectF()
    private val secondRect = RectF()

    private val digitPaint = TextPaint()
    private val dayLabelPaint = TextPaint()
    private val hourLabelPaint = TextPaint()
    private val minuteLabelPaint = TextPaint()
    private val secondLabelPaint = TextPaint()
    private val daysPaint = TextPaint()
    private val hintPaint = TextPaint()
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val dotPaint = Paint()

    private val digitBounds = Rect()
    private val dayLabelBounds = Rect()
    private val hourLabelBounds = Rect()
    private val minuteLabelBounds = Rect()
    private val secondLabelBounds = Rect()
    private val daysBounds = Rect()
    private val hintBounds = Rect()
    private val daysText = context.getString(ResourceIds2.daysString)
    private val hintText = context.getString(ResourceIds2.hintString)
    /**
     * Replaced in init by a density-scaled value; it sizes only daysPaint and hintPaint, not the
     * digits.
     */
    private var digitTextSize = DIGIT_TEXT_SIZE

    // values
    private val dayValue = "00"
    private val hourValue = "00"
    private var minuteValue = "00"
    private var secondValue = "00"
    private var shouldShowSnowIcon: Boolean = false
    private var startColor = context.getColor(ColorRes.gradientStartColor)
    private var endColor = context.getColor(ColorRes.gradientEndColor)
    private val dayLabel = "Day"
    private val hourLabel = "Hours"
    private val minuteLabel = "Minutes"
    private val secondLabel = "Second"
    private var layoutMode = LAYOUT_COMPACT
    private var gradientOrientation = GRADIENT_HORIZONTAL
    private var snowIconBitmap: Bitmap? = null

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.countdownStyleable)
        layoutMode = a.getInt(StyleableIds.layoutModeAttr, LAYOUT_COMPACT)
        startColor = a.getColor(StyleableIds.startColorAttr, startColor)
        endColor = a.getColor(StyleableIds.endColorAttr, endColor)
        gradientOrientation = a.getInt(StyleableIds.gradientOrientationAttr, GRADIENT_HORIZONTAL)
        // The fallback is scaled by density, for example 11 × 3.0 = 33 px on a density-3 screen.
        digitTextSize = a.getDimension(
            StyleableIds.digitTextSizeAttr, Resources.getSystem().displayMetrics.density * DIGIT_TEXT_SIZE
        )
        a.recycle()

        digitPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            // The digit size is fixed at 24 dp and does not follow digitTextSize.
            textSize = Resources.getSystem().displayMetrics.density * 24f
            // digitBounds is measured only here, so all later digit centring assumes these glyph
            // sizes whatever value is drawn. Compact measures one character because each tile
            // shows one digit, and blocks measures two.
            if (layoutMode == LAYOUT_COMPACT) {
                typeface = ResourcesCompat.getFont(context, FontIds.digitFont)
                getTextBounds("6", 0, 1, digitBounds)
            } else {
                typeface = ResourcesCompat.getFont(context, FontIds.labelFont)
                getTextBounds("00", 0, 2, digitBounds)
            }
        }

        // Day Label
        dayLabelPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = Resources.getSystem().displayMetrics.density * 10f
            typeface = ResourcesCompat.getFont(context, FontIds.labelFont)
            getTextBounds(dayLabel, 0, dayLabel.length, dayLabelBounds)
        }

        // Hour Label
        hourLabelPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = Resources.getSystem().displayMetrics.density * 10f
            typeface = ResourcesCompat.getFont(context, FontIds.labelFont)
            getTextBounds(hourLabel, 0, hourLabel.length, hourLabelBounds)
        }

        // Minute Label
        minuteLabelPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = Resources.getSystem().displayMetrics.density * 10f
            typeface = ResourcesCompat.getFont(context, FontIds.labelFont)
            getTextBounds(minuteLabel, 0, minuteLabel.length, minuteLabelBounds)
        }

        // Second Label
        secondLabelPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = Resources.getSystem().displayMetrics.density * 10f
            typeface = ResourcesCompat.getFont(context, FontIds.labelFont)
            getTextBounds(secondLabel, 0, secondLabel.length, secondLabelBounds)
        }
        // Days paint
        daysPaint.apply {
            isAntiAlias = true
            color = context.getColor(ColorRes.textColor)
            textSize = digitTextSize
            typeface = ResourcesCompat.getFont(context, FontIds.captionFont)
            getTextBounds(daysText, 0, daysText.length, daysBounds)
        }

        // Hint paint
        hintPaint.apply {
            isAntiAlias = true
            color = context.getColor(ColorRes.textColor)
            textSize = digitTextSize
            typeface = ResourcesCompat.getFont(context, FontIds.captionFont)
            getTextBounds(hintText, 0, hintText.length, hintBounds)
        }

        // Gradient for the tile stroke
        val strokeShader = when (gradientOrientation) {
            GRADIENT_HORIZONTAL -> LinearGradient(
                0f,
                0f,
                sizeOfRectangle,
                0f,
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )

            else -> LinearGradient(
                0f,
                0f,
                0f,
                sizeOfRectangle,
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )
        }

        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // createRectangleBitmap overwrites this width in blocks mode, so 2 px holds only for
            // compact tiles.
            strokeWidth = 2f
            shader = strokeShader
        }
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#0F0E48")
        }

        dotPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        // Load snow icon
        snowIconBitmap = createSnowIcon()
    }

    /**
     * Returns null if the drawable cannot be loaded. The scale uses half the current
     * sizeOfRectangle and 0.54 of that half: 140.4 gives 70.2 and about 37.9. Called again after
     * detach, it picks up whatever size layout has set since.
     */
    private fun createSnowIcon(): Bitmap? =
        AppCompatResources.getDrawable(
            context, DrawableIds.snowIcon
        )?.toBitmap()?.let { bitmap ->
            BitmapUtils.scaleBitmap(
                bitmap,
                sizeOfRectangle / 2,
                sizeOfRectangle / 2 * 0.54f
            )
        }


    /**
     * Only the span r − l is used. With a width of 648, s = 136.08 and space = 32.4. Day and hour
     * sit at the left edge; second ends at the right edge and minute sits one tile plus one space
     * before it. The cached tile bitmap is recycled and rebuilt on every layout pass.
     */
    private fun updateLayout(l: Int, r: Int) {
        sizeOfRectangle = width * RECTANGLE_SIZE_FACTOR_LAYOUT
        paddingRectangle = width * BLOCK_SPACE_FACTOR

        labelOffset = height * LABEL_OFFSET_FACTOR

        rectangleBitmap?.recycle()
        rectangleBitmap = createRectangleBitmap(sizeOfRectangle.roundToInt())
        val pad = extraPaddingRectangle
        val s = sizeOfRectangle
        val space = paddingRectangle
        dayRect.apply {
            left = pad; top = pad; right = s; bottom = s
        }
        hourRect.apply {
            left = s + space + pad; top = pad; right = left + s; bottom = s
        }
        minuteRect.apply {
            left = (r - l) - 2 * s - space;
            top = pad;
            right = left + s;
            bottom = pad + s
        }
        secondRect.apply {
            left = (r - l) - s;
            top = pad;
            right = left + s;
            bottom = pad + s
        }
    }

    /**
     * As side effects, this sets the shared stroke width to 3% of size and cornerOfRectangle to
     * 18.75% of size. For size 136 that is a stroke of 4.08 and a corner of 25.5.
     */
    private fun createRectangleBitmap(size: Int): Bitmap =
        createBitmap(size, size).applyCanvas {
            strokePaint.strokeWidth = size * STROKE_WIDTH_FACTOR
            cornerOfRectangle = size * RECT_CORNER_FACTOR
            val bg = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = Color.WHITE
                // 51 out of 255 gives a 20% opaque white backdrop under the gradient stroke.
                alpha = BG_ALPHA
            }
            // Insetting by half the stroke keeps the stroke, which is centred on the path, inside
            // the bitmap.
            val half = strokePaint.strokeWidth / 2f
            drawRoundRect(
                half,
                half,
                size - half,
                size - half,
                cornerOfRectangle,
                cornerOfRectangle,
                bg
            )
            drawRoundRect(
                half,
                half,
                size - half,
                size - half,
                cornerOfRectangle,
                cornerOfRectangle,
                strokePaint
            )
        }

    private fun drawBlocks(canvas: Canvas) {
        // The day and hour values are fixed "00" strings; only minute and second change through
        // setters.
        drawBlock(canvas, dayRect, dayValue, dayLabel, dayLabelBounds, digitPaint, dayLabelPaint)
        drawBlock(
            canvas, hourRect, hourValue, hourLabel, hourLabelBounds, digitPaint, hourLabelPaint
        )
        drawBlock(
            canvas,
            minuteRect,
            minuteValue,
            minuteLabel,
            minuteLabelBounds,
            digitPaint,
            minuteLabelPaint
        )
        drawBlock(
            canvas,
            secondRect,
            secondValue,
            secondLabel,
            secondLabelBounds,
            digitPaint,
            secondLabelPaint
        )
    }

    private fun drawBlock(
        canvas: Canvas,
        rect: RectF,
        value: String,
        label: String,
        labelBounds: Rect,
        digitPaint: Paint,
        labelPaint: Paint
    ) {
        // Draws the bitmap unscaled at the tile's top-left corner. When the bitmap is null, as
        // before the first layout or after detach, only the text is drawn.
        rectangleBitmap?.let { canvas.drawBitmap(it, rect.left, rect.top, null) }
        val cx = rect.width() / 2
        // The x position centres the measured digit width, then shifts by half the stroke and back
        // by the extra padding. The baseline at centre plus half the text height centres the
        // glyphs vertically, because text bounds extend upward from the baseline.
        canvas.drawText(
            value,
            rect.left + cx - digitBounds.width() / 2f + strokePaint.strokeWidth / 2 - extraPaddingRectangle,
            rect.top + rect.height() / 2f + digitBounds.height() / 2f,
            digitPaint
        )
        // The label is centred under its tile, with its baseline labelOffset (15% of view height)
        // below the tile bottom.
        canvas.drawText(
            label,
            rect.left + cx - labelBounds.width() / 2f,
            rect.bottom + labelOffset,
            labelPaint
        )
    }

    /**
     * Each value is split into its first and last character. "07" shows 0 and 7, and a
     * one-character value such as "7" shows 7 in both tiles. An empty string makes substring(0, 1)
     * throw.
     */
    private fun drawCompact(canvas: Canvas) {
        drawDigitTile(canvas, minuteTensRect, minuteValue.substring(0, 1))
        drawDigitTile(canvas, minuteOnesRect, minuteValue.substring(minuteValue.length - 1))
        drawDigitTile(canvas, secondTensRect, secondValue.substring(0, 1))
        drawDigitTile(canvas, secondOnesRect, secondValue.substring(secondValue.length - 1))

        // The two colon dots are centred on the view width and sit paddingRectangle above and
        // below half the tile size: for s = 140.4 and padding 10, y = 60.2 and 80.2, with a radius
        // of 4 px.
        canvas.drawCircle(width / 2f, sizeOfRectangle / 2f - paddingRectangle, 4f, dotPaint)
        canvas.drawCircle(width / 2f, sizeOfRectangle / 2f + paddingRectangle, 4f, dotPaint)
        // The caption is centred on a point paddingRectangle right of the minute tens tile. Its
        // baseline is placed its own height plus twice the padding below that tile.
        canvas.drawText(
            daysText,
            minuteTensRect.right + paddingRectangle - daysBounds.width() / 2f,
            minuteTensRect.bottom + daysBounds.height() + paddingRectangle * 2,
            daysPaint
        )
        canvas.drawText(
            hintText,
            secondTensRect.right + paddingRectangle - hintBounds.width() / 2f,
            secondTensRect.bottom + hintBounds.height() + paddingRectangle * 2,
            hintPaint
        )
    }

    /**
     * Fill comes before stroke so the gradient border stays on top. When the flag is set, the snow
     * icon is drawn on every tile at the top of the view, shifted left by the extra padding.
     */
    private fun drawDigitTile(canvas: Canvas, rect: RectF, text: String) {
        canvas.drawRoundRect(rect, cornerOfRectangle, cornerOfRectangle, fillPaint)
        canvas.drawRoundRect(rect, cornerOfRectangle, cornerOfRectangle, strokePaint)
        canvas.drawText(
            text,
            rect.left + rect.width() / 2f - digitBounds.width() / 2f,
            rect.top + rect.height() / 2f + digitBounds.height() / 2f,
            digitPaint
        )
        if (shouldShowSnowIcon) {
            snowIconBitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, rect.left - extraPaddingRectangle, 0f, Paint())
            }
        }
    }

    /**
     * Frees both bitmaps. Both are rebuilt when the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rectangleBitmap?.recycle()
        rectangleBitmap = null
        snowIconBitmap?.recycle()
        snowIconBitmap = null
    }

    /**
     * The tile bitmap is rebuilt here only in blocks mode and only once the view has a width.
     * Otherwise the next updateLayout creates it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (snowIconBitmap == null) snowIconBitmap = createSnowIcon()
        if (layoutMode == LAYOUT_BLOCKS && rectangleBitmap == null && width > 0) {
            rectangleBitmap = createRectangleBitmap(sizeOfRectangle.roundToInt())
        }
    }

    /**
     * A layoutMode value matching neither constant draws nothing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (layoutMode) {
            LAYOUT_BLOCKS -> drawBlocks(canvas)
            LAYOUT_COMPACT -> drawCompact(canvas)
        }
    }

    /**
     * Blocks mode takes all its geometry from updateLayout. The code below is compact-only and
     * keeps the screen-based tile size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (layoutMode == LAYOUT_BLOCKS) {
            updateLayout(l, r)
            return
        }
        val pad = extraPaddingRectangle
        val s = sizeOfRectangle
        val mid = paddingRectangle
        // Minute tiles are packed from the left and second tiles from the right edge. For width
        // 648, s = 140.4, mid = 10 and pad = 2: minute tens 2–140.4, minute ones 152.4–290.8,
        // second tens 359.2–497.6, second ones 509.6–648.
        minuteTensRect.apply {
            left = pad; top = pad; right = s; bottom = s
        }
        minuteOnesRect.apply {
            left = s + mid + pad; top = pad; right = 2 * s + mid; bottom = s
        }
        secondOnesRect.apply {
            left = (r - l) - s + pad; top = pad; right = (r - l).toFloat(); bottom = s
        }
        secondTensRect.apply {
            left = (r - l) - 2 * s - mid + pad; top = pad; right = (r - l) - s - mid; bottom = s
        }
        // The 1 px shifts, inward horizontally and down vertically, equal half the default 2 px
        // stroke. They stop the outer tile borders from being clipped at the view edges.
        minuteTensRect.offset(1f, 1f)
        minuteOnesRect.offset(1f, 1f)
        secondTensRect.offset(-1f, 1f)
        secondOnesRect.offset(-1f, 1f)
    }

    /**
     * fillPaint is drawn only by drawDigitTile, so this colour shows in compact mode alone.
     */
    fun setColorFilled(color: Int) {
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            this.color = color
        }
        invalidate()
    }

    /**
     * Compact mode draws only the first and last character of this string, while blocks mode draws
     * the whole string.
     */
    fun setMinute(minute: String) {
        minuteValue = minute
        invalidate()
    }

    fun setSecond(second: String) {
        secondValue = second
        invalidate()
    }

    /**
     * Read only in drawDigitTile, so the flag has no effect in blocks mode.
     */
    fun setShouldShowSnowIcon(show: Boolean) {
        shouldShowSnowIcon = show
        invalidate()
    }

    /**
     * Compact mode ignores the parent's constraints. A 1080 px screen gives 648 × 220. Blocks mode
     * takes the larger of the offered width and 60% of the screen, and makes the height 34% of
     * that width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (layoutMode) {
            LAYOUT_COMPACT -> {
                setMeasuredDimension(
                    (widthScreen * WIDTH_FACTOR).toInt(),
                    (widthScreen * WIDTH_FACTOR * HEIGHT_TO_WIDTH_RATIO).toInt()
                )
            }

            else -> {
                val w = max(
                    View.MeasureSpec.getSize(widthMeasureSpec),
                    (widthScreen * WIDTH_FACTOR).toInt()
                )
                setMeasuredDimension(w, (w * HEIGHT_TO_WIDTH_RATIO).toInt())
            }
        }
    }

    /**
     * LAYOUT_COMPACT, the default, is 1 and LAYOUT_BLOCKS is 0. GRADIENT_HORIZONTAL is the only
     * orientation value checked.
     */
    companion object {
        private const val EXTRA_PADDING_RECTANGLE = 2f
        private const val PADDING_RECTANGLE = 10f
        private const val DIGIT_TEXT_SIZE = 11f
        private const val RECTANGLE_SIZE_FACTOR_DIGIT = 0.13F
        private const val RECTANGLE_SIZE_FACTOR_LAYOUT = 0.21F
        private const val BLOCK_SPACE_FACTOR = 0.05f
        private const val LABEL_OFFSET_FACTOR = 0.15f
        private const val RECT_CORNER = 10f
        private const val RECT_CORNER_FACTOR = 0.1875f
        private const val STROKE_WIDTH_FACTOR = 0.03f
        private const val BG_ALPHA = 51
        private const val WIDTH_FACTOR = 0.6f
        private const val HEIGHT_TO_WIDTH_RATIO = 0.34f
        private const val LAYOUT_COMPACT = 1
        private const val LAYOUT_BLOCKS = 0
        private const val GRADIENT_HORIZONTAL = 0
    }
}
