/*
 * Collects the view model's selected model state and passes each emission to one
 * SelectedStyleLabelCollector, dropping an unfinished update when a newer state arrives.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import kotlinx.coroutines.flow.collectLatest

class StyleFlowCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke() {
        val styleLabelCollector = SelectedStyleLabelCollector(fragment)
        fragment.textToImageViewModel.selectedModelState().collectLatest { styleLabelCollector(it) }
    }
}
