package animation

import android.view.View

/** Draws the eye to a badge: one pulse, grown and back to its size. */
object ViewUtils {
    fun playAnimation(view: View) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }.start()
    }
}
