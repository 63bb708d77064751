/*
 * Text button view with two visual states, each with its own text, text color, background color,
 * padding and corner radius read from XML attributes with defaults. setFirstState copies the
 * active state's text, color and padding onto the view, and onDraw fills a rounded background in
 * that state's color before the text is drawn. setTexts and setTextColors store both states'
 * values and show one of them at once, chosen by changeText.
 */
package com.elrino.firstopen.pelletix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.R

class VslOnboardingNextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Core state
    private var firstState = true

    // Colors
    private var firstTextColor = 0
    private var secondTextColor = 0
    private var firstBackgroundColor = 0
    private var secondBackgroundColor = 0

    // Padding
    private var firstPaddingVertical = 0
    private var firstPaddingHorizontal = 0
    private var secondPaddingVertical = 0
    private var secondPaddingHorizontal = 0

    // Corner Radius
    private var firstCornerRadius = 0f
    private var secondCornerRadius = 0f

    // Paint
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }


    private var firstText = ""
    private var secondText = ""

    /**
     * Truncates toward zero; at density 2.75, 12 dp gives 33 px and 8 dp gives 22 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    init {
        // Passes 0 for both default-style arguments, so the constructor's defStyleAttr is not used
        // when these attributes are read.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VslOnboardingNextButton,
            0,
            0
        ).apply {
            try {
                firstText = getString(R.styleable.VslOnboardingNextButton_firstText) ?: context.getString(R.string.defaultFirstText)
                firstTextColor = getColor(R.styleable.VslOnboardingNextButton_firstTextColor, resources.getColor(R.color.defaultFirstTextColor, null))
                // The default 0 is a fully transparent color, so the first state draws no visible
                // background unless one is set.
                firstBackgroundColor = getColor(R.styleable.VslOnboardingNextButton_firstBackgroundColor, 0)
                firstPaddingVertical = getDimensionPixelSize(R.styleable.VslOnboardingNextButton_firstPaddingVertical, dpToPx(8))
                firstPaddingHorizontal = getDimensionPixelSize(R.styleable.VslOnboardingNextButton_firstPaddingHorizontal, dpToPx(12))
                firstCornerRadius = getDimension(R.styleable.VslOnboardingNextButton_firstCornerRadius, dpToPx(20).toFloat())

                secondText = getString(R.styleable.VslOnboardingNextButton_secondText) ?: context.getString(R.string.defaultSecondText)
                secondTextColor = getColor(R.styleable.VslOnboardingNextButton_secondTextColor, resources.getColor(R.color.defaultSecondTextColor, null))
                secondBackgroundColor = getColor(R.styleable.VslOnboardingNextButton_secondBackgroundColor, resources.getColor(R.color.defaultSecondBackgroundColor, null))
                secondPaddingVertical = getDimensionPixelSize(R.styleable.VslOnboardingNextButton_secondPaddingVertical, dpToPx(8))
                secondPaddingHorizontal = getDimensionPixelSize(R.styleable.VslOnboardingNextButton_secondPaddingHorizontal, dpToPx(12))
                secondCornerRadius = getDimension(R.styleable.VslOnboardingNextButton_secondCornerRadius, dpToPx(20).toFloat())

            } finally {
                // Placed in finally so the TypedArray is recycled even if a lookup throws.
                recycle()
            }
        }

        // Applies the first state at construction, replacing any text or padding set through the
        // standard attributes.
        setFirstState(true)
    }

    /**
     * Stores the value and shows it only when changeText is true.
     */
    private fun setFirstText(text: String, changeText: Boolean) {
        this.firstText = text
        if (changeText) {
            setText(text)
        }
    }

    private fun setFirstTextColor(color: Int, changeText: Boolean) {
        this.firstTextColor = color
        if (changeText) {
            setTextColor(color)
        }
    }

    /**
     * Unlike the first-state setters, this one shows the value only when changeText is false.
     */
    private fun setSecondText(text: String, changeText: Boolean) {
        this.secondText = text
        if (!changeText) {
            setText(text)
        }
    }

    private fun setSecondTextColor(color: Int, changeText: Boolean) {
        this.secondTextColor = color
        if (!changeText) {
            setTextColor(color)
        }
    }

    /**
     * Runs on every redraw, so the background follows the current firstState.
     */
    override fun onDraw(canvas: Canvas) {
        // 1. Draw background first
        paint.color = if (firstState) firstBackgroundColor else secondBackgroundColor
        val radius = if (firstState) firstCornerRadius else secondCornerRadius

        // Covers the full view bounds and is drawn before super.onDraw, so the text lands on top.
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            radius,
            radius,
            paint
        )

        // 2. Let parent draw text only
        super.onDraw(canvas)
    }

    /**
     * Switches every per-state property at once; calling it with the current state just reapplies
     * the same values.
     */
    fun setFirstState(firstState: Boolean) {
        this.firstState = firstState

        // Update text and colors
        text = if (firstState) firstText else secondText
        setTextColor(if (firstState) firstTextColor else secondTextColor)

        // Update padding
        if (firstState) {
            setPadding(
                firstPaddingHorizontal,
                firstPaddingVertical,
                firstPaddingHorizontal,
                firstPaddingVertical
            )
        } else {
            setPadding(
                secondPaddingHorizontal,
                secondPaddingVertical,
                secondPaddingHorizontal,
                secondPaddingVertical
            )
        }

        // Request layout to apply new padding
        requestLayout()
        // Repaints so onDraw picks up the new background color and radius.
        invalidate()
    }

    fun isFirstState(): Boolean = firstState

    /**
     * Both stored texts change; with changeText true the first override is shown, and with false
     * the second, whatever the current state. Example: setTexts("Next", "Start", false) shows
     * "Start".
     */
    fun setTexts(firstOverride: String, secondOverride: String, changeText: Boolean) {
        setFirstText(firstOverride, changeText)
        setSecondText(secondOverride, changeText)
    }

    /**
     * Same rule for colors: true applies firstColor to the text now, and false applies
     * secondColor.
     */
    fun setTextColors(firstColor: Int, secondColor: Int, changeText: Boolean) {
        setFirstTextColor(firstColor, changeText)
        setSecondTextColor(secondColor, changeText)
    }

}
