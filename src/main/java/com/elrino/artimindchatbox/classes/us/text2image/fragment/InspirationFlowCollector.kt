/*
 * Collects the view model's inspiration items and passes each list to one
 * InspirationListCollector, and collectLatest cancels an unfinished handler once a newer list
 * arrives.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import kotlinx.coroutines.flow.collectLatest

class InspirationFlowCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke() {
        val inspirationListCollector = InspirationListCollector(fragment)
        fragment.textToImageViewModel.inspirationItems().collectLatest { inspirationListCollector(it) }
    }
}
