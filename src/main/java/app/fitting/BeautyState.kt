/*
 * Immutable snapshot of the fitting screen: style lists, original and displayed image paths,
 * bitmaps, load status and report flags; only both paths and status lack defaults.
 */
package app.fitting

import android.graphics.Bitmap
import style.model.StyleCategory as StyleCategory2
import style.model.StyleItem

data class BeautyState(
    val styleCategories: List<StyleCategory2>? = null,
    val generatedStyle: StyleItem? = null,
    val displayImagePath: String,
    val originalImagePath: String,
    val status: LoadState<Boolean>?,
    val reportState: StyleReportState = StyleReportState(),
    val initialStyle: StyleItem? = null,
    val generateSuccessState: Boolean? = null,
    val bitmapOrigin: Bitmap? = null,
    val bitmapResult: Bitmap? = null,
)
