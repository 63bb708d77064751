package ui.backhandler

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.CompositionContext
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Used only when a new ComposeView is created.
 */
private val layoutParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
)

/**
 * Set [content] to be the content view for this Activity's window,
 * reusing the [ComposeView] that is already there if there is one.
 *
 * The [parent] is set as the parent composition context of that view.
 *
 * @see setContentView
 * @see ComposeView.setContent
 */
fun ComponentActivity.setComposeContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    // Only the first child of the content frame is checked; a ComposeView anywhere else is not
    // reused.
    val existingComposeView = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView

    if (existingComposeView != null) {
        with(existingComposeView) {
            setParentCompositionContext(parent)
            setContent(content)
        }
    } else {
        ComposeView(this).apply {
            setParentCompositionContext(parent)
            setContent(content)
            // Make sure the decor view has its view tree owners set
            ensureViewTreeOwners(this@setComposeContent)
            // The owners are set before setContentView so they are already on the decor view when
            // the ComposeView attaches.
            setContentView(this, ui.backhandler.layoutParams)
        }
    }
}

/**
 * Each owner is set only when absent, so owners already on the decor view are kept.
 */
private fun ensureViewTreeOwners(activity: ComponentActivity) {
    val decorView = activity.window.decorView
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(activity)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(activity)
    }
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(activity)
    }
}
