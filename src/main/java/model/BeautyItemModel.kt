package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One option of a beauty style (e.g. a lip colour or a V-line level): its name and icon, the value it applies,
 * whether it is the chosen one, and the edited photo once it has been applied.
 */
@Parcelize
data class BeautyItemModel(
    val name: String,
    val iconUrl: String,
    val selectedParam: ParameterValue,
    val isSelected: Boolean = false,
    val imagePath: String? = null,
) : Parcelable
