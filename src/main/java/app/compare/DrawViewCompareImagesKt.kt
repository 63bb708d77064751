package app.compare

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.CompareImageRes

@Composable
fun DrawViewCompareImages(
    modifier: Modifier,
    firstBitmap: Bitmap? = null,
    secondBitmap: Bitmap? = null,
    isFirstView: Boolean = true,
    isSecondView: Boolean = false,
    onReport: () -> kotlin.Unit
) {
    // Fills the given space with CustomCompareImages, supplying the fixed CompareImageRes
    // resources alongside the caller's optional bitmaps, flags and report callback.
    CustomCompareImages(
        modifier.fillMaxSize(),
        firstBitmap,
        secondBitmap,
        CompareImageRes.firstRes,
        CompareImageRes.secondRes,
        isFirstView,
        isSecondView,
        onReport = { onReport() }
    )
}
