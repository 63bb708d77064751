/*
 * Turns detected segments into editor items and a mask image. splitSegments builds matching image
 * and shape lists that share one id per segment. cropSegments then fills each image item's bitmap
 * from the source picture. exportMask draws the shapes into a black-and-white bitmap and saves it
 * to an object_removal cache folder.
 */
package app.mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import app.editor.item.ImageItem
import app.editor.item.ShapeItem
import model.SegmentObject
import com.elrino.artimindchatbox.utils.CacheFileManager
import java.io.File

class MaskBuilder {
    fun splitSegments(segments: List<SegmentObject>): Pair<List<ImageItem>, List<ShapeItem>> {
        val builtImages = mutableListOf<ImageItem>()
        val builtShapes = mutableListOf<ShapeItem>()
        segments.forEach { segment ->
            val itemId = System.nanoTime().toString()
            val image = ImageItem(itemId, segment.label).apply {
                left = segment.left
                top = segment.top
                right = segment.right
                bottom = segment.bottom
            }
            val shapePoints = segment.points.map { PointF(it.x, it.y) }
            val shape = ShapeItem(
                id = itemId,
                left = segment.left,
                top = segment.top,
                right = segment.right,
                bottom = segment.bottom,
                coordinates = shapePoints
            )
            builtImages += image
            builtShapes += shape
        }
        return builtImages to builtShapes
    }

    suspend fun cropSegments(items: List<ImageItem>, source: Bitmap): List<ImageItem> {
        return items.mapNotNull { image ->
            val left = image.left.toInt()
            val top = image.top.toInt()
            val width = image.right.toInt() - left
            val height = image.bottom.toInt() - top
            // Items with empty or inverted bounds are dropped rather than failing; kept items are
            // changed in place to hold their crop.
            if (width > 0 && height > 0) {
                // The rectangle must lie inside source, otherwise createBitmap throws.
                image.bitmap = Bitmap.createBitmap(source, left, top, width, height)
                image
            } else {
                null
            }
        }
    }

    suspend fun exportMask(width: Int, height: Int, context: Context, shapes: List<ShapeItem>): File? {
        val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val fillPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
        }
        // The canvas starts fully black and each shape path is filled white, so white marks the
        // segment areas.
        val maskCanvas = Canvas(maskBitmap).apply { drawColor(Color.BLACK) }
        shapes.forEach { shape ->
            maskCanvas.drawPath(shape.path, fillPaint)
        }
        val fileName = "maskFile_${System.currentTimeMillis()}"
        // The millisecond timestamp gives each export a distinct name; the result is null whenever
        // the save helper returns null.
        return CacheFileManager.saveBitmapToFolder(
            bitmap = maskBitmap,
            context = context,
            fileName = fileName,
            folderName = "object_removal"
        )
    }
}
