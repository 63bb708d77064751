/*
 * Switches an activity to edge-to-edge drawing, with optional hidden status and navigation bars.
 */
package app.ui2

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.hideSystemBars(hideStatusBar: Boolean = false, hideNavigationBar: Boolean = true, lightStatusBars: Boolean = true) {
    // Lets content lay out behind the system bars, which the transparent bar colors set below then
    // expose.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
    // Hidden bars come back briefly on a swipe from the edge.
    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (hideStatusBar) {
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    }
    if (hideNavigationBar) {
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }
    // True asks for dark status-bar icons that suit a light background.
    windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
