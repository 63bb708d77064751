/*
 * Turns a callback that maps a font size and line height to a TitleTypography into a
 * DesignTypography. createTypographyImpl runs that callback for nine fixed pairs while the
 * instance is built, and its four getters return four of the results. typographyState yields the
 * shared default when nothing is provided. rememberCustomTypography builds a variant scaled by a
 * float and caches it per context and scale.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Maps each of the four weights to its font resource, so a style using this family resolves its
 * file by weight.
 */
val defaultFontFamily: FontFamily =
    FontFamily(
        Font(R.font.font_bold, FontWeight.Bold),
        Font(R.font.font_semibold, FontWeight.SemiBold),
        Font(R.font.font_medium, FontWeight.Medium),
        Font(R.font.font_regular, FontWeight.Normal)
    )

/**
 * Without a provider, reading this returns DesignTypography.defaultTypography rather than a new
 * instance.
 */
val typographyState: ProvidableCompositionLocal<DesignTypography> = compositionLocalOf { createDefaultTypography() }

private fun createDefaultTypography(): DesignTypography {
    return DesignTypography.defaultTypography
}

fun Float.multiplyFloats(value: Float): Float {
    return this * value
}

fun createTypography(block: (fontSize: Float, lineHeight: Float) -> TitleTypography): DesignTypography {
    return createTypographyImpl(block)
}

private fun createTextStyle(
    baseScale: Float,
    fontWeight: FontWeight,
    dimen: Float,
    designFramePadding: Float,
    fontFamily: FontFamily = defaultFontFamily
): TextStyle {
    // Font size and line height are scaled together. With baseScale 1.2 and a 16/24 pair, the result
    // is 19.2sp text on a 28.8sp line.
    return TextStyle(
        fontSize = dimen.multiplyFloats(baseScale).sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = designFramePadding.multiplyFloats(baseScale).sp
    )
}

private fun createTypographyImpl(
    block: (fontSize: Float, lineHeight: Float) -> TitleTypography
): DesignTypography {
    // All nine block calls run eagerly when the object is created, including the five that no
    // getter returns. A block that throws makes creation fail.
    return object : DesignTypography() {
        private val displayText: TitleTypography = block(34f, 41f)
        private val largeHeadline: TitleTypography = block(28f, 34f)
        private val mediumHeadline: TitleTypography = block(22f, 28f)
        private val title: TitleTypography = block(20f, 25f)
        private val subtitle: TitleTypography = block(18f, 26f)
        private val headline: TitleTypography = block(16f, 24f)
        private val bodyText: TitleTypography = block(14f, 20f)
        private val smallText: TitleTypography = block(12f, 16f)
        private val captionText: TitleTypography = block(10f, 12f)

        override fun getHeadline(): TitleTypography {
            return headline
        }

        /**
         * This returns smallText, built from (12, 16), and not the subtitle field built from (18,
         * 26).
         */
        override fun getSubtitle(): TitleTypography {
            return smallText
        }

        override fun getCaption(): TitleTypography {
            return captionText
        }

        /**
         * This returns bodyText, built from the (14, 20) pair.
         */
        override fun getLabel(): TitleTypography {
            return bodyText
        }
    }
}

/**
 * The arguments shift position. dimen becomes createTextStyle's baseScale, designFramePadding its
 * font size, and padding2 its line height. With dimen 1.5, the (12, 16) pair gives 18sp text on a
 * 24sp line.
 */
private fun buildTypography(dimen: Float, designFramePadding: Float, padding2: Float): TitleTypography {
    return TitleTypography(
        bold = createTextStyle(dimen, FontWeight.Bold, designFramePadding, padding2),
        semiBold = createTextStyle(dimen, FontWeight.SemiBold, designFramePadding, padding2),
        medium = createTextStyle(dimen, FontWeight.Medium, designFramePadding, padding2),
        regular = createTextStyle(dimen, FontWeight.Normal, designFramePadding, padding2),
        special = createTextStyle(dimen, FontWeight.Normal, designFramePadding, padding2)
    )
}

@Composable
fun rememberCustomTypography(dimen: Float): DesignTypography {
    val context = LocalContext.current
    // The cache is keyed on context and dimen. A new scale or context rebuilds all nine groups,
    // while an unchanged pair reuses the instance across recompositions.
    return remember(context, dimen) {
        createTypographyImpl { designFramePadding, padding2 ->
            buildTypography(dimen, designFramePadding, padding2)
        }
    }
}
