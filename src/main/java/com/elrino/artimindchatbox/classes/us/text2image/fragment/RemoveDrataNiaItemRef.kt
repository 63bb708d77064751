/*
 * Calling this (HistoryPromptModel) -> Unit function with an item opens the fragment's history
 * delete dialog for that item; nothing is removed directly here.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import model.InspirationItem as HistoryPromptModel

private class RemoveDrataNiaItemRef(private val receiver: TextToImageFragment) :
    Function1<HistoryPromptModel, Unit> {
    override fun invoke(item: HistoryPromptModel) {
        return invokeRemoveDrataNiaItem(item)
    }

    fun invokeRemoveDrataNiaItem(item: HistoryPromptModel) {
        receiver.showHistoryDeleteDialog(item)
    }
}
