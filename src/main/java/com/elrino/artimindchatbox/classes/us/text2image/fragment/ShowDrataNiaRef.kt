package com.elrino.artimindchatbox.classes.us.text2image.fragment

/**
 * No-argument callback that calls showDrataNia on the given fragment.
 */
private class ShowDrataNiaRef(private val receiver: TextToImageFragment) :
    Function0<Unit> {
    override fun invoke() {
        return invokeShowDrataNia()
    }

    fun invokeShowDrataNia() {
        receiver.showDrataNia()
    }
}
