/*
 * Base class for portrait-locked Compose activities that draw behind the system bars and the
 * display cutout. onCreate sets up the window in a fixed order: edge-to-edge layout, visible bars
 * with light appearance and swipe-to-reveal behaviour, and transparent colours. It then puts the
 * subclass's backgroundColor on the status bar and installs the subclass's Content. onResume runs
 * after onCreate and on every later return to the foreground, and it hides both bars each time, so
 * after setup they only reappear briefly on a swipe.
 */
package app.base3

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.paywall2.applyInsetsVisibility
import ui.backhandler.setComposeContent

abstract class EdgeToEdgeActivity : ComponentActivity() {
    /**
     * Read once in onCreate and applied as the status bar colour, so a subclass overrides it to
     * pick that colour.
     */
    open var backgroundColor: ComposeColor = ComposeColor.Transparent
    /**
     * Set by intializeStatusBarFlash to true when the background's perceived brightness is at most
     * one half.
     */
    open var lightStatusBar = true

    /**
     * The suppression is needed because onCreate locks the activity to portrait in code.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        enableEdgeToEdge()

        // Enable edge-to-edge display
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Get the window insets controller
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        // Show the system bars
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())

        // Use the light appearance for both system bars
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true

        // Set behavior for system bars to show temporarily when swiped
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Set the status and navigation bar colors to transparent
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // SHORT_EDGES lets content extend into the cutout area along the short edges of the
        // screen.
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        applyInsetsVisibility(false, false)
        // Adjust light status bar based on background color
        val finalColor = backgroundColor
        val navigationColor = ComposeColor.Transparent
        // Recomputes lightStatusBar from the colour before that colour replaces the transparent
        // status bar set above.
        intializeStatusBarFlash(finalColor)

        // Apply final colors to the system bars
        window.statusBarColor = finalColor.toArgb()
        window.navigationBarColor = navigationColor.toArgb()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        setComposeContent(content = { Content() })
    }

    @Composable
    abstract fun Content()

    private fun intializeStatusBarFlash(
        finalColor: ComposeColor
    ) {
        backgroundColor = finalColor

        // Compute perceived color brightness
        val argb = finalColor.toArgb()
        val red = Color.red(argb)
        val green = Color.green(argb)
        val blue = Color.blue(argb)

        // This is a weighted sum of the channels, normalised to 0..1. For example, the default
        // Transparent converts to ARGB 0, so r, g and b are 0, brightness is 0 and lightStatusBar
        // becomes true. Opaque white gives 1.0 and false.
        val brightness = (0.299 * red + 0.587 * green + 0.114 * blue) / 255

        lightStatusBar =
            1 - brightness >= 0.5
    }

    override fun onResume() {
        super.onResume()
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Each resume hides the bars that onCreate showed, and the swipe behaviour lets the user
        // bring them back for a short time.
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
