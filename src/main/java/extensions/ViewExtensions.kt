package extensions

import android.view.View

fun View.hideView() {
    visibility = View.GONE
}
