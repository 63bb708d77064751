package app.style.dto

import android.os.Parcel
import android.os.Parcelable

data class ToolsClothesModel(
    val category: String,
    val items: List<StylesClothesModel>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // The item count is written first, so the reader knows how many items follow.
        dest.writeInt(items.size)
        items.forEach {
            // Items are written inline, not as separate parcelables. Two items give one category
            // string, one int, then six strings.
            it.writeToParcel(dest, flags)
        }
    }

    class ClothesCategoryCreator: Parcelable.Creator<ToolsClothesModel> {
        override fun createFromParcel(parcel: Parcel): ToolsClothesModel {
            val category = parcel.readString()
            // A count of zero gives an empty list.
            val size = parcel.readInt()
            val items = ArrayList<StylesClothesModel>(size)
            for (i in 0 until size) {
                // This relies on StylesClothesModel writing exactly three strings per item.
                items.add(StylesClothesModel.CREATOR.createFromParcel(parcel))
            }
            return ToolsClothesModel(category!!, items)
        }

        override fun newArray(size: Int): Array<ToolsClothesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsClothesModel> = ClothesCategoryCreator()
    }
}
