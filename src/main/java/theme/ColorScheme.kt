package theme

import androidx.compose.ui.graphics.Color

/** The host app's gradient for the all-features screen's share button. */
data class ColorScheme(
    val startColor: Color,
    val endColor: Color,
)
