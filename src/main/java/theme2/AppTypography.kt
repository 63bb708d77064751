/*
 * Defines the three text style groups an app typography offers, and a default built without
 * scaling. The companion passes createTypographyForScale to createTypography, which calls it once
 * per size and line height pair; each call yields five styles in the shared font family.
 */
package theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

abstract class AppTypography {

    abstract val titleTypography: TitleTypography


    abstract val subtitleTypography: TitleTypography


    abstract val bodyTypography: TitleTypography


    internal companion object {

        val defaultTypography = createTypography(::createTypographyForScale)


        /**
         * Uses the numbers as given, so 16 and 24 become 16sp and 24sp; regular and special both
         * get Normal weight.
         */
        private fun createTypographyForScale(
            fontSize: Float,
            lineHeight: Float
        ): TitleTypography = FontWeight.run {
            TitleTypography(
                bold = createTextStyle(Bold, fontSize, lineHeight),
                semiBold = createTextStyle(SemiBold, fontSize, lineHeight),
                medium = createTextStyle(Medium, fontSize, lineHeight),
                regular = createTextStyle(Normal, fontSize, lineHeight),
                special = createTextStyle(Normal, fontSize, lineHeight),
            )
        }
    }
}

private fun createTextStyle(
    fontWeight: FontWeight,
    fontSize: Float,
    lineHeight: Float,
    family: FontFamily = fontFamily
): TextStyle = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = fontWeight,
    fontFamily = family,
    lineHeight = lineHeight.sp
)
