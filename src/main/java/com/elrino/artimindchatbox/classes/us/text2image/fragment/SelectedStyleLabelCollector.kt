/*
 * Shows the selected model's name in the style label through a formatted string resource, then
 * marks both the label and the style selector as selected.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import model.ModelState
import app.resources2.ResourceIds2

class SelectedStyleLabelCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke(selection: ModelState) {
        val styleName = selection.model.name
        val styleNameLabel = fragment.binding.styleNameLabel
        styleNameLabel.text = fragment.getString(ResourceIds2.styleNameFormat, styleName)
        styleNameLabel.isSelected = true
        fragment.binding.styleSelector.isSelected = true
    }
}
