/*
 * Pushes a new list of generated photos into the history adapter and scrolls the history list. It
 * then restores the preview for the selected entry and marks the styles used by those photos in
 * the style adapter. An empty list changes nothing.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import androidx.recyclerview.widget.RecyclerView
import com.elrino.artimindchatbox.data.model.PhotoGeneratedModel

/**
 * Photo list collector
 */
class PhotoListCollector(
    private val activity: UsResultActivity
) {

    suspend operator fun invoke(photos: List<PhotoGeneratedModel>) {
        if (photos.isNotEmpty()) {
            activity.getHistoryAdapter().setPhotos(
                photos,
                activity.getViewModel().getHistoryOption()
            )
            activity.getBinding().layoutHistory.rvHistory.also {
                // The scroll target is itemCount, one past the last index.
                it.layoutManager?.smoothScrollToPosition(it, RecyclerView.State(), activity.getHistoryAdapter().itemCount)
            }

            // This range check keeps a selection of -1, or one left over from a longer list, from
            // indexing out of bounds.
            if (activity.getHistoryAdapter().getSelectedPosition() in 0 until photos.size) {
                activity.onPreviewModelSelected(
                    photos[activity.getHistoryAdapter().getSelectedPosition()]
                )
            }

            activity.getStyleAdapter()?.updateSelection(
                *photos.mapNotNull {
                    it.styleModel.id
                }.toTypedArray()
            )
        }
    }
}
