/*
 * Window and inset helpers for activities and views. They set the cutout mode, hide system bars,
 * pick light status-bar icons and set the status-bar colour. applyInsetsPadding registers a
 * listener that passes each inset dispatch to computeInsetsPadding, which pads the view by the
 * bars chosen through StatusBarStyle.
 */
package app.ui.util3

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.base4.StatusBarStyle

fun Activity.enableCutoutMode() {
    window.attributes.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}

fun Activity.setSystemBarsVisibility(
    hideStatusBars: Boolean, hideNavigationBars: Boolean, isLight: Boolean,
) {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // Hidden bars come back briefly when the user swipes in from the screen edge.
        systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (hideStatusBars) {
            hide(WindowInsetsCompat.Type.statusBars())
        }
        if (hideNavigationBars) {
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    // When isLight is true, the status bar uses dark icons suited to a light background.
    WindowCompat.getInsetsController(window, window.decorView)
        .isAppearanceLightStatusBars = isLight
}

fun View.applyInsetsPadding(type: StatusBarStyle) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        computeInsetsPadding(type, v, insets)
    }
}

private fun computeInsetsPadding(
    type: StatusBarStyle,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val systemBarInsets = when (type) {
        StatusBarStyle.StatusBar -> insets.getInsets(WindowInsetsCompat.Type.statusBars())
        StatusBarStyle.NavigationBar -> insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        StatusBarStyle.SystemBar -> insets.getInsets(WindowInsetsCompat.Type.systemBars())
    }
    // Replaces all four paddings, so padding from the layout is lost; an inset of (0, 63, 0, 0)
    // becomes padding (0, 63, 0, 0).
    view.setPadding(
        systemBarInsets.left,
        systemBarInsets.top,
        systemBarInsets.right,
        systemBarInsets.bottom
    )
    // Returns the insets unconsumed so child views still receive them.
    return insets
}

fun Activity.setStatusBarColorRes(@ColorRes colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}
