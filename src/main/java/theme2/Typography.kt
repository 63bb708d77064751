/*
 * Builds AppTypography values from a factory that turns a font size and line height into a
 * TitleTypography. toTypography calls the factory for nine fixed size pairs and exposes three of
 * them. rememberCustomTypography supplies a factory that multiplies both numbers by a scale.
 * typographyState defaults to the unscaled typography from AppTypography's companion.
 */
package theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import designsystem.R

/**
 * Each weight maps to one font resource, so a TextStyle with FontWeight.Bold draws with font_bold.
 */
val fontFamily = androidx.compose.ui.text.font.FontFamily(
    Font(resId = R.font.font_bold, weight = FontWeight.Bold),
    Font(resId = R.font.font_semibold, weight = FontWeight.SemiBold),
    Font(resId = R.font.font_medium, weight = FontWeight.Medium),
    Font(resId = R.font.font_regular, weight = FontWeight.Normal),
)
internal val typographyState = compositionLocalOf { defaultTypography }

private val defaultTypography: AppTypography
    get() = AppTypography.defaultTypography

internal fun createTypography(
    blueprint: (
        fontSize: Float,
        lineHeight: Float,
    ) -> TitleTypography
): AppTypography = blueprint.toTypography()


fun scaleValue(
    value: Float,
    scale: Float
) = value * scale

/**
 * Rebuilt only when the context or the scale changes; at scale 1.5 the title pair 16/24 becomes a
 * 24sp font with a 36sp line height.
 */
@Composable
internal fun rememberCustomTypography(
    scale: Float
) = remember(LocalContext.current, scale) {
    createTypography { fontSize, lineHeight ->
        createTitleTypography(scale, fontSize, lineHeight)
    }
}


private fun ((
    fontSize: Float,
    lineHeight: Float,
) -> TitleTypography).toTypography(): AppTypography = object : AppTypography() {
    // All nine entries are built once, when the object is created; the getters below return these
    // stored instances.
    private val body = this@toTypography(34f, 41f)
    private val title = this@toTypography(28f, 34f)
    private val head = this@toTypography(22f, 28f)
    private val small = this@toTypography(20f, 25f)
    private val smallBold = this@toTypography(18f, 26f)
    private val smallMedium = this@toTypography(16f, 24f)
    private val largeRegular = this@toTypography(14f, 20f)
    private val smallRegular = this@toTypography(12f, 16f)
    private val smallestRegular = this@toTypography(10f, 12f)


    // Title is 16/24, subtitle 14/20 and body 18/26, before any scaling.
    override val titleTypography get() = smallMedium

    override val subtitleTypography get() = largeRegular

    override val bodyTypography get() = smallBold

}

/**
 * Same shape as the unscaled builder in AppTypography, but passes the scale through; regular and
 * special are both Normal.
 */
private fun createTitleTypography(
    scale: Float,
    fontSize: Float,
    lineHeight: Float
): TitleTypography = FontWeight.run {
    TitleTypography(
        bold = createTextStyle(scale, Bold, fontSize, lineHeight),
        semiBold = createTextStyle(scale, SemiBold, fontSize, lineHeight),
        medium = createTextStyle(scale, Medium, fontSize, lineHeight),
        regular = createTextStyle(scale, Normal, fontSize, lineHeight),
        special = createTextStyle(scale, Normal, fontSize, lineHeight),
    )
}

// Both the font size and the line height follow the scale.
private fun createTextStyle(
    scale: Float,
    fontWeight: FontWeight,
    fontSize: Float,
    lineHeight: Float,
    family: FontFamily = fontFamily
): TextStyle = TextStyle(
    fontSize = scaleValue(fontSize, scale).sp,
    fontWeight = fontWeight,
    fontFamily = family,
    lineHeight = scaleValue(lineHeight, scale).sp
)
