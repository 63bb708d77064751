/*
 * Base for editor items: timestamp-derived id, selection flag and edge coordinates.
 */
package app.editor.item

abstract class EditorItem {
  var id: String = System.nanoTime().toString()
  var selected = false

  var left = 0f
  var top = 0f
  var right = 0f
  var bottom = 0f


}
