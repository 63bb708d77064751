/*
 * Maps design-system keys to colour values taken from a VslPayWallSystem, falling back to black
 * "#000000" whenever the key, the section or the field is missing or unknown. Other helpers screen
 * hex strings and URLs by prefix and turn colour strings into Compose colours. The key constants
 * come from PayWallValidator.kt, whose validate functions can normalise a key before it reaches
 * these resolvers. An Activity extension hides the status and navigation bars.
 */
package app.paywall2

import android.app.Activity
import android.graphics.Color

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallSystem

import app.vsl.VslConfigStore

import androidx.compose.ui.graphics.Color as ComposeColor

object PayWallUtils {
fun resolveBackgroundColor(key: String?, system: VslPayWallSystem): String {
    // Only the exact key background_color1 reads the system; any other key, including null, gives
    // black.
    return if (key == KEY_BACKGROUND_COLOR) {
        system.backgroundColor?.bgColor1 ?: "#000000"
    } else {
        "#000000"
    }
}

fun resolveBackgroundOverlay(key: String?, system: VslPayWallSystem): String {
    return if (key == KEY_BACKGROUND_OVERLAY) {
        system.backgroundOverlay?.backgroundOl1 ?: "#000000"
    } else {
        "#000000"
    }
}

fun fallbackIfInvalid(key: String?, defaultValue: String): String {
    return if (key == null) {
        defaultValue
    } else if (VslConfigStore.hexColorRegex.matches(key)) {
        key
    } else {
        defaultValue
    }
}

/**
 * Returns Any: a hex String for primary and secondary, and a Gradiant or NewGradiant object for
 * the two gradient keys, so callers must check the type before use. Even the gradient fallbacks
 * are black-to-black pairs.
 */
fun resolveObjectColor(key: String?, system: VslPayWallSystem): Any {
    if (key == null) {
        return "#000000"
    }
    val objectColor = system.objectColor
    return when (key) {
        KEY_OBJECT_PRIMARY -> objectColor?.primaryColor ?: "#000000"
        KEY_OBJECT_SECONDARY -> objectColor?.secondaryColor ?: "#000000"
        KEY_OBJECT_GRADIANT -> objectColor?.gradiant ?: Gradiant("#000000", "#000000")
        KEY_OBJECT_NEW_GRADIANT -> objectColor?.newGradiant ?: NewGradiant("#000000", "#000000")
        else -> "#000000"
    }
}

fun resolveTextColor(key: String?, system: VslPayWallSystem): String {
    if (key == null) {
        return "#000000"
    }
    val textColor = system.textColor ?: return "#000000"
    return when (key) {
        KEY_TEXT_PRIMARY_LIGHT -> textColor.textPrimaryLightColor ?: "#000000"
        KEY_TEXT_SECONDARY_LIGHT -> textColor.textSecondaryLightColor ?: "#000000"
        KEY_TEXT_DISABLE_LIGHT -> textColor.textDisableLightColor ?: "#000000"
        KEY_TEXT_PRIMARY_DARK -> textColor.textPrimaryDarkColor ?: "#000000"
        KEY_TEXT_SECONDARY_DARK -> textColor.textSecondaryDarkColor ?: "#000000"
        KEY_TEXT_DISABLE_DARK -> textColor.textDisableDarkColor ?: "#000000"
        else -> "#000000"
    }
}

fun isValidUrl(url: String?): Boolean {
    return url != null && url.isNotEmpty() &&
        (url.startsWith("app://") || url.startsWith("http://") ||
            url.startsWith("https://") || url.startsWith("sdk://"))
}

fun isHttpUrl(url: String?): Boolean {
    return url != null && url.isNotEmpty() &&
        (url.startsWith("http://") || url.startsWith("https://"))
}

/**
 * Null or empty input gives Color.Unspecified. Any other string goes to Color.parseColor, which throws
 * IllegalArgumentException on an unrecognised colour.
 */
fun parseColor(color: String?): ComposeColor {
    return if (color == null) {
        ComposeColor.Unspecified
    } else if (color.length > 0) {
        val colorInt = Color.parseColor(color)
        ComposeColor(colorInt)
    } else {
        ComposeColor.Unspecified
    }
}

}

fun Activity.applyInsetsVisibility(showStatusBar: Boolean, showNavigationBar: Boolean) {
    val windowInsetsController = WindowCompat.getInsetsController(
        getWindow(),
        getWindow().getDecorView()
    )
    windowInsetsController.systemBarsBehavior = 2
    // Bars are only ever hidden here; passing true leaves a bar as it already is rather than
    // showing it.
    if (!showStatusBar) {
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    }
    if (!showNavigationBar) {
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
