/*
 * Picks a light or dark color scheme, derives a scale from the screen width, and provides both to
 * the wrapped content through composition locals, together with text sizes built at that scale.
 * The Material part of the scheme then goes to MaterialTheme. densityScale is shared top-level
 * state that the scaled extension reads. It stays 1f until a ProvideTextTheme composes and
 * afterwards holds the most recently computed scale.
 */
package app.typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily

/**
 * Written only inside the remembered block of ProvideTextTheme; the 1f start value leaves scaled
 * sizes unchanged before the first theme composition.
 */
var densityScale = 1f
    private set
/**
 * A static local: when the provided scheme changes, the whole provided subtree recomposes, not
 * only its readers; outside any provider, readers get lightStyle.
 */
val LocalTextStyle = staticCompositionLocalOf {
    lightStyle
}

/**
 * Chosen when useSecondaryColors is true; darkColorScheme supplies the Material base with five
 * roles overridden, and the other fields set the app's own text, grey, status bar and billing
 * colors.
 */
val darkStyle = CustomColorScheme(
    material = darkColorScheme(
        primary = AppColors.black,
        secondary = AppColors.offWhite,
        background = AppColors.offWhite,
        surface = AppColors.white,
        error = AppColors.GreyColors.AccentColors.accentFive
    ),
    textPrimary = AppColors.GreyColors.AccentColors.accentOne,
    textHighMediumEmp = AppColors.GreyColors.AccentColors.accentTwo,
    textSecondary = AppColors.GreyColors.AccentColors.accentThree,
    textDisable = AppColors.GreyColors.AccentColors.accentFour,
    border = AppColors.GreyColors.greyLight,
    grey50 = AppColors.GreyColors.GreyPalette.greyA,
    grey100 = AppColors.GreyColors.GreyPalette.greyB,
    grey300 = AppColors.GreyColors.GreyPalette.greyC,
    grey400 = AppColors.GreyColors.GreyPalette.greyD,
    grey600 = AppColors.GreyColors.GreyPalette.greyE,
    grey700 = AppColors.GreyColors.GreyPalette.greyF,
    grey900 = AppColors.GreyColors.GreyPalette.greyE,
    main = AppColors.StatusColors.textBlue,
    main2 = AppColors.offWhite,
    statusBarColor = AppColors.GreyColors.paleYellow,
    billingSelectedBorder = AppColors.pink,
    billingUnSelectBorder = AppColors.teal,
    billingSelectedBg = AppColors.GreyColors.shadowDark
)
/**
 * Used when useSecondaryColors is false and as the fallback value of LocalTextStyle.
 */
val lightStyle = CustomColorScheme(
    material = lightColorScheme(
        primary = AppColors.black,
        secondary = AppColors.offWhite,
        background = AppColors.offWhite,
        surface = AppColors.white,
        error = AppColors.PrimaryColors.PrimaryDerived.red
    ),
    textPrimary = AppColors.PrimaryColors.PrimaryDerived.primaryButton,
    textHighMediumEmp = AppColors.PrimaryColors.PrimaryDerived.disabledButton,
    textSecondary = AppColors.PrimaryColors.PrimaryDerived.activeButton,
    textDisable = AppColors.PrimaryColors.PrimaryDerived.primaryButtonPressed,
    border = AppColors.PrimaryColors.primaryLight,
    grey50 = AppColors.PrimaryColors.PrimaryShades.shade50,
    grey100 = AppColors.PrimaryColors.PrimaryShades.shade100,
    grey300 = AppColors.PrimaryColors.PrimaryShades.shade200,
    grey400 = AppColors.PrimaryColors.PrimaryShades.shade300,
    grey600 = AppColors.PrimaryColors.PrimaryShades.shade500,
    grey700 = AppColors.PrimaryColors.PrimaryShades.shade600,
    grey900 = AppColors.PrimaryColors.PrimaryShades.shade400,
    main = AppColors.StatusColors.textBlue,
    main2 = AppColors.offWhite,
    statusBarColor = AppColors.PrimaryColors.primaryMid,
    billingSelectedBorder = AppColors.pink,
    billingUnSelectBorder = AppColors.teal,
    billingSelectedBg = AppColors.GreyColors.shadowDark
)

@Composable
fun ProvideTextTheme(
    fontFamily: FontFamily,
    useSecondaryColors: Boolean = false,
    content: @Composable () -> Unit
) {
    val style = if (useSecondaryColors) darkStyle else lightStyle
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // scale relative to a 430dp reference screen width
    val scale = remember(key1 = screenWidth) {
        // Reruns only when the width changes. Example: 390dp gives 390 / 430 ≈ 0.907, so 16f text
        // becomes about 14.5sp; a 430dp screen gives exactly 1.
        densityScale = screenWidth / 430f
        densityScale
    }
    // The sizes and LocalDefaultScale come from the same scale value, so the two always agree.
    CompositionLocalProvider(
        LocalTextStyle provides style,
        LocalFontSizes provides rememberSizes(
            scale = scale,
            fontFamily = fontFamily
        ),
        LocalDefaultScale provides scale
    ) {
        MaterialTheme(colorScheme = style.material, content = content)
    }
}
