package app.base6

import app.resources2.R

/**
 * Themes of the bottom sheets: the style picker's sheet sits on the screen's edge, without the
 * floating sheet's margins.
 */
object ThemeConstants {
    val BottomSheetDialogThemeNoFloating = R.style.BottomSheetDialogThemeNoFloating
}
