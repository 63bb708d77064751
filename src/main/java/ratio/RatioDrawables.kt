package ratio

import com.elrino.artimindchatbox.R

/**
 * Backgrounds of the ratio buttons of the crop screens.
 */
object RatioDrawables {
    val bgRatioUnselected = R.drawable.bg_ratio_normal
    val bgRatioSelected = R.drawable.bg_ratio_selected
}
