/*
 * Adjusts an activity window for edge-to-edge layout and immersive navigation. It can also set
 * whether status bar icons are drawn for a light background.
 */
package app.common

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtil {
    fun enableLayoutNoLimits(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    fun setLightStatusBars(window: Window, isLight: Boolean? = null) {
        // On API 30 and above the navigation bars are hidden through the insets controller. Older
        // versions use the sticky-immersive system UI flags instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            window.decorView.rootWindowInsets?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            window.setDecorFitsSystemWindows(true)
        } else {
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }

        // null leaves the status bar appearance as it is, and only an explicit value changes it.
        if (isLight != null) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
        }
    }
}
