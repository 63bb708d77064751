/*
 * Replaces the folder adapter's items with a non-empty folder list, stores the summed photo count
 * and redraws the list.
 */
package app.photopicker.ui

import app.images.model.PhotoFolder

internal fun PickPhotoFragment.showItems(items: List<PhotoFolder>) {
    if (items.isEmpty()) return
    folderAdapter.apply {
        this.items.clear()
        this.items.addAll(items)
        totalCount = this.items.sumOf { it.count }
        notifyDataSetChanged()
    }
}
