/*
 * Stamps a branded label onto a copy of an image and loads images through Glide at a requested
 * size. The label text comes from the SDK UI config's watermarkTitle, or "Fitting" when it is
 * absent. drawLogoOnBitmap measures the text with the configured font and size, derives a rounded
 * rectangle centred horizontally near the bottom edge, then draws the background before the text
 * so the text stays visible. Both functions switch to the IO dispatcher; loadBitmapFromFile blocks
 * that thread until Glide finishes.
 */
package app.ads9

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.core.AppResources
import app.core.DimenRes
import app.core.FontRes
import androidx.core.content.res.ResourcesCompat
import app.core.TextDimenRes
import app.fitting.config.FittingSdk
import app.fitting.config.UiConfig
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VslFittingBitmapUtil {
    /**
     * The UI config is read once, on first use, so later changes to FittingSdk.config are not seen
     * by this object.
     */
    private val lazyConfig by lazy { loadConfig() }
    private val config get() = lazyConfig

    private fun loadConfig(): UiConfig? {
        return FittingSdk.config.uiConfig
    }



    suspend fun drawLogoOnBitmap(context: Context, bitmap: Bitmap): Bitmap = withContext(Dispatchers.IO) {
        val brand = config?.watermarkTitle ?: "Fitting"

        val bounds = Rect()
        val textLen = brand.length
        val corners_measurement: Float = context.resources.getDimension(DimenRes.logoCornerRadius)
        val bitmapRect = RectF()
        // Horizontal padding scales with the image: a 1000 px wide bitmap gives 80, so
        // spacingRemove is 40 px on each side of the text and the box gains 2 × 0.8 × 40 = 64 px
        // of height above the text.
        val bitmapScale = bitmap.width * 0.08f


        bitmapRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.color = ContextCompat.getColor(context, AppResources.logoBackground)
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.measureText(brand)
        textPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, AppResources.logoText)
        textPaint.textSize = context.resources.getDimension(TextDimenRes.logoTextSize)
        val font: Typeface? = ResourcesCompat.getFont(context, FontRes.logoFont)
        textPaint.setTypeface(font)

        // Measured only after the text size and typeface are set, because getTextBounds uses the
        // paint's current settings; measuring earlier would size the box for the default font.
        textPaint.getTextBounds(brand, 0, textLen, bounds)

        // Height of a capital letter, used to center the text vertically
        val boundsF = Rect()
        textPaint.getTextBounds("F", 0, 1, boundsF)
        val fHeight = boundsF.height()

        val spacingRemove = bitmapScale * 0.5f
        val bottomPadding = context.resources.getDimensionPixelSize(DimenRes.logoBottomMargin)
        val logoRect = RectF()
        // The bottom edge sits bottomPadding above the image bottom, and the top is text height
        // plus the extra padding above that.
        logoRect.set(
            bitmapRect.right / 2f - bounds.width() / 2f - spacingRemove,
            bitmapRect.bottom - bounds.height() - bottomPadding - ((spacingRemove * 0.8f) * 2),
            bitmapRect.right / 2f + bounds.width() / 2f + spacingRemove,
            bitmapRect.bottom - bottomPadding,
        )


        // Drawing goes onto a mutable ARGB_8888 copy, since Canvas needs a mutable bitmap and the
        // caller's bitmap must stay unchanged.
        val bitmapWithLogo: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmapWithLogo)


        canvas.drawRoundRect(logoRect, corners_measurement, corners_measurement, bgPaint)
        // x is the box centre minus half the text width; the baseline is the box centre plus half
        // a capital's height, so capitals sit vertically centred.
        canvas.drawText(
            brand,
            logoRect.centerX() - bounds.width() / 2f,
            logoRect.centerY() + fHeight / 2f,
            textPaint
        )

        bitmapWithLogo

    }

    suspend fun loadBitmapFromFile(context: Context, path: String, size: Int): Bitmap =
        withContext(Dispatchers.IO) {
            // override with one value asks for a size × size target, and get() blocks until
            // decoding ends, throwing if the load fails.
            Glide.with(context)
                .asBitmap()
                .load(path)
                .override(size)
                .submit()
                .get()
        }
}
