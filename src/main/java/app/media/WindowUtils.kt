/*
 * Hides the navigation bar in immersive mode, optionally sets status bar icon contrast, and lets a
 * window lay out beyond the screen's limits.
 */
package app.media

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtils {
    fun setImmersiveMode(window: Window, isLightTheme: Boolean? = null) {
        // API 30 and above use the insets controller; older versions fall back to the legacy
        // hide-navigation and sticky-immersive visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(
                window,
                window.decorView
            ).apply {
                hide(WindowInsetsCompat.Type.navigationBars())

                if (window.decorView.rootWindowInsets != null) {
                    window.decorView.rootWindowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
                }

                window.setDecorFitsSystemWindows(true)
            }
        } else {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }

        // Null leaves the status bar appearance unchanged; true asks for dark status bar icons
        // that suit a light background.
        isLightTheme?.let {
            WindowCompat.getInsetsController(
                window,
                window.decorView
            ).isAppearanceLightStatusBars = it
        }
    }

    /**
     * Enables the [FLAG_LAYOUT_NO_LIMITS] flag on the given window.
     *
     * @param window
     * window to enable
     */
    fun enableLayoutNoLimits(window: Window) {
        // Passing the flag as both value and mask turns it on without changing any other window
        // flags.
        window.setFlags(FLAG_LAYOUT_NO_LIMITS, FLAG_LAYOUT_NO_LIMITS)
    }
}
