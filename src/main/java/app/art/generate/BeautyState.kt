/*
 * Immutable state of the style-generation screen: style categories, the chosen category and style
 * ids, original and displayed image paths with their bitmaps, and a ViewState load status.
 */
package app.art.generate

import android.graphics.Bitmap
import category.CategoryItem
import category.StyleItem

/**
 * Its three private properties still take part in equals, hashCode and copy, but cannot be read
 * from outside the class.
 */
data class BeautyState(
    val styleCategories: List<CategoryItem>? = null,
    val generatedStyle: StyleItem? = null,
    val displayImagePath: String,
    val originalImagePath: String,
    val status: ViewState<Boolean>?,
    private val reportState: StyleReportState = StyleReportState(),
    private val initialStyle: StyleItem? = null,
    private val generateSuccessState: Boolean? = null,
    val bitmapOrigin: Bitmap? = null,
    val bitmapResult: Bitmap? = null,
    val idCategorySelected: String? = null,
    val idStyleSelected: String? = null
)
