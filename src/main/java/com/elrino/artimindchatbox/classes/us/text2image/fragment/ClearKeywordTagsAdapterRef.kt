/*
 * Adapts PositivePromptViewModel.clearKeywordTags to a no-argument function, usable wherever a ()
 * -> Unit is expected.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import ui3.PositivePromptViewModel

private class ClearKeywordTagsAdapterRef(private val receiver: PositivePromptViewModel) :
    Function0<Unit> {
    override fun invoke() {
        return invokeClearKeywordTags()
    }

    fun invokeClearKeywordTags() {
        receiver.clearKeywordTags()
    }
}
