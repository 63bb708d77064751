package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

abstract class Typography {
    abstract val large: TitleTypography
    abstract val medium: TitleTypography
    abstract val small: TitleTypography
    abstract val caption: TitleTypography
    abstract val overline: TitleTypography
    abstract val button: TitleTypography

    // The sizes under the names the paywall reads: its headline and links, body and label texts.
    open val headline: TitleTypography get() = caption
    open val link: TitleTypography get() = caption
    open val body: TitleTypography get() = small
    open val label: TitleTypography get() = large

    companion object {

        /**
         * Built once, when the companion is initialised, by passing create as the per-size
         * factory.
         */
        val Default: Typography = createScaledSizes(
            ::create
        )

        /**
         * Every slot shares the given size and line height and differs only in weight. special
         * uses Normal, the same weight as regular.
         */
        private fun create(textSize: Float , lineHeight: Float): TitleTypography {
            return with(FontWeight) {
                TitleTypography(
                    bold = createTextStyle(Bold, textSize, lineHeight),
                    semiBold = createTextStyle(SemiBold, textSize, lineHeight),
                    medium = createTextStyle(Medium, textSize, lineHeight),
                    regular = createTextStyle(Normal, textSize, lineHeight),
                    special = createTextStyle(Normal, textSize, lineHeight)
                )
            }
        }

        /**
         * Both textSize and lineHeight are taken as sp.
         */
        private fun createTextStyle(
            fontWeight: FontWeight, textSize: Float, lineHeight: Float,
        ): TextStyle =
            TextStyle(
                fontSize = textSize.sp,
                fontWeight = fontWeight,
                lineHeight = lineHeight.sp
            )
    }
}
