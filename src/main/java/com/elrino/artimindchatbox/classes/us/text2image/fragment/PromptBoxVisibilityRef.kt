/*
 * Adapts PositivePrompt.visibleRcvKeyTagInPromptBox to a (Boolean) -> Unit and passes each call's
 * flag straight through, so code that holds only a function value can drive it.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import com.elrino.artimindchatbox.classes.us.text2image.widget.PositivePrompt

private class PromptBoxVisibilityRef(private val receiver: PositivePrompt) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        return invokeVisibleRcvKeyTagInPromptBox(isVisible)
    }

    fun invokeVisibleRcvKeyTagInPromptBox(isVisible: Boolean) {
        receiver.visibleRcvKeyTagInPromptBox(isVisible)
    }
}
