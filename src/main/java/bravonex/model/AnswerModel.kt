/*
 * Holds one parcelable answer option: an Int title, an optional Int description and a selection
 * flag, which is the only field that can change after construction through setSelected.
 */
package bravonex.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerModel constructor(
    private val title: Int,
    private val description: Int?,
    private var selected: Boolean
) : Parcelable {
    fun getDescription(): Int? = description

    fun getTitle(): Int = title

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun toString(): String =
        "VslTemplate2AnswerModel(title=$title, description=$description, isSelected=$selected)"
}
