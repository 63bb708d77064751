/*
 * Configures an Activity's system bars through WindowInsetsControllerCompat. Hidden bars can
 * reappear briefly with a swipe, and each bar type is hidden according to its flag, with only the
 * navigation bars hidden by default. The status bar is painted white.
 */
package app.ui.util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.configureSystemBars(
    hideStatusBars: Boolean = false,
    hideNavigationBars: Boolean = true,
    lightStatusBars: Boolean = true
) {
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    if (hideStatusBars) {
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    }
    if (hideNavigationBars) {
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }
    // A value of true draws dark status icons, which stay readable on the white background set
    // next.
    windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
    window.statusBarColor = Color.WHITE
}
