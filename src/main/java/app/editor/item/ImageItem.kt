/*
 * Image editor item with an optional bitmap and a read-only label taken from a file path.
 */
package app.editor.item

import android.graphics.Bitmap

class ImageItem : EditorItem {
  constructor() : super()

  constructor(id: String, filePath: String?) : super() {
    this.id = id
    // A null path leaves the label empty.
    this.label = filePath ?: ""
  }

  var bitmap: Bitmap? = null
  var label: String = ""
    private set

}
