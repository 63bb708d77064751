/*
 * Closed polygon item: the full constructor copies the edges into the inherited fields and a
 * RectF, then rebuilds the Path from the points. The no-arg constructor leaves an empty path and
 * zero bounds.
 */
package app.editor.item

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class ShapeItem : EditorItem {
  constructor() : super()

  constructor(id: String, left: Float, top: Float, right: Float, bottom: Float, coordinates: List<PointF>) : super() {
    this.id = id
    this.left = left
    this.top = top
    this.right = right
    this.bottom = bottom
    setBounds(left, top, right, bottom)
    rebuildPath(coordinates)
  }

  /**
   * Property initializers run before secondary constructor bodies, so path and bounds exist when
   * the constructor uses them.
   */
  val path = Path()
  val bounds = RectF(0f, 0f, 0f, 0f)

  private fun rebuildPath(points: List<PointF>) {
    // Clears any earlier contour so only the new points remain.
    path.reset()
    addPathPoints(path, points)
    path.close()
  }

  private fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
    this.bounds.left = left
    this.bounds.top = top
    this.bounds.right = right
    this.bounds.bottom = bottom
  }

  private fun addPathPoints(path: Path, points: List<PointF>) {
    // The first point starts the contour and each later one adds a line; an empty list leaves the
    // path empty.
    points.forEachIndexed { index, point ->
      if (index == 0) path.moveTo(point.x, point.y)
      else path.lineTo(point.x, point.y)
    }
  }
}
