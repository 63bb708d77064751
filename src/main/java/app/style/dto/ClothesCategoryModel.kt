/*
 * A category name with its clothes items, sent through a Parcel. writeToParcel writes the name,
 * the item count, then each item's own fields. The creator reads them back in the same order and
 * uses the count to know how many items to read.
 */
package app.style.dto

import android.os.Parcel
import android.os.Parcelable

data class ClothesCategoryModel(
    val category: String,
    val items: List<StyleClothesModel>
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // The count must come before the items; for example, 2 here means the reader reads exactly
        // two items next.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class ClothesCategoryCreator: Parcelable.Creator<ClothesCategoryModel> {
        override fun createFromParcel(parcel: Parcel): ClothesCategoryModel {
            val category = parcel.readString()
            val size = parcel.readInt()
            val items = ArrayList<StyleClothesModel>(size)
            for (i in 0 until size) {
                // This relies on StyleClothesModel writing exactly three strings per item.
                items.add(StyleClothesModel.CREATOR.createFromParcel(parcel))
            }
            // A null category string in the parcel makes this throw NullPointerException.
            return ClothesCategoryModel(category!!, items)
        }

        override fun newArray(size: Int): Array<ClothesCategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClothesCategoryModel> = ClothesCategoryCreator()
    }
}
