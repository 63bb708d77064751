/*
 * Builds a light and a dark CustomColorScheme from the Colors palette and offers AppTheme.
 * AppTheme picks one scheme and derives a scale factor from the screen width. It provides the
 * scheme, a typography built from that factor and the factor itself through composition locals,
 * then wraps the content in MaterialTheme. The factor is also stored in the top-level
 * screenDensity, so code outside composition can read the value last computed.
 */
package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

private val lightScheme = CustomColorScheme(
    material = lightColorScheme(
        primary = Colors.black,
        secondary = Colors.tertiary,
        background = Colors.background,
        surface = Colors.white,
        error = Colors.Secondary.SecondarySurfaces.tone5,
    ),
    textPrimary = Colors.Secondary.SecondarySurfaces.tone1,
    textHighMediumEmp = Colors.Secondary.SecondarySurfaces.tone2,
    textSecondary = Colors.Secondary.SecondarySurfaces.tone3,
    textDisable = Colors.Secondary.SecondarySurfaces.tone4,
    border = Colors.Secondary.tone9,
    grey50 = Colors.Secondary.SecondaryShades.tone1,
    grey100 = Colors.Secondary.SecondaryShades.tone2,
    grey300 = Colors.Secondary.SecondaryShades.tone3,
    grey400 = Colors.Secondary.SecondaryShades.tone4,
    grey600 = Colors.Secondary.SecondaryShades.tone5,
    grey700 = Colors.Secondary.SecondaryShades.tone6,
    grey900 = Colors.Secondary.SecondaryShades.tone7,
    main = Colors.primary,
    main2 = Colors.tertiary,
    profileLine = Colors.Secondary.SecondaryAccents.tone1,
    logoutTextColor = Colors.Secondary.tone10,
    statusBarColor = Colors.Secondary.tone11,
    new = Colors.accent,
    backGroundReminder = Colors.Neutral.tone5,
    unselectedBottomBar = Colors.Secondary.tone8,
    reminderWaterColor = Colors.Neutral.tone1,
    reminderLightingColor = Colors.Neutral.tone2,
    reminderPrunColor = Colors.Neutral.tone3,
    reminderRepotColor = Colors.Neutral.tone4,
    btnShareStart = Colors.Status.tone1,
    btnShareEnd = Colors.Status.tone2
)

/**
 * Grey steps run opposite to the light scheme: grey50 is the light 0xFFEDEAEA and grey900 is the
 * dark 0xFF141414, with grey600 and grey700 both set to BrandShades.tone2. The Material roles
 * listed resolve to the same colors as in the light scheme, and darkColorScheme fills the unlisted
 * roles with its dark defaults.
 */
private val darkScheme = CustomColorScheme(
    material = darkColorScheme(
        primary = Colors.black,
        secondary = Colors.tertiary,
        background = Colors.background,
        surface = Colors.white,
        error = Colors.Brand.BrandSurfaces.tone5,
    ),
    textPrimary = Colors.Brand.BrandSurfaces.tone1,
    textHighMediumEmp = Colors.Brand.BrandSurfaces.tone2,
    textSecondary = Colors.Brand.BrandSurfaces.tone3,
    textDisable = Colors.Brand.BrandSurfaces.tone4,
    border = Colors.Brand.tone1,
    grey50 = Colors.Brand.BrandShades.tone7,
    grey100 = Colors.Brand.BrandShades.tone6,
    grey300 = Colors.Brand.BrandShades.tone4,
    grey400 = Colors.Brand.BrandShades.tone3,
    grey600 = Colors.Brand.BrandShades.tone2,
    grey700 = Colors.Brand.BrandShades.tone2,
    grey900 = Colors.Brand.BrandShades.tone1,
    main = Colors.primary,
    main2 = Colors.tertiary,
    profileLine = Colors.Brand.BrandAccents.tone1,
    logoutTextColor = Colors.Brand.tone2,
    statusBarColor = Colors.Brand.tone3,
    new = Colors.accent,
    backGroundReminder = Colors.Neutral.tone5,
    unselectedBottomBar = Colors.Brand.tone4,
    reminderWaterColor = Colors.Neutral.tone1,
    reminderLightingColor = Colors.Neutral.tone2,
    reminderPrunColor = Colors.Neutral.tone3,
    reminderRepotColor = Colors.Neutral.tone4,
    btnShareStart = Colors.Status.tone1,
    btnShareEnd = Colors.Status.tone2
)



/**
 * This is a static local, so code that reads it outside AppTheme gets the light scheme. Changing
 * the provided value recomposes the whole provided subtree rather than only the code that reads
 * it.
 */
val localColorScheme = staticCompositionLocalOf { lightScheme }

/**
 * Holds 1.0 until AppTheme first composes; when there are several AppTheme calls, it keeps
 * whichever value was computed last.
 */
var screenDensity: Float = 1.0f
    private set

@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) darkScheme else lightScheme
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Scale factor relative to a 360dp-wide screen
    val scaledDensity = remember(
        key1 = screenWidthDp
    ) {
        // Runs only when the block recomputes, which is on first composition or when the width
        // changes; for example, 411dp gives 411 / 360 ≈ 1.142, and 320dp gives about 0.889.
        screenDensity = screenWidthDp / 360f
        screenDensity
    }
    val typography = rememberCustomTypography(scaledDensity)

    CompositionLocalProvider(
        localColorScheme provides colorScheme,
        typographyState provides typography,
        dimenState provides scaledDensity,
    ) {
        // Only the Material part goes to MaterialTheme, so the custom roles reach the content only
        // through localColorScheme.
        MaterialTheme(
            colorScheme = colorScheme.material,
            content = content
        )
    }
}
