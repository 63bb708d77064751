/*
 * Kotlin extensions that set a view's visibility; hideView and hide both use GONE.
 */
package extensions

import android.view.View

fun View.hideView() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
