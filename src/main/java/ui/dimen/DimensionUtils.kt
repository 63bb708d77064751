package ui.dimen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the editor's Compose screens. */
object DimensionUtils {
    fun dp(value: Int): Dp = value.dp
}
