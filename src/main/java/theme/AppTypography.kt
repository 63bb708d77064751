/*
 * Defines the abstract four-tier title typography the theme exposes, plus a default instance. That
 * default passes createTypography a creator that turns each size and line height into one
 * TitleTypography. All five weights in it share the font family from TypographyKt, and special
 * uses Normal weight like regular. Sizes here are used unscaled.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

abstract class AppTypography {
    companion object {
        /**
         * Sizes go straight to sp with no factor, unlike the styles built by
         * rememberCustomTypography.
         */
        val defaultTypography = createTypography { fontSizeSp, lineHeightSp ->
            TitleTypography(
                bold = createTextStyle(FontWeight.Bold, fontSizeSp, lineHeightSp),
                semiBold = createTextStyle(FontWeight.SemiBold, fontSizeSp, lineHeightSp),
                medium = createTextStyle(FontWeight.Medium, fontSizeSp, lineHeightSp),
                regular = createTextStyle(FontWeight.Normal, fontSizeSp, lineHeightSp),
                special = createTextStyle(FontWeight.Normal, fontSizeSp, lineHeightSp)
            )
        }

        /**
         * Converts raw float sizes to sp unchanged; family defaults to the shared fontFamily, so
         * every weight draws from the same font set.
         */
        private fun createTextStyle(
            fontWeight: FontWeight,
            fontSizeSp: Float,
            lineHeightSp: Float,
            family: FontFamily = fontFamily
        ): TextStyle {
            return TextStyle(
                fontSize = fontSizeSp.sp,
                fontWeight = fontWeight,
                fontFamily = family,
                lineHeight = lineHeightSp.sp
            )
        }
    }

    abstract val titleLarge: TitleTypography
    abstract val titleSmall: TitleTypography
    abstract val titleTiny: TitleTypography
    abstract val titleMedium: TitleTypography
}
