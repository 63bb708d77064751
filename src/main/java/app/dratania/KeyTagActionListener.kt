/*
 * Callbacks for selecting or deselecting an inspiration item and for clearing all selections.
 */
package app.dratania

import model.InspirationItem

interface KeyTagActionListener {
    fun onSelect(item: InspirationItem)
    fun onDeselect(item: InspirationItem)
    fun onClearAll()
}
