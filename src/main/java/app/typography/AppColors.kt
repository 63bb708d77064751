package app.typography

import i2.x1_2

object AppColors {

    /**
     * Every colour here is built through x1_2.d from an 0xFF-prefixed literal, except
     * pinkTranslucent below.
     */
    val teal = x1_2.d(0xFF15B392)
    val greyGreen = x1_2.d(0xFFA1BA9B)
    val lightGrey = x1_2.d(0xFFF2F3F5)
    val black = x1_2.d(0xFF000000)
    val white = x1_2.d(0xFFFFFFFF)
    val offWhite = x1_2.d(0xFFFFFEFB)
    val pink = x1_2.d(0xFFFF79E2)
    val darkGrey = x1_2.d(0xFF282C32)
    /**
     * Same lower 24 bits as pink, but with a 0x40 top byte, and built through b rather than d.
     */
    val pinkTranslucent = x1_2.b(0x40FF79E2)

    object PrimaryColors {
        val primaryLight = x1_2.d(0xFFEAEAEA)
        val primaryMid = x1_2.d(0xFFF2F0CE)

        object PrimaryShades {
            val shade50 = x1_2.d(0xFF141414)
            val shade100 = x1_2.d(0xFF202020)
            val shade200 = x1_2.d(0xFF303030)
            val shade300 = x1_2.d(0xFF434343)
            val shade400 = x1_2.d(0xFF2E2E2E)
            val shade500 = x1_2.d(0xFF848890)
            val shade600 = x1_2.d(0xFFEDEAEA)
        }

        // These alias PrimaryShades, so editing a shade also changes the derived colour. red is
        // its own literal.
        object PrimaryDerived {
            val primaryButton = PrimaryShades.shade50
            val disabledButton = PrimaryShades.shade300
            val activeButton = PrimaryShades.shade100
            val primaryButtonPressed = PrimaryShades.shade200
            val red = x1_2.d(0xFFF53F3F)
        }
    }

    /**
     * whiteAlt, whiteSolid and whiteFull are separate properties with the same literal, as are the
     * three shadows. Changing one leaves the others as they are.
     */
    object GreyColors {
        val backgroundSoft = x1_2.d(0xFFFAFAFA)
        val whiteAlt = x1_2.d(0xFFFFFFFF)
        val whiteSolid = x1_2.d(0xFFFFFFFF)

        val shadowDark = x1_2.d(0xFF000000)
        val shadowBlack = x1_2.d(0xFF000000)
        val shadowMid = x1_2.d(0xFF000000)

        val whiteFull = x1_2.d(0xFFFFFFFF)

        val blueGreyAccent = x1_2.d(0xFF9DB2CE)

        val greyLight = x1_2.d(0xFFEAEAEA)
        val lightRed = x1_2.d(0xFFF75555)
        val paleYellow = x1_2.d(0xFFF2F0CE)

        object GreyPalette {
            val greyA = x1_2.d(0xFFF1F1F1)
            val greyB = x1_2.d(0xFFF7F7F7)
            val greyC = x1_2.d(0xFFEAEAEA)
            val greyD = x1_2.d(0xFFB0B1B2)
            val greyE = x1_2.d(0xFF797C80)
            val greyF = x1_2.d(0xFF1D1D21)
            val greyG = x1_2.d(0xFF131318)
        }

        /**
         * The first four follow GreyPalette. accentFive repeats PrimaryDerived.red's literal but
         * is not linked to it.
         */
        object AccentColors {
            val accentOne = GreyPalette.greyG
            val accentTwo = GreyPalette.greyC
            val accentThree = GreyPalette.greyE
            val accentFour = GreyPalette.greyD
            val accentFive = x1_2.d(0xFFF53F3F)
        }
    }

    object StatusColors {
        val textWhite = x1_2.d(0xFFFFFFFF)
        val textGrey = x1_2.d(0xFF797C80)
        val textDark = x1_2.d(0xFF141414)
        val textBlue = x1_2.d(0xFF2152FA)
        val textLightBlue = x1_2.d(0xFF839DFF)
    }
}
