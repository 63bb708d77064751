/*
 * Builds AppTypography instances from a table of size and line-height pairs, offering a fixed
 * default and a scaled variant for composables. createTypography calls the supplied creator once
 * per pair when the object is constructed. rememberCustomTypography supplies a creator that
 * multiplies both numbers by the scale before building the text styles, and caches the result.
 * typographyState hands the default to the composition tree.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A TextStyle's FontWeight selects the font file registered for that weight here.
 */
val fontFamily = FontFamily(
    Font(R.font.font_bold, FontWeight.Bold),
    Font(R.font.font_semibold, FontWeight.SemiBold),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_regular, FontWeight.Normal),
)

/**
 * This default applies wherever no provider in the tree supplies another typography.
 */
val typographyState = compositionLocalOf { AppTypography.defaultTypography }

fun createTypography(
    creator: (fontSizeSp: Float, lineHeightSp: Float) -> TitleTypography
): AppTypography = object : AppTypography() {
    // Each pair is font size then line height in sp; all creator calls run once at construction,
    // so the getters return the same instances every time.
    private val displayLarge = creator(34f, 41f)
    private val headlineLarge = creator(28f, 34f)
    private val headlineMedium = creator(22f, 28f)
    private val headlineSmall = creator(20f, 25f)
    private val bodyLarge = creator(18f, 26f)
    private val titleLargeStyle = creator(16f, 24f)
    private val titleMediumStyle = creator(14f, 20f)
    private val titleSmallStyle = creator(12f, 16f)
    private val titleTinyStyle = creator(10f, 12f)

    override val titleLarge: TitleTypography
        get() = titleLargeStyle
    override val titleMedium: TitleTypography
        get() = titleMediumStyle
    override val titleSmall: TitleTypography
        get() = titleSmallStyle
    override val titleTiny: TitleTypography
        get() = titleTinyStyle
}

// The receiver scales both the font size and the line height.
private fun Float.createTextStyle(
    fontWeight: FontWeight,
    fontSizeSp: Float,
    lineHeightSp: Float,
    family: FontFamily = fontFamily
): TextStyle = TextStyle(
    fontSize = fontSizeSp.scaleValue(this).sp,
    fontWeight = fontWeight,
    fontFamily = family,
    lineHeight = lineHeightSp.scaleValue(this).sp
)

/**
 * Plain multiplication, for example 16f.scaleValue(1.5f) gives 24f.
 */
fun Float.scaleValue(factor: Float) = this * factor

@Composable
fun rememberCustomTypography(
    scale: Float,
): AppTypography {
    val context = LocalContext.current
    // Keyed on context and scale, so a new scale rebuilds every style while recompositions with
    // the same keys reuse the cached object.
    return remember(context, scale) {
        createTypography { fontSizeSp, lineHeightSp ->
            createTypographyStyle(scale, fontSizeSp, lineHeightSp)
        }
    }
}

/**
 * Font size and line height follow fontFactor: at 1.5, titleLarge becomes 24sp text on a 36sp
 * line height.
 */
private fun createTypographyStyle(
    fontFactor: Float,
    fontSizeSp: Float,
    lineHeightSp: Float
): TitleTypography {
    return TitleTypography(
        bold = fontFactor.createTextStyle(FontWeight.Bold, fontSizeSp, lineHeightSp),
        semiBold = fontFactor.createTextStyle(FontWeight.SemiBold, fontSizeSp, lineHeightSp),
        medium = fontFactor.createTextStyle(FontWeight.Medium, fontSizeSp, lineHeightSp),
        regular = fontFactor.createTextStyle(FontWeight.Normal, fontSizeSp, lineHeightSp),
        special = fontFactor.createTextStyle(FontWeight.Normal, fontSizeSp, lineHeightSp)
    )
}
