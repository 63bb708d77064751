/*
 * Holds the app's fixed palette of opaque ARGB colors as nested singleton objects, grouped into
 * top-level colors and Brand, Secondary, Neutral and Status sets. The Surfaces objects mostly
 * point to entries of their sibling Shades objects instead of declaring values, so editing a shade
 * also changes every surface tone that points to it.
 */
package designsystem

import androidx.compose.ui.graphics.Color

object Colors {
    /**
     * Each literal is 0xAARRGGBB, and the leading FF gives full opacity.
     */
    val primary = Color(0xFF15B392)
    private val secondary = Color(0xFFA1BA9B)
    val tertiary = Color(0xFFF2F3F5)
    val black = Color(0xFF000000)
    val background = Color(0xFFFFFEFB)
    val white = Color(0xFFFFFFFF)
    val accent = Color(0xFFE7C70B)


    object Brand {
        val tone1 = Color(0xFFEAEAEA)
        val tone2 = Color(0xFFF75555)
        val tone3 = Color(0xFFF2F0CE)
        val tone4 = Color(0xFF9DB2CE)

        object BrandShades {
            val tone1 = Color(0xFF141414)
            val tone2 = Color(0xFF202020)
            val tone3 = Color(0xFF303030)
            val tone4 = Color(0xFF434343)
            private val tone5 = Color(0xFF2E2E2E)
            val tone6 = Color(0xFF848890)
            val tone7 = Color(0xFFEDEAEA)
        }

        object BrandAccents {
            val tone1 = Color(0xFF9E9E9E)
        }

        object BrandSurfaces {
            /**
             * Surface numbering does not follow shade numbering: tone2 points to BrandShades.tone4
             * (0xFF434343) and tone3 points to BrandShades.tone2 (0xFF202020).
             */
            val tone1 = BrandShades.tone1
            val tone2 = BrandShades.tone4
            val tone3 = BrandShades.tone2
            val tone4 = BrandShades.tone3
            val tone5 = Color(0xFFF53F3F)
        }
    }

    object Secondary {
        object SecondaryShades {
            val tone1 = Color(0xFFF1F1F1)
            val tone2 = Color(0xFFF7F7F7)
            val tone3 = Color(0xFFEAEAEA)
            val tone4 = Color(0xFFB0B1B2)
            val tone5 = Color(0xFF797C80)
            val tone6 = Color(0xFF1D1D21)
            val tone7 = Color(0xFF131318)
        }

        object SecondaryAccents {
            val tone1 = Color(0xFF9E9E9E)
        }

        private val tone1 = Color(0xFFFAFAFA)
        private val tone2 = Color(0xFFFFFFFF)
        private val tone3 = Color(0xFFFFFFFF)
        private val tone4 = Color(0xFF000000)
        private val tone5 = Color(0xFF000000)
        private val tone6 = Color(0xFF000000)
        private val tone7 = Color(0xFFFFFFFF)
        /**
         * These public tones repeat Brand values: tone8 equals Brand.tone4, tone9 equals
         * Brand.tone1, tone10 equals Brand.tone2 and tone11 equals Brand.tone3. They are separate
         * literals, so changing one does not change its twin.
         */
        val tone8 = Color(0xFF9DB2CE)
        val tone9 = Color(0xFFEAEAEA)
        val tone10 = Color(0xFFF75555)
        val tone11 = Color(0xFFF2F0CE)

        object SecondarySurfaces {
            // Maps surfaces to shades 7, 3, 5 and 4 in that order, while tone5 is a literal with
            // the same value as BrandSurfaces.tone5.
            val tone1 = SecondaryShades.tone7
            val tone2 = SecondaryShades.tone3
            val tone3 = SecondaryShades.tone5
            val tone4 = SecondaryShades.tone4
            val tone5 = Color(0xFFF53F3F)
        }
    }

    object Neutral {
        val tone1 = Color(0xFF2997C5)
        val tone2 = Color(0xFFF9C123)
        val tone3 = Color(0xFF15B392)
        val tone4 = Color(0xFFAD6340)
        val tone5 = Color(0xFFF7F7F7)
    }

    object Status {
        val tone1 = Color(0xFFB66DCF)
        val tone2 = Color(0xFFF796A3)
    }
}
