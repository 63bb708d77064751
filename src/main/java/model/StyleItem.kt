package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The style a daily lock-screen reminder shows: its id, the reminder's title and text, and the two
 * images of its before/after slider.
 */
@Parcelize
data class StyleItem(
    val styleId: String?,
    val price: String,
    val subtitle: String,
    val firstImage: String,
    val secondImage: String
) : Parcelable
