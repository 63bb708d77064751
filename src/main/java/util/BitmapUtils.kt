package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ratio.AspectRatio

/** Bitmap helpers of the video templates: decode, crop to the output ratio, scale, frame. */
object BitmapUtils {
    /** Null when the file is missing or no image. */
    fun decode(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** The centre of [bitmap] at the ratio's width to height, as large as it fits. */
    fun cropToRatio(bitmap: Bitmap, ratio: AspectRatio): Bitmap {
        val target = ratio.ratioWidth() / ratio.ratioHeight()
        var width = bitmap.width
        var height = (width / target).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * target).toInt()
        }
        width = width.coerceIn(1, bitmap.width)
        height = height.coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** The photo with a white frame [borderThickness] px wide drawn over its edges. */
    fun applyFrame(bitmap: Bitmap, context: Context, borderThickness: Int): Bitmap {
        val framed = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = borderThickness * 2f
        }
        Canvas(framed).drawRect(0f, 0f, framed.width.toFloat(), framed.height.toFloat(), paint)
        return framed
    }
}
