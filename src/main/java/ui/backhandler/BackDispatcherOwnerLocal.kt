/*
 * Resolves the OnBackPressedDispatcherOwner for the current composition. It tries three sources in
 * order: the composition local, which defaults to null, then the view tree of LocalView, then the
 * Context chain. If none of them yields an owner, the result is null.
 */
package ui.backhandler

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

public object BackDispatcherOwnerLocal {
    private val localOnBackPressedDispatcherOwner = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }

    public val current: OnBackPressedDispatcherOwner?
        @Composable
        get() = localOnBackPressedDispatcherOwner.current
            // Otherwise, look the owner up in the view tree, then in the context chain
            ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner()
            ?: LocalContext.current.getTypedContext()

    /**
     * Follows baseContext links while the context is a ContextWrapper and returns the first one
     * that is an owner. The first context that is not a wrapper stops the loop without being
     * checked.
     */
    private fun Context.getTypedContext(): OnBackPressedDispatcherOwner? {
        var context = this
        while (context is ContextWrapper) {
            if (context is OnBackPressedDispatcherOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
