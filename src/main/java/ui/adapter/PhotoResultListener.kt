/*
 * Callbacks for photo result taps: retrying a failed result and selecting a ready one.
 */
package ui.adapter

import com.elrino.artimindchatbox.data.model.ItemPhotoResult

interface PhotoResultListener {
    fun onRetry(item: ItemPhotoResult, position: Int)

    fun onSelect(item: ItemPhotoResult, position: Int)

}
