package app.ui.shape

import android.graphics.Path
import android.graphics.PointF

/**
 * The outline of one found object, in photo pixels: its box and the polygon through [centers], which
 * the mask fills. It shares [id] with the object's [BitmapShape].
 */
class PolygonShape(
    val id: String,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val centers: List<PointF>,
) {
    val path: Path = Path().apply {
        centers.forEachIndexed { index, point -> if (index == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y) }
        if (centers.isNotEmpty()) close()
    }
}
