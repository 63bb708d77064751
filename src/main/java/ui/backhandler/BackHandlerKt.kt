package ui.backhandler

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Enabling and disabling only flips isEnabled on the same callback instead of registering it
 * again.
 */
@Composable
public fun BackHandler(
    enabled: Boolean = true,
    onBack: () -> Unit
) {
    // Safely update the current `onBack` lambda when a new one is provided
    val currentOnBack by rememberUpdatedState(onBack)
    // Remember in Composition a back callback that calls the `onBack` lambda
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // On every successful composition, update the callback with the `enabled` value
    SideEffect {
        backCallback.isEnabled = enabled
    }
    // Throws IllegalStateException when no owner is found in the composition local, the view tree
    // or the context chain.
    val backDispatcher = checkNotNull(BackDispatcherOwnerLocal.current) {
        "No OnBackPressedDispatcherOwner was provided via " +
                "LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both, so a new lifecycle owner or dispatcher disposes the old registration and adds
    // the callback again.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        // Add callback to the backDispatcher
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        // Called when the effect leaves the Composition
        onDispose {
            backCallback.remove()
        }
    }
}
