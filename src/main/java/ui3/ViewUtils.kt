package ui3

import android.view.View

/** Shows or hides a view, taking it out of the layout while hidden. */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
