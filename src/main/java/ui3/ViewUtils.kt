package ui3

import android.view.View
import android.widget.ImageView

/** Shows or hides a view, taking it out of the layout while hidden. */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Readies an image view for a new picture: the old one cleared, the view shown. */
    fun prepareImage(view: ImageView) {
        view.setImageDrawable(null)
        show(view)
    }
}
