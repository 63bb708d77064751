/*
 * Extension helpers that change an activity's window: they let content draw into display cutouts,
 * hide system bars, set status bar icon colour, and relaunch the app.
 */
package support

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.enableCutoutMode() {
    // Short-edges mode lets the layout extend into the cutout area along the short screen edges.
    window.attributes.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}

fun Activity.setSystemUiVisibility(
    statusBar: Boolean,
    navigationBar: Boolean,
    isDarkText: Boolean
) {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // Hidden bars come back for a moment when the user swipes from the edge, then hide again.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (statusBar)
            hide(WindowInsetsCompat.Type.statusBars())
        if (navigationBar)
            hide(WindowInsetsCompat.Type.navigationBars())
    }
    // True gives dark status bar icons for light backgrounds, and it is applied whether or not the
    // status bar was hidden.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isDarkText
}

fun Activity.restartApp(){
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    // Ends the process right after the launch intent is sent, so the app comes back in a fresh
    // process with its in-memory state gone.
    Runtime.getRuntime().exit(0)
}
