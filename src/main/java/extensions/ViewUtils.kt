/*
 * Helpers that set a view to VISIBLE or GONE.
 */
package extensions

import android.view.View

object ViewUtils {
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }
}
