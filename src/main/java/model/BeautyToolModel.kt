package model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One beauty tool of the tools bar (eyes, lips, skin...): its icon and label, its key, whether it
 * needs premium and whether it is the selected one.
 */
@Parcelize
data class BeautyToolModel(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
    val label: String,
    val isPremium: Boolean = false,
    val isSelected: Boolean = false,
) : Parcelable
