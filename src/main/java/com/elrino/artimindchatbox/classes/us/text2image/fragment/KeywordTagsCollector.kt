/*
 * Refreshes the keyword tag list and the positive prompt view from each emitted tag list, and
 * reads the view model's keyword tag string for both.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import model.KeywordTag

class KeywordTagsCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke(tags: List<KeywordTag>) {
        fragment.binding.keywordTagList.setItems(tags)
        // The count shown is the tag list size, so an empty list shows zero.
        fragment.binding.keywordTagList.setSummary(fragment.textToImageViewModel.keywordTagString().z0(","), tags.size)
        fragment.binding.positivePromptView.setDataAdapter(tags)
        fragment.binding.positivePromptView.setKeywordTagString(fragment.textToImageViewModel.keywordTagString())
    }
}
