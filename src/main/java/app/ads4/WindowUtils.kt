/*
 * Adjusts a window's system bars. One call lets layout extend past the screen limits. The other
 * hides the navigation bar, using the insets controller on API 30 and above or the legacy
 * immersive-sticky flags below that. It can also set status-bar icon contrast from the theme.
 */
package app.ads4

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtils {

    fun setFullScreenFlag(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    fun applySystemBarsMode(window: Window, isDarkTheme: Boolean? = null) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            window.setDecorFitsSystemWindows(true)
        } else {
            // Android 10 and below
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        isDarkTheme?.let { isDark ->
            val insetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            // A dark theme gets light status-bar icons because light-bars appearance is turned
            // off; a null theme leaves the appearance unchanged.
            insetsController.isAppearanceLightStatusBars = !isDark
        }
    }
}
