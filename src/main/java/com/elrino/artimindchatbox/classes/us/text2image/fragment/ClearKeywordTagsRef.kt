/*
 * Wraps the given PositivePromptViewModel as a () -> Unit; each call forwards to its
 * clearKeywordTags.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import ui3.PositivePromptViewModel

private class ClearKeywordTagsRef(private val receiver: PositivePromptViewModel) :
    Function0<Unit> {
    override fun invoke() {
        return invokeClearKeywordTags()
    }

    fun invokeClearKeywordTags() {
        receiver.clearKeywordTags()
    }
}
