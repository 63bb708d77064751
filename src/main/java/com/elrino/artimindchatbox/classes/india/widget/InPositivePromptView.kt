package com.elrino.artimindchatbox.classes.india.widget

import android.content.Context
import android.util.AttributeSet
import com.elrino.artimindchatbox.classes.us.text2image.widget.PositivePrompt

/**
 * The India text-to-image screen's prompt box: the same box under the names that screen calls.
 */
class InPositivePromptView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : PositivePrompt(context, attributeSet) {
    fun initViews() = setupListeners()

    fun dismissPopups() = releaseFocus()

    fun clearPromptFocus() = releaseFocus()

    /** The box shows whether the advanced-settings switch is on through its activated state. */
    fun setSwitchEnabled(enabled: Boolean) {
        isActivated = enabled
    }
}
