/*
 * Draws a two-step tutorial over the screen and moves through it on taps. The integer step decides
 * what onDraw paints. At first it paints a dark overlay. The first step adds an arrow, centered
 * text, an icon and an underlined next label. The second step adds an arrow, text, an icon and a
 * previous label beside a mirrored arrow. On each finger lift, onTouchEvent changes step, fires
 * the female, male or finish callbacks, logs analytics and calls invalidate so onDraw repaints.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.analytics.FashionEvents

import dalritro.bitmap.BitmapUtils

import androidx.core.content.res.ResourcesCompat

import app.resources2.DrawableIds
import app.resources2.StringIds

import app.resources2.FontIds

/**
 * The whole state is step plus a set of rectangles, and host code reacts only through the three
 * public callback properties.
 */
class TutorialFashionView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {

    /**
     * Each bitmap decodes on first access, which happens inside a draw method, so images for a
     * step never shown are never loaded; a null result skips its block and everything nested in
     * it.
     */
    private val bmArrowStep1: Bitmap? by lazy {
        decodeArrowStep1(context)
    }
    private val bmArrowStep2: Bitmap? by lazy {
        decodeArrowStep2(context)
    }
    private val bmIconStep1: Bitmap? by lazy {
        decodeIconStep1(context)
    }
    private val bmIconStep2: Bitmap? by lazy {
        decodeIconStep2(context)
    }
    private val bmNextStep: Bitmap? by lazy {
        decodeNextStep(context)
    }
    /**
     * Same drawable as the next arrow, flipped horizontally so it points the other way.
     */
    private val bmPreviousStep: Bitmap? by lazy {
        decodePreviousStep(context)
    }
    /**
     * Drawn at the view origin as a step's backdrop; while it is null that step draws nothing.
     */
    private var backgroundStep1: Bitmap? = null
    private var backgroundStep2: Bitmap? = null

    private val step1Text = context.getString(StringIds.onboardToContinueChooseMaleOrFemale)
    private val step2Text = context.getString(StringIds.onboardPickGenderFirstQuickly)
    private val nextLabel = context.getString(StringIds.tutorialNext)
    private val previousLabel = context.getString(StringIds.tutorialPrevious)

    // 0x60: first step, 0x45: second step, anything else: plain overlay
    private var step: Int = 100
    private val primaryTextPaint = TextPaint()
    private val underlinedTextPaint = TextPaint()
    private val overlayPaint = Paint()
    private val strokePaint = Paint()
    private val highlightPaint = Paint()
    /**
     * Local view rectangle set in onLayout and filled in the overlay state.
     */
    private val viewBounds = RectF()
    /**
     * A step draws only when its bounds have nonzero width and height, and its arrow starts at
     * their bottom edge; step2Bounds is also the tap area that finishes the tutorial.
     */
    private val step1Bounds = RectF()
    /**
     * Checked on a first-step finger lift to choose between the female and male callbacks.
     */
    private val femaleButtonRect = RectF()
    private val maleButtonRect = RectF()
    private val step2Bounds = RectF()
    /**
     * Created on the first complete second-step draw and kept afterwards; while it is null, taps
     * cannot go back.
     */
    private var previousButtonRect: RectF? = null
    /**
     * Scratch rectangle rewritten by every label measurement in both step drawings.
     */
    private val textBounds = Rect()
    private val tempTextBounds = Rect()
    var onFinishTutorial: () -> Unit = {}
    var onTouchFemale: () -> Unit = {}
    var onTouchMale: () -> Unit = {}
    private var step1Layout: StaticLayout? = null
    private var step2Layout: StaticLayout? = null

    /**
     * On the second step this returns to the first step and redraws without calling onNext; on any
     * other step it only runs onNext and leaves step unchanged.
     */
    fun goNext(onNext: () -> Unit) {
        if (step == 0x45) {
            step = 0x60
            invalidate()
        } else {
            onNext.invoke()
        }
    }

    init {
        overlayPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            // 229 of 255 makes the black about 90 percent opaque.
            alpha = 229
            style = Paint.Style.FILL
        }

        primaryTextPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            typeface = ResourcesCompat.getFont(context, FontIds.FONT_SEMI_BOLD)
            // 16 dp converted with the system density, so at density 2.0 it is 32 px.
            textSize = 16f * Resources.getSystem().displayMetrics.density
        }

        underlinedTextPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            typeface = ResourcesCompat.getFont(context, FontIds.FONT_SEMI_BOLD)
            // With centered alignment, the x passed to drawText is the label's middle, and
            // drawStep2 relies on this when it passes centerX.
            textAlign = Paint.Align.CENTER
            textSize = 14f * Resources.getSystem().displayMetrics.density
            isUnderlineText = true
        }

        strokePaint.apply {
            isAntiAlias = true
            color = Color.YELLOW
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }

        highlightPaint.apply {
            isAntiAlias = true
            color = Color.YELLOW
            style = Paint.Style.FILL
        }
        // Both layouts are built only here, so their width uses the screen width known at
        // construction.
        step1Layout = buildLayout(step1Text, primaryTextPaint, tempTextBounds)
        step2Layout = buildLayout(step2Text, primaryTextPaint, tempTextBounds)
    }

    private fun decodeArrowStep1(context: Context): Bitmap? =
        BitmapUtils.loadBitmapFromResource(context, DrawableIds.arrowStep1)

    private fun decodeArrowStep2(context: Context): Bitmap? =
        BitmapUtils.loadBitmapFromResource(context, DrawableIds.arrowStep2)

    private fun decodeIconStep1(context: Context): Bitmap? =
        BitmapUtils.loadBitmapFromResource(context, DrawableIds.iconStep1)

    private fun decodeIconStep2(context: Context): Bitmap? =
        BitmapUtils.loadBitmapFromResource(context, DrawableIds.iconStep2)

    private fun decodeNextStep(context: Context): Bitmap? =
        BitmapUtils.loadBitmapFromResource(context, DrawableIds.nextStep)

    private fun decodePreviousStep(context: Context): Bitmap? =
        BitmapUtils.mirrorHorizontally(
            BitmapUtils.loadBitmapFromResource(context, DrawableIds.nextStep)
        )

    /**
     * Builds a centered StaticLayout whose width is the widest line, capped at maxTextWidth. The
     * widest line is picked by character count, and ties keep the earlier line; for "ab\ncdef",
     * index 1 wins and its pixel bounds set the width. Empty text leaves boundTextPaint untouched,
     * so the width comes from what it already holds.
     */
    private fun buildLayout(text: String, textPaint: TextPaint, boundTextPaint: Rect): StaticLayout {
        if (text.contains("\n")) {
            val texts = text.split("\n")
            var maxIndex = 0
            for (index in 0 until texts.size) {
                if (texts[maxIndex].length < texts[index].length)
                    maxIndex = index
            }
            textPaint.getTextBounds(texts[maxIndex], 0, texts[maxIndex].length, boundTextPaint)
        } else if (text.length > 0) {
            textPaint.getTextBounds(text, 0, text.length, boundTextPaint)
        }
        // For example, a 1080 px screen gives a cap of 583.2; a 400 px line keeps 400, while a 700
        // px line gets 583 and wraps.
        val width = if (boundTextPaint.width() < maxTextWidth)
            boundTextPaint.width() else maxTextWidth.toInt()
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1.2f)
            .setIncludePad(true)
            .build()
    }

    /**
     * Only the current step is painted, so a change to step shows only after invalidate.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (step) {
            0x45 -> { // 69
                drawStep2(canvas)
            }

            0x60 -> { // 96
                drawStep1(canvas)
            }

            else -> {
                drawOverlay(canvas)
            }
        }
    }

    private fun drawStep1(canvas: Canvas) {
        // Nothing is drawn until the anchor has area and the background exists.
        if (step1Bounds.width() == 0f) return
        if (step1Bounds.height() == 0f) return
        if (backgroundStep1 == null) return
        canvas.drawBitmap(backgroundStep1!!, 0f, 0f, null)
        bmArrowStep1?.let { arrowBitmap ->
            var currentY = 0f + step1Bounds.bottom
            canvas.drawBitmap(
                arrowBitmap, step1Bounds.left + arrowBitmap.width,
                currentY, null
            )
            step1Layout?.let { staticLayout ->
                currentY += arrowBitmap.height
                canvas.save()
                // The text block starts half a layout height below the arrow's bottom end, at the
                // anchor's left edge.
                canvas.translate(step1Bounds.left, staticLayout.height / 2f + currentY)
                staticLayout.draw(canvas)
                canvas.restore()
                // The factor 1.5 places the icon just under the text, because the text began half
                // a layout height lower and is one layout height tall.
                currentY += staticLayout.height * 1.5f
                bmIconStep1?.let { iconBitmap ->
                    canvas.drawBitmap(
                        iconBitmap,
                        step1Bounds.left + staticLayout.width - iconBitmap.width * 0.6f,
                        currentY,
                        null
                    )
                    // The next arrow sits 1.2 icon heights below the icon top, raised by 40
                    // percent of its own height, and its right edge is 0.3 icon widths past the
                    // text's right edge.
                    bmNextStep?.let { nextStepBitmap ->
                        currentY += iconBitmap.height + iconBitmap.height * 0.2f
                        canvas.drawBitmap(
                            nextStepBitmap,
                            step1Bounds.left + staticLayout.width + iconBitmap.width * 0.3f - nextStepBitmap.width,
                            currentY - nextStepBitmap.height * 0.4f,
                            null
                        )
                        underlinedTextPaint.getTextBounds(
                            nextLabel,
                            0,
                            nextLabel.length,
                            textBounds
                        )
                        // Because the paint is center aligned, the label's right end lies half a
                        // label width plus half an arrow width left of the arrow's right edge.
                        canvas.drawText(
                            nextLabel,
                            step1Bounds.left + staticLayout.width + iconBitmap.width * 0.3f - nextStepBitmap.width / 2f - textBounds.width(),
                            currentY + textBounds.height() / 2f,
                            underlinedTextPaint
                        )
                    }
                }
            }
        }
    }

    private fun drawStep2(canvas: Canvas) {
        if (step2Bounds.width() == 0f) return
        if (step2Bounds.height() == 0f) return
        if (backgroundStep2 == null) return
        canvas.drawBitmap(backgroundStep2!!, 0f, 0f, null)
        bmArrowStep2?.let { arrowBitmap ->
            var currentY = 0f + step2Bounds.bottom
            // The arrow ends 80 px left of the anchor's right edge and starts 40 px above its
            // bottom.
            canvas.drawBitmap(
                arrowBitmap, step2Bounds.right - arrowBitmap.width - 80f,
                currentY - 40f, null
            )
            // The text starts 0.9 layout heights above the arrow's bottom end, so it overlaps the
            // arrow.
            step2Layout?.let { staticLayout ->
                currentY += arrowBitmap.height - staticLayout.height * 0.9f
                // The text is shifted right by 5 percent of its width, so its middle lies at 0.55
                // of that width; the icon, label and back arrow are all placed from this value.
                val centerX = staticLayout.width * 0.05f + staticLayout.width / 2f
                canvas.save()
                canvas.translate(staticLayout.width * 0.05f, currentY)
                staticLayout.draw(canvas)
                canvas.restore()
                bmIconStep2?.let { iconBitmap ->
                    currentY += staticLayout.height + iconBitmap.height * 0.25f
                    canvas.drawBitmap(
                        iconBitmap,
                        centerX - iconBitmap.width / 2f,
                        currentY,
                        null
                    )
                    // The label's baseline ends up 1.5 icon heights below the icon top, minus half
                    // a text height.
                    currentY += iconBitmap.height + iconBitmap.height * 0.5f
                    underlinedTextPaint.getTextBounds(
                        previousLabel,
                        0,
                        previousLabel.length,
                        textBounds
                    )
                    canvas.drawText(
                        previousLabel,
                        centerX,
                        currentY - textBounds.height() / 2f, underlinedTextPaint
                    )
                    // The mirrored arrow sits left of the label with a gap of a quarter of its own
                    // width.
                    bmPreviousStep?.let { nextStepBitmap ->
                        canvas.drawBitmap(
                            nextStepBitmap,
                            centerX - textBounds.width() / 2f - nextStepBitmap.width * 1.25f,
                            currentY - textBounds.height() - nextStepBitmap.height / 2f,
                            null
                        )
                        // Set only once, so later draws at other sizes keep the first values. It
                        // reaches from 1.5 arrow widths left of the label to the label's right end
                        // and spans the arrow's height.
                        if (previousButtonRect == null)
                            previousButtonRect = RectF(
                                centerX - textBounds.width() / 2f - nextStepBitmap.width * 1.5f,
                                currentY - textBounds.height() - nextStepBitmap.height / 2f,
                                centerX + textBounds.width() / 2f,
                                currentY - textBounds.height() + nextStepBitmap.height / 2f,
                            )
                    }
                }
            }
        }
    }

    private fun drawOverlay(canvas: Canvas) {
        canvas.drawRect(viewBounds, overlayPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewBounds.apply {
            this.left = 0f
            this.top = 0f
            this.right = (right - left).toFloat()
            this.bottom = (bottom - top).toFloat()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returning true for every event, ACTION_DOWN included, keeps the gesture so that ACTION_UP
     * arrives here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // On the first step any lift advances to the second step and logs the first pass,
                // whether or not a gender area was hit.
                if (step == 0x60) {
                    if (femaleButtonRect.contains(event.x, event.y)) {
                        onTouchFemale.invoke()
                    } else if (maleButtonRect.contains(event.x, event.y)) {
                        onTouchMale.invoke()
                    }
                    step = 0x45
                    FashionEvents.trackFashionTutorialPass1()
                } else if (step2Bounds.contains(event.x, event.y)) {
                    // This is reached on any step other than the first whenever the lift lands in
                    // step2Bounds, including the overlay state.
                    FashionEvents.trackFashionTutorialPass2()
                    onFinishTutorial.invoke()
                } else if (previousButtonRect?.contains(event.x, event.y) == true) {
                    step = 0x60
                }
                // Redraws after every lift, even one that changed nothing.
                invalidate()
            }
        }
        return true
    }

    companion object {
        /**
         * Computed once per process as 54 percent of the system display width in pixels, and
         * shared by every instance.
         */
        private var maxTextWidth: Float =
            Resources.getSystem().displayMetrics.widthPixels.toFloat() * 0.54f
    }
}
