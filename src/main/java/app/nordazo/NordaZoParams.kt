/*
 * Sends ad slot settings across Android Parcels as a fixed sequence of parcelable, ints and a
 * string. The CREATOR reads them back in exactly the order writeToParcel writes them.
 */
package app.nordazo

import android.os.Parcel
import android.os.Parcelable
import app.ads2.AdUnitId

open class NordaZoParams(
    open val adUnitId: AdUnitId,
    val slotIndex: Int,
    val count: Int? = null,
    val autoLoad: Boolean,
    val preloadKey: String,
    val keepAlive: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(adUnitId, flags)
        dest.writeInt(slotIndex)
        // Presence flag followed by the value when count is set.
        count?.let {
            dest.writeInt(1)
            dest.writeInt(count)
        } ?: dest.writeInt(0)
        dest.writeInt(if (autoLoad) 1 else 0)
        dest.writeString(preloadKey)
        dest.writeInt(if (keepAlive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NordaZoParams> {
        override fun createFromParcel(parcel: Parcel): NordaZoParams {
            // count reads a flag int, and reads a second int only when that flag is nonzero. So
            // null is stored as a single 0, and 5 as 1 then 5. A missing ad unit or preload key
            // throws at the !! assertion.
            return NordaZoParams(
                parcel.readParcelable<AdUnitId>(NordaZoParams::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NordaZoParams?> {
            return arrayOfNulls(size)
        }
    }
}
