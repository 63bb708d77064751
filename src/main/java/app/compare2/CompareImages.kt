/*
 * Renders CustomCompareImages from two optional bitmaps, two display flags and a report callback,
 * adding slider sizes from AppTheme.
 */
package app.compare2

import android.graphics.Bitmap
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppTheme
import app.designsystem.component.CustomCompareImages

@Composable
fun DrawViewCompareImages(
    modifier: Modifier,
    bitmap: Bitmap? = null,
    bitmap1: Bitmap? = null,
    flag: Boolean = true,
    secondFlag: Boolean = false,
    onReport: () -> Unit
) {
    // bitmap becomes the first image and bitmap1 the second; flag sets showBitmap and secondFlag
    // sets showLoadingInRight.
    CustomCompareImages(
        modifier = p_2.e(modifier, 0.0f, 1, null),
        maxTrackThickness = AppTheme.maxTrackThickness,
        thumbSize = AppTheme.thumbSize,
        bitmap1 = bitmap,
        bitmap2 = bitmap1,
        showBitmap = flag,
        showLoadingInRight = secondFlag,
        onReport = { onReport() }
    )
}
