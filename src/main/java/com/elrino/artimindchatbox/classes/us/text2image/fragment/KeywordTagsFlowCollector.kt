/*
 * Collects the view model's keyword tags and passes each list to one KeywordTagsCollector,
 * cancelling an unfinished update when a newer list arrives.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import kotlinx.coroutines.flow.collectLatest

class KeywordTagsFlowCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke() {
        val keywordTagsCollector = KeywordTagsCollector(fragment)
        fragment.textToImageViewModel.keywordTags().collectLatest { keywordTagsCollector(it) }
    }
}
