/*
 * Adapts PositivePromptViewModel.updateKeywordTags to a (KeyTag) -> Unit function that hands each
 * tag it receives straight to the view model.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import model.KeywordTag as KeyTag
import ui3.PositivePromptViewModel

private class UpdateKeywordTagsAdapterRef(private val receiver: PositivePromptViewModel) :
    Function1<KeyTag, Unit> {
    override fun invoke(keyTag: KeyTag) {
        return invokeUpdateKeywordTags(keyTag)
    }

    fun invokeUpdateKeywordTags(keyTag: KeyTag) {
        receiver.updateKeywordTags(keyTag)
    }
}
