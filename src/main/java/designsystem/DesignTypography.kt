/*
 * Holds the four text-style groups the design system exposes (headline, subtitle, caption and
 * label), each a TitleTypography of five weights. The companion builds the shared default by
 * passing buildTypography to createTypography. That call invokes buildTypography once for each
 * font-size and line-height pair it defines. buildTypography turns one such pair into five styles
 * in the default font family.
 */
package designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Represents the Design System typography and provides default values that can be overridden.
 */
public abstract class DesignTypography {

    public abstract fun getHeadline(): TitleTypography

    public abstract fun getSubtitle(): TitleTypography

    public abstract fun getCaption(): TitleTypography

    public abstract fun getLabel(): TitleTypography

    public companion object {
        /**
         * This is built once, when the companion initialises. For the (16, 24) pair, each style
         * gets 16sp text on a 24sp line.
         */
        public val defaultTypography: DesignTypography = createTypography(::buildTypography)

        private fun buildTypography(fontSize: Float, lineHeight: Float): TitleTypography {
            val bold = createTextStyle(FontWeight.Bold, fontSize, lineHeight)
            val semiBold = createTextStyle(FontWeight.SemiBold, fontSize, lineHeight)
            val medium = createTextStyle(FontWeight.Medium, fontSize, lineHeight)
            val regular = createTextStyle(FontWeight.Normal, fontSize, lineHeight)
            // special uses the same Normal weight and sizes as regular, so the two styles are
            // equal.
            val special = createTextStyle(FontWeight.Normal, fontSize, lineHeight)

            return TitleTypography(
                bold = bold,
                semiBold = semiBold,
                medium = medium,
                regular = regular,
                special = special
            )
        }

        /**
         * Both floats are read as sp. defaultFontFamily picks the font file matching the given
         * weight.
         */
        private fun createTextStyle(
            fontWeight: FontWeight,
            fontSize: Float,
            lineHeight: Float,
            fontFamily: FontFamily = defaultFontFamily
        ): TextStyle = TextStyle(
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight.sp
        )
    }
}
