package app.imagesource

import app.analytics.TrackingEvent
import data.repository.ItemListener
import org.junit.Assert.assertEquals
import org.junit.Test

class ImageSourceViewModelTest {
    /** A picked photo reaches the tracker it was built with: three events, the last with its source and status. */
    @Test
    fun aGalleryPickIsLoggedToTheTracker() {
        val events = mutableListOf<TrackingEvent>()
        val tracker = object : ItemListener {
            override fun onItemAdded(item: TrackingEvent) { events += item }
            override fun onItemRemoved(item: TrackingEvent) = Unit
        }
        ImageSourceViewModel(tracker).logImageSelected("IMAGE_FROM_GALLERY", true)
        assertEquals(listOf("upload_image", "upload", "choose_image"), events.map { it.name })
        assertEquals(listOf("library", "success"), listOf(events[2].params["source"], events[2].params["status"]))
    }
}
