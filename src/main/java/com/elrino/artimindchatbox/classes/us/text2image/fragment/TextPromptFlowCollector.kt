/*
 * Collects the view model's text prompt and passes each string to one TextPromptCollector,
 * cancelling an unfinished update when a newer string arrives.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import kotlinx.coroutines.flow.collectLatest

class TextPromptFlowCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke() {
        val textPromptCollector = TextPromptCollector(fragment)
        fragment.textToImageViewModel.textPrompt().collectLatest { textPromptCollector(it) }
    }
}
