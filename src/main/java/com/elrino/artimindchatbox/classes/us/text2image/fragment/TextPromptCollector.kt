/*
 * Copies an emitted prompt into the positive prompt view only when it differs from the shown text,
 * so an equal value causes no update.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

class TextPromptCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke(prompt: String) {
        if (prompt != fragment.binding.positivePromptView.getCurrentText()) {
            fragment.binding.positivePromptView.setTextPrompt(prompt)
            // When scrollEnabled is set, a differing prompt also hides the keyboard and clears the
            // flag, so this happens once until the flag is set again.
            if (fragment.scrollEnabled) {
                fragment.dismissKeyboard()
                fragment.scrollEnabled = false
            }
        }
    }
}
