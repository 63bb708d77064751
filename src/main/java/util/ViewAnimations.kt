package util

import android.view.View

/**
 * The AI art screen's notice animation: the view shows, then fades out and leaves the layout.
 */
object ViewAnimations {
    fun hide(view: View) {
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(0f)
            .setStartDelay(2000)
            .setDuration(500)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }
}
