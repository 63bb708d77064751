package app.typography

import h3.j0_2
import l3.c0_2
import t3.w

abstract class Typography {
    abstract val large: TitleTypography
    abstract val medium: TitleTypography
    abstract val small: TitleTypography
    abstract val caption: TitleTypography
    abstract val overline: TitleTypography
    abstract val button: TitleTypography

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
         * uses d(), the same weight as regular.
         */
        private fun create(textSize: Float , lineHeight: Float): TitleTypography {
            return with(c0_2.b) {
                TitleTypography(
                    bold = createTextStyle(b(), textSize, lineHeight),
                    semiBold = createTextStyle(e(), textSize, lineHeight),
                    medium = createTextStyle(c(), textSize, lineHeight),
                    regular = createTextStyle(d(), textSize, lineHeight),
                    special = createTextStyle(d(), textSize, lineHeight)
                )
            }
        }

        /**
         * Both textSize and lineHeight pass through w.d before they reach j0_2.
         */
        private fun createTextStyle(
            fontWeight: c0_2, textSize: Float, lineHeight: Float,
        ): j0_2 =
            j0_2(
                fontSize = w.d(textSize),
                fontWeight = fontWeight,
                lineHeight = w.d(lineHeight)
            )
    }
}
