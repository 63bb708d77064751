/*
 * Sends a non-empty style model list to the inspiration adapter, while an empty list or a missing
 * adapter leaves the current items unchanged.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import com.elrino.artimindchatbox.data.model.InspirationStyleModel

class StyleModelListCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke(models: List<InspirationStyleModel>) {
        if (models.isEmpty()) {
            return
        }
        fragment.inspirationAdapter?.setItems(models)
    }
}
