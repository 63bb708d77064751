/*
 * Parcelable list of beauty styles plus the selected index; the default -1 matches no list
 * position.
 */
package beautify.edit

import android.os.Parcelable
import model.BeautyItemModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class StyleState(
    val styles: List<BeautyItemModel> = listOf(),
    val selectedPosition: Int = -1
) : Parcelable
