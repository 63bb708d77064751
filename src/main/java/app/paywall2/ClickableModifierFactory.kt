/*
 * Makes a composable Modifier factory for a clickable element that shows the current
 * LocalIndication and keeps its own remembered interaction source. A click does not call onClick
 * directly: it goes through cutAndInvokeOnClick, which hands the call to the remembered
 * ActionHandler's runAction.
 */
package app.paywall2

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

// Factory for Modifier.composed: a clickable whose clicks are passed through a remembered ActionHandler.
fun clickableModifierFactory(
    enabled: Boolean,
    label: String,
    role: Role?,
    onClick: () -> Unit
): @Composable Modifier.() -> Modifier = {
    val cutter = remember { ActionHandler.createHandler() }
    Modifier.clickable(
        indication = LocalIndication.current,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = { cutAndInvokeOnClick(cutter, onClick) }
    )
}

private fun invokeOnClick(onClick: () -> Unit) {
    onClick.invoke()
}

private fun cutAndInvokeOnClick(
    multipleEventsCutter: ActionHandler,
    onClick: () -> Unit
) {
    // The handler is remembered, so the same instance sees every click across recompositions of
    // the composed element.
    multipleEventsCutter.runAction {
        invokeOnClick(onClick)
    }
}
