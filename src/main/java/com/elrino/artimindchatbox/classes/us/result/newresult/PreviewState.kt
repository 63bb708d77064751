package com.elrino.artimindchatbox.classes.us.result.newresult

import android.graphics.Bitmap

/**
 * What the result preview shows: the original, the image being generated, its blurred copy, the
 * before/after pair of the slider and the saved result's path.
 */
data class PreviewState(
    val originalBitmap: Bitmap? = null,
    val generatingImage: Bitmap? = null,
    val blurredBitmap: Bitmap? = null,
    val sliderBitmaps: Pair<Bitmap, Bitmap>? = null,
    val resultPath: String? = null,
)
