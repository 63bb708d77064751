/*
 * Declares four font families and the functions that turn a base text size and line height into
 * weighted, screen-scaled text styles. rememberSizes hands TextSizes a factory bound to one scale
 * and font family. createSizes then builds five TextStyles per entry through init, multiplying
 * size and line height by the scale. The result is cached per context, scale and family and read
 * through LocalFontSizes, which falls back to defaultSizes.
 */
package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.fonts.FontResIds

/**
 * Four weights map to separate font resources; a style asking for any other weight is resolved by
 * Compose's font matching to one of these.
 */
val primaryTypography = FontFamily(
    Font(
        resId = FontResIds.primaryNormal,
        weight = FontWeight.Normal
    ),
    Font(
        resId = FontResIds.primaryBold,
        weight = FontWeight.Bold
    ),
    Font(
        resId = FontResIds.primaryMedium,
        weight = FontWeight.Medium
    ),
    Font(
        resId = FontResIds.primarySemiBold,
        weight = FontWeight.SemiBold
    )
)
/**
 * Same four-weight layout as primaryTypography, using the secondary resources.
 */
val secondaryTypography = FontFamily(
    Font(
        resId = FontResIds.secondaryNormal,
        weight = FontWeight.Normal
    ),
    Font(
        resId = FontResIds.secondaryBold,
        weight = FontWeight.Bold
    ),
    Font(
        resId = FontResIds.secondaryMedium,
        weight = FontWeight.Medium
    ),
    Font(
        resId = FontResIds.secondarySemiBold,
        weight = FontWeight.SemiBold
    )
)
/**
 * Same layout again, with the tertiary resources.
 */
val tertiaryTypography = FontFamily(
    Font(
        resId = FontResIds.tertiaryNormal,
        weight = FontWeight.Normal
    ),
    Font(
        resId = FontResIds.tertiaryBold,
        weight = FontWeight.Bold
    ),
    Font(
        resId = FontResIds.tertiaryMedium,
        weight = FontWeight.Medium
    ),
    Font(
        resId = FontResIds.tertiarySemiBold,
        weight = FontWeight.SemiBold
    )
)
/**
 * Same layout again, with the quaternary resources.
 */
val quaternaryTypography = FontFamily(
    Font(
        resId = FontResIds.quaternaryNormal,
        weight = FontWeight.Normal
    ),
    Font(
        resId = FontResIds.quaternaryBold,
        weight = FontWeight.Bold
    ),
    Font(
        resId = FontResIds.quaternaryMedium,
        weight = FontWeight.Medium
    ),
    Font(
        resId = FontResIds.quaternarySemiBold,
        weight = FontWeight.SemiBold
    )
)

// the font size and the line height follow the screen scale
fun init(
    scale: Float,
    fontWeight: FontWeight,
    textSize: Float,
    lineHeight: Float,
    fontFamily: FontFamily
) = TextStyle(
    fontSize = multiply(textSize, scale).sp,
    fontFamily = fontFamily,
    fontWeight = fontWeight,
    lineHeight = multiply(lineHeight, scale).sp,
)

/**
 * Fallback for LocalFontSizes when no ProvideTextTheme sits above the reader.
 */
fun defaultSizes() = Typography.Default
/**
 * All five weights share one size and line height. Example: 16f and 24f at scale 0.9 give 14.4sp
 * text on a 21.6sp line. The special entry is built with SemiBold, the same as semiBold.
 */
fun createSizes(
    scale: Float,
    fontFamily: FontFamily,
    textSize: Float,
    lineHeight: Float
) = TitleTypography(
    regular = init(
        scale,
        FontWeight.Normal,
        textSize, lineHeight,
        fontFamily
    ),
    bold = init(
        scale,
        FontWeight.Bold,
        textSize, lineHeight,
        fontFamily
    ),
    medium = init(
        scale,
        FontWeight.Medium,
        textSize, lineHeight,
        fontFamily
    ),
    semiBold = init(
        scale,
        FontWeight.SemiBold,
        textSize, lineHeight,
        fontFamily
    ),
    special = init(
        scale,
        FontWeight.SemiBold,
        textSize, lineHeight,
        fontFamily
    )
)

/**
 * Same as constructing TextSizes directly, but typed as the Typography base, so callers see only
 * its slots.
 */
fun createScaledSizes(
    textSizeList: (textSize: Float, lineHeight: Float) -> TitleTypography
): Typography = TextSizes(textSizeList)

/**
 * init multiplies both the text size and the line height by the screen scale with this.
 */
fun multiply(x: Float, y: Float) = x * y

/**
 * A dynamic local: when rememberSizes returns a new instance, only composables that read it
 * recompose.
 */
val LocalFontSizes = compositionLocalOf {
    defaultSizes()
}

@Composable
fun rememberSizes(scale: Float, fontFamily: FontFamily): Typography {
    // Read only to key the remember below, so a different Context instance rebuilds the sizes.
    val context = LocalContext.current
    return remember(context, scale, fontFamily) {
        // Built once per key set: nine factory calls of five styles each, 45 TextStyles. Example:
        // headlineLarge 34f on 41f at scale 0.5 gives 17sp text on a 20.5sp line.
        TextSizes { textSize, lineHeight -> createSizes(scale, fontFamily, textSize, lineHeight) }
    }
}
