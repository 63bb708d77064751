/*
 * A Parcelable holder for two lists of ClothesCategoryModel, the adapter-formatted list and the
 * origin list. Each list goes into the parcel as a count followed by its items, formatted list
 * first and origin list second. createFromParcel must read in exactly that order, so the two
 * methods have to change together. Equality and hash compare the list contents, not the list
 * identity.
 */
package app.beauty.state

import android.os.Parcel
import android.os.Parcelable
import app.style.dto.ClothesCategoryModel

class BeautyDataState(
    val beautyFormatToAdapterState: List<ClothesCategoryModel> = emptyList(),
    val beautyDataOriginState: List<ClothesCategoryModel> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes before the items so the reader knows how many to read back; an empty
        // list writes just 0.
        dest.writeInt(beautyFormatToAdapterState.size)
        beautyFormatToAdapterState.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(beautyDataOriginState.size)
        beautyDataOriginState.forEach {
            it.writeToParcel(dest, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<BeautyDataState> {
        override fun createFromParcel(parcel: Parcel): BeautyDataState {
            // A count of 0 skips the loop and gives an empty list.
            val formatSize = parcel.readInt()
            val formatList = mutableListOf<ClothesCategoryModel>()
            for (i in 0 until formatSize) {
                // This works only if ClothesCategoryModel reads back exactly what its
                // writeToParcel wrote; otherwise the origin count below is read from the wrong
                // place.
                formatList.add(ClothesCategoryModel.CREATOR.createFromParcel(parcel))
            }

            val originSize = parcel.readInt()
            val originList = mutableListOf<ClothesCategoryModel>()
            for (i in 0 until originSize) {
                originList.add(ClothesCategoryModel.CREATOR.createFromParcel(parcel))
            }

            return BeautyDataState(
                formatList,
                originList
            )
        }

        override fun newArray(size: Int): Array<BeautyDataState?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeautyDataState) return false

        if (beautyFormatToAdapterState != other.beautyFormatToAdapterState) return false
        if (beautyDataOriginState != other.beautyDataOriginState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = beautyFormatToAdapterState.hashCode()
        // The 31 multiplier makes the hash depend on list order, so swapping the two lists usually
        // changes it.
        result = 31 * result + beautyDataOriginState.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeautyDataState(beautyFormatToAdapterState=$beautyFormatToAdapterState, beautyDataOriginState=$beautyDataOriginState)"
    }


}
