/*
 * Holds the app's fixed Compose colours as constants, grouped into nested objects by use. Most
 * entries are their own literals, but PrimaryDerived and AccentColors point at shades in sibling
 * objects, so editing a shade also changes every alias of it. Several names share the same value,
 * for example the whites and the shadows, yet each is a separate literal that can change alone.
 */
package app.typography

import androidx.compose.ui.graphics.Color

object AppColors {

    /**
     * Every colour here is built through Color(Long) from an 0xFF-prefixed literal, except
     * pinkTranslucent below.
     */
    val teal = Color(0xFF15B392)
    val greyGreen = Color(0xFFA1BA9B)
    val lightGrey = Color(0xFFF2F3F5)
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val offWhite = Color(0xFFFFFEFB)
    val pink = Color(0xFFFF79E2)
    val darkGrey = Color(0xFF282C32)
    /**
     * Same lower 24 bits as pink, but with a 0x40 top byte, and built through Color(Int) rather than Color(Long).
     */
    val pinkTranslucent = Color(0x40FF79E2)

    object PrimaryColors {
        val primaryLight = Color(0xFFEAEAEA)
        val primaryMid = Color(0xFFF2F0CE)

        object PrimaryShades {
            val shade50 = Color(0xFF141414)
            val shade100 = Color(0xFF202020)
            val shade200 = Color(0xFF303030)
            val shade300 = Color(0xFF434343)
            val shade400 = Color(0xFF2E2E2E)
            val shade500 = Color(0xFF848890)
            val shade600 = Color(0xFFEDEAEA)
        }

        object PrimaryDerived {
            /**
             * These hold the same value as the PrimaryShades entries they name, so the button
             * colours follow any edit to those shades.
             */
            val primaryButton = PrimaryShades.shade50
            val disabledButton = PrimaryShades.shade300
            val activeButton = PrimaryShades.shade100
            val primaryButtonPressed = PrimaryShades.shade200
            /**
             * Same value as GreyColors.AccentColors.accentFive, but as a separate literal, so
             * changing one leaves the other as it is.
             */
            val red = Color(0xFFF53F3F)
        }
    }

    object GreyColors {
        val backgroundSoft = Color(0xFFFAFAFA)
        val whiteAlt = Color(0xFFFFFFFF)
        val whiteSolid = Color(0xFFFFFFFF)

        /**
         * All three shadow entries are opaque black right now; they differ only by name.
         */
        val shadowDark = Color(0xFF000000)
        val shadowBlack = Color(0xFF000000)
        val shadowMid = Color(0xFF000000)

        val whiteFull = Color(0xFFFFFFFF)

        val blueGreyAccent = Color(0xFF9DB2CE)

        /**
         * greyLight matches PrimaryColors.primaryLight and GreyPalette.greyC, and paleYellow
         * matches primaryMid, all as repeated literals rather than references.
         */
        val greyLight = Color(0xFFEAEAEA)
        val lightRed = Color(0xFFF75555)
        val paleYellow = Color(0xFFF2F0CE)

        object GreyPalette {
            val greyA = Color(0xFFF1F1F1)
            val greyB = Color(0xFFF7F7F7)
            val greyC = Color(0xFFEAEAEA)
            val greyD = Color(0xFFB0B1B2)
            val greyE = Color(0xFF797C80)
            val greyF = Color(0xFF1D1D21)
            val greyG = Color(0xFF131318)
        }

        object AccentColors {
            /**
             * The mapping is not in palette order: One is greyG, Two is greyC, Three is greyE and
             * Four is greyD.
             */
            val accentOne = GreyPalette.greyG
            val accentTwo = GreyPalette.greyC
            val accentThree = GreyPalette.greyE
            val accentFour = GreyPalette.greyD
            val accentFive = Color(0xFFF53F3F)
        }
    }

    object StatusColors {
        val textWhite = Color(0xFFFFFFFF)
        /**
         * textGrey has the same value as GreyPalette.greyE, and textDark the same as
         * PrimaryShades.shade50.
         */
        val textGrey = Color(0xFF797C80)
        val textDark = Color(0xFF141414)
        val textBlue = Color(0xFF2152FA)
        val textLightBlue = Color(0xFF839DFF)
    }
}
