package com.elrino.artimindchatbox.classes.us.text2image.fragment

import com.elrino.artimindchatbox.classes.us.text2image.widget.PositivePrompt

/**
 * Forwards each Boolean unchanged to visibleRcvKeyTagInPromptBox on the PositivePrompt given at
 * construction.
 */
private class PromptBoxVisibilityRef(private val receiver: PositivePrompt) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        return invokeVisibleRcvKeyTagInPromptBox(p1)
    }

    fun invokeVisibleRcvKeyTagInPromptBox(isVisible: Boolean) {
        receiver.visibleRcvKeyTagInPromptBox(isVisible)
    }
}
