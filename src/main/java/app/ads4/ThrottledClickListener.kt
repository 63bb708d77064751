/*
 * Filters clicks so the subclass's onThrottledClick runs only for a non-null, enabled view and
 * only when at least intervalMillis have passed since the last accepted click.
 */
package app.ads4

import android.view.View

abstract class ThrottledClickListener(private val intervalMillis: Long) : View.OnClickListener {

    @Volatile
    private var lastClickTime: Long = 0L

    companion object {
        const val DEFAULT_CLICK_LIMIT = 8
    }

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        if (view != null && view.isEnabled && currentTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentTime
            onThrottledClick(view)
        }
    }

    abstract fun onThrottledClick(view: View)
}
