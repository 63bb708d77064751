package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How far the expand (out-painting) tool extends each side of the photo, as a fraction of the
 * photo's width or height.
 */
@Parcelize
data class ScaleValue(
    val left: Float = 0f,
    val right: Float = 0f,
    val top: Float = 0f,
    val bottom: Float = 0f,
) : Parcelable
