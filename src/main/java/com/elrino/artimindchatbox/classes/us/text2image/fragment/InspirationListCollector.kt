/*
 * Pushes an emitted prompt list into the fragment's drataNiaSheet only while that sheet exists and
 * is visible, and otherwise the list is dropped.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import model.InspirationItem

class InspirationListCollector(private val fragment: TextToImageFragment) {
    suspend operator fun invoke(prompts: List<InspirationItem>) {
        val historySheet = fragment.drataNiaSheet
        if (historySheet != null && historySheet.isVisible) {
            fragment.drataNiaSheet?.updatePrompts(prompts)
        }
    }
}
