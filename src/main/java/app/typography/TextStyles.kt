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
 * This is shared by the whole process and read by Number.scaled. It stays 1f until
 * ProvideTextTheme first composes, and only that function writes it.
 */
var densityScale = 1f
    private set
/**
 * The default is the light scheme when no ProvideTextTheme is above. Being static, a new provided
 * value recomposes the whole subtree instead of only its readers.
 */
val LocalTextStyle = staticCompositionLocalOf {
    lightStyle
}

val darkStyle = CustomColorScheme(
    colorScheme = darkColorScheme(
        primary = AppColors.black,
        secondary = AppColors.offWhite,
        background = AppColors.paleWhite,
        surface = AppColors.white,
        error = AppColors.GreyColors.Accents.accentA
    ),
    accentAColor = AppColors.GreyColors.Accents.accentB,
    accentBColor = AppColors.GreyColors.Accents.accentC,
    accentCColor = AppColors.GreyColors.Accents.accentD,
    accentDColor = AppColors.GreyColors.Accents.accentE,
    accentEColor = AppColors.GreyColors.grey50,
    shadeAColor = AppColors.GreyColors.Shades.shadeA,
    shadeBColor = AppColors.GreyColors.Shades.shadeB,
    shadeCColor = AppColors.GreyColors.Shades.shadeC,
    shadeDColor = AppColors.GreyColors.Shades.shadeD,
    shadeEColor = AppColors.GreyColors.Shades.shadeE,
    shadeFColor = AppColors.GreyColors.Shades.shadeF,
    shadeGColor = AppColors.GreyColors.Shades.shadeE,
    linkColor = AppColors.blue,
    textColorDerived = AppColors.offWhite,
    primaryColorDerived = AppColors.GreyColors.grey900,
    primaryColorDerivedDark = AppColors.orange,
    primaryColorDerivedLight = AppColors.teal,
    shadowColorDerived = AppColors.shadow
)
val lightStyle = CustomColorScheme(
    colorScheme = lightColorScheme(
        primary = AppColors.black,
        secondary = AppColors.offWhite,
        background = AppColors.paleWhite,
        surface = AppColors.white,
        error = AppColors.PrimaryColors.PrimaryDerived.derivedA
    ),
    accentAColor = AppColors.PrimaryColors.PrimaryDerived.derivedB,
    accentBColor = AppColors.PrimaryColors.PrimaryDerived.derivedC,
    accentCColor = AppColors.PrimaryColors.PrimaryDerived.derivedD,
    accentDColor = AppColors.PrimaryColors.PrimaryDerived.derivedE,
    accentEColor = AppColors.PrimaryColors.primaryLight,
    shadeAColor = AppColors.PrimaryColors.PrimaryShades.shade50,
    shadeBColor = AppColors.PrimaryColors.PrimaryShades.shade100,
    shadeCColor = AppColors.PrimaryColors.PrimaryShades.shade200,
    shadeDColor = AppColors.PrimaryColors.PrimaryShades.shade300,
    shadeEColor = AppColors.PrimaryColors.PrimaryShades.shade500,
    shadeFColor = AppColors.PrimaryColors.PrimaryShades.shade600,
    shadeGColor = AppColors.PrimaryColors.PrimaryShades.shade700,
    linkColor = AppColors.blue,
    textColorDerived = AppColors.offWhite,
    primaryColorDerived = AppColors.PrimaryColors.primaryMid,
    primaryColorDerivedDark = AppColors.orange,
    primaryColorDerivedLight = AppColors.teal,
    shadowColorDerived = AppColors.shadow
)

@Composable
fun ProvideTextTheme(
    fontFamily: FontFamily,
    useSecondaryColors: Boolean = false,
    content: @Composable () -> Unit
) {
    // useSecondaryColors picks the dark scheme. Both schemes share the same primary, secondary,
    // background, surface, link and derived colors.
    val style = if (useSecondaryColors) darkStyle else lightStyle
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // scale relative to a 430dp reference screen width
    val scale = remember(key1 = screenWidth) {
        // This is written inside the remember calculation, so it is updated only when screenWidth
        // changes. Number.scaled sees the new value only after this composable has run. Example: a
        // 390dp screen gives 390 / 430 ≈ 0.907.
        densityScale = screenWidth / 430f
        densityScale
    }
    CompositionLocalProvider(
        LocalTextStyle provides style,
        LocalFontSizes provides rememberSizes(
            scale = scale,
            fontFamily = fontFamily
        ),
        LocalDefaultScale provides scale
    ) {
        // Only the colors go to MaterialTheme. Text sizes and scale reach children through
        // LocalFontSizes and LocalDefaultScale.
        MaterialTheme(colorScheme = style.colorScheme, content = content)
    }
}
