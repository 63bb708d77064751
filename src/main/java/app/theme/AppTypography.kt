package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** One role of the type scale in its three sizes. */
class TypeGroup(val large: TextStyle, val medium: TextStyle, val small: TextStyle)

/** The app's type scale by role (title, body, label), as the share screen reads it. */
class AppTypography(val title: TypeGroup, val body: TypeGroup, val label: TypeGroup)

/** Material's type scale unless a screen provides another. */
val LocalAppTypography = staticCompositionLocalOf {
    Typography().run {
        AppTypography(
            title = TypeGroup(titleLarge, titleMedium, titleSmall),
            body = TypeGroup(bodyLarge, bodyMedium, bodySmall),
            label = TypeGroup(labelLarge, labelMedium, labelSmall),
        )
    }
}
