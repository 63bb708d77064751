package extensions

import android.content.Context
import android.view.View
import android.widget.Toast

/** A short toast of [message]. */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Shows [view], then hides it again after three seconds. */
fun showAndAutoHide(view: View) {
    view.visibility = View.VISIBLE
    view.postDelayed({ view.visibility = View.GONE }, 3000L)
}
