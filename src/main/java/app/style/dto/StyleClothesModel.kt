/*
 * One clothes item sent through a Parcel as three strings. writeToParcel writes id, displayName
 * and thumbnail in that order. The creator reads them back in that same order. Changing the order
 * or count on one side breaks the other side and ClothesCategoryModel, which reads items one after
 * another.
 */
package app.style.dto

import android.os.Parcel
import android.os.Parcelable

data class StyleClothesModel(
    val id: String,
    val displayName: String,
    val thumbnail: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(thumbnail)
    }

    class ClothesModelCreator: Parcelable.Creator<StyleClothesModel> {
        override fun createFromParcel(parcel: Parcel): StyleClothesModel {
            // If any of the three strings read back is null, !! throws NullPointerException.
            return StyleClothesModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StyleClothesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleClothesModel> = ClothesModelCreator()
    }
}
