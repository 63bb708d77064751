/*
 * Window helpers for an activity: let content draw into the display cutout, hide system bars and
 * choose the status bar icon tint, set the status bar color, and pad a view by the insets of a
 * chosen bar type.
 */
package app.util

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import ui.BarType

fun Activity.enableCutoutMode() {
    window.attributes.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}
fun Activity.configureSystemBars(
    hideStatus: Boolean,
    hideNavigation: Boolean,
    lightStatus: Boolean
) {
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

    // Hidden bars can be revealed for a moment by swiping from the screen edge.
    windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    // Bars are only hidden here, never shown, so a false flag leaves a bar's current state
    // unchanged.
    if (hideStatus) windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    if (hideNavigation) windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

    WindowCompat.getInsetsController(window, window.decorView)
        .isAppearanceLightStatusBars = lightStatus
}

fun View.applyInsetPadding(type: BarType) {
    // Padding is recomputed each time insets are dispatched, and it replaces the view's existing
    // padding on all four sides.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyPaddingFromInsets(type, view, insets)
    }
}

private fun applyPaddingFromInsets(
    type: BarType,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val barInsets = when (type) {
        BarType.StatusBar -> insets.getInsets(WindowInsetsCompat.Type.statusBars())
        BarType.NavigationBar -> insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        BarType.SystemBar -> insets.getInsets(WindowInsetsCompat.Type.systemBars())
    }
    v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)
    // The insets are returned unconsumed, so child views still receive them.
    return insets
}

fun Activity.setStatusBarColorRes(colorRes: Int) {
    window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, colorRes)
}
