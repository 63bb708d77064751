/*
 * Adds a clickable modifier that sends every click through an ActionHandler instead of calling
 * onClick directly. The handler comes from createHandler, which builds a ThrottledEventHandler,
 * and is remembered so it survives recomposition.
 */
package app.paywall2

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

import app.throttle.ThrottledEventHandler

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    label: String? = null,
    role: androidx.compose.ui.semantics.Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = label
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // remember keeps one handler for this modifier's place in the composition, so the handler's
    // state carries across clicks.
    val handler = remember { ActionHandler.createHandler() }
    Modifier.clickable(
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = { handler.runAction { onClick() } }
    )
}

fun ActionHandler.Companion.createHandler(): ActionHandler = ThrottledEventHandler()
