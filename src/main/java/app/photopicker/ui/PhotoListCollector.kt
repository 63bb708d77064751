package app.photopicker.ui

import app.images.model.PhotoItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PhotoListCollector(
    private val shouldDelay: Ref.BooleanRef,
    private val downstream: FlowCollector<Pair<List<PhotoItem>, Boolean>>,
    private val viewModel: PickPhotoViewModel
) : FlowCollector<List<PhotoItem>> {
    override suspend fun emit(value: List<PhotoItem>) {
        emitPhotos(value)
    }

    // The first list goes out at once with the sample items in front; later lists follow after a short delay.
    suspend fun emitPhotos(photos: List<PhotoItem>) {
        if (shouldDelay.element) {
            val updatedList = photos.toMutableList().apply {
                // Inserting at index 0 puts the sample items ahead of the folder's photos.
                addAll(0, viewModel.photoList)
            }
            downstream.emit(updatedList to true)
            // Cleared only after the first emit, so later lists never carry the samples again.
            shouldDelay.element = false
        } else {
            delay(500)
            downstream.emit(photos to false)
        }
    }


}
