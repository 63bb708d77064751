package ui.backhandler

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.o1_2
import androidx.lifecycle.p1_2
import p1.q_2
import v8.g_2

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
fun ComponentActivity.setComposeContent(parent: q_2? = null, content: @Composable () -> Unit) {
    // Only the first child of the content frame is checked; a ComposeView anywhere else is not
    // reused.
    val existingComposeView = (window.decorView
        .findViewById(android.R.id.content) as ViewGroup)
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
            setContentView(this, layoutParams)
        }
    }
}

/**
 * Each owner is set only when absent, so owners already on the decor view are kept.
 */
private fun ensureViewTreeOwners(activity: ComponentActivity) {
    val decorView = activity.window.decorView
    if (o1_2.a(decorView) == null) {
        o1_2.b(decorView, activity)
    }
    if (p1_2.a(decorView) == null) {
        p1_2.b(decorView, activity)
    }
    if (g_2.a(decorView) == null) {
        g_2.b(decorView, activity)
    }
}
