/*
 * Visibility setters; hide and hideGroup use GONE, so the view also gives up its layout space.
 */
package viewext

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Visibility shorthands of the screens' views.
 */
fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * A ConstraintLayout Group passes its visibility to each view it references.
 */
fun Group.hideGroup() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
