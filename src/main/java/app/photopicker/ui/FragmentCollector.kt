package app.photopicker.ui

import app.images.model.PhotoItem
import kotlinx.coroutines.flow.FlowCollector

/** Hands each page of a folder's photos to the picker's grid; the first page replaces the grid. */
internal class FragmentCollector(
    private val fragment: PickPhotoFragment,
) : FlowCollector<Pair<List<PhotoItem>, Boolean>> {
    override suspend fun emit(value: Pair<List<PhotoItem>, Boolean>) {
        fragment.photoAdapter.submitList(value.first, value.second, fragment.permissionHelper.STORAGE_PERMISSION_STATUS)
    }
}
