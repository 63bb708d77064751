package app.lifecycle

import app.images.model.PhotoFolder
import app.photopicker.ui.PickPhotoFragment

/** A folder picked in the picker's folder list (null: every photo): its photos load under its name. */
class FolderSelectionCallback(private val fragment: PickPhotoFragment) {
    fun onFolderSelected(folder: PhotoFolder?, name: String) {
        fragment.reloadPhotos(folder?.id)
        fragment.binding?.tvFolderName?.text = name
        fragment.setFolderListVisible(false)
    }
}
