package app.style.dto

import android.os.Parcel
import android.os.Parcelable

data class StylesClothesModel(
    val id: String,
    val displayName: String,
    val thumbnail: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The fields are written in the order id, displayName, thumbnail, and createFromParcel must
     * read them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(thumbnail)
    }

    class ClothesModelCreator: Parcelable.Creator<StylesClothesModel> {
        override fun createFromParcel(parcel: Parcel): StylesClothesModel {
            // Each !! throws if a null string is read.
            return StylesClothesModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StylesClothesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StylesClothesModel> = ClothesModelCreator()
    }
}
