/*
 * Carries ad request keywords and key-value pairs through a Parcel. writeToParcel stores the
 * keyword list, then the map size, then each key followed by its value, and CREATOR reads them
 * back in that same order.
 */
package ads.request

import android.os.Parcel
import android.os.Parcelable

data class AdRequestParam(val keyword: List<String>, val keyValue: Map<String, String>) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(keyword)
        // The count tells createFromParcel how many key-value pairs follow.
        parcel.writeInt(keyValue.size)
        keyValue.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdRequestParam> {
        override fun createFromParcel(parcel: Parcel): AdRequestParam {
            val keyword = parcel.createStringArrayList()!!
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            return AdRequestParam(keyword, map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<AdRequestParam?> {
            return arrayOfNulls(size)
        }
    }

}
