/*
 * Share-button styling: start and end colors, a label resource id and a corner radius.
 */
package allfeature.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ShareButton(
    val startColor: Color,
    val endColor: Color,
    val text: Int,
    val radius: Dp,
)
