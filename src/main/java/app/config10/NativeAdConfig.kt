/*
 * Describes a native ad slot as ad unit ids plus a base layout and two optional alternate layouts,
 * chosen by a remote layout variant. It is Parcelable, so the constructor must read fields back in
 * exactly the order writeToParcel writes them.
 */
package app.config10

import android.os.Parcel
import android.os.Parcelable
import remoteconfig.LayoutVariant

data class 	NativeAdConfig(
    val nativeAdIds: List<String>,
    val layoutId: Int,
    val layoutId2: Int? = null,
    val layoutId3: Int? = null
) : Parcelable {

    // Falls back to layoutId when the variant has no layout of its own.
    fun resolveLayoutId(remoteLayoutValue: LayoutVariant = LayoutVariant.LAYOUT_1): Int {
        // For example, with layoutId 10 and layoutId2 null, LAYOUT_2 yields 10, and LAYOUT_1 or
        // any other variant yields layoutId.
        return when (remoteLayoutValue) {
            LayoutVariant.LAYOUT_2 -> layoutId2 ?: layoutId
            LayoutVariant.LAYOUT_3 -> layoutId3 ?: layoutId
            else -> layoutId
        }
    }

    constructor(parcel: Parcel) : this(
        nativeAdIds = parcel.createStringArrayList()!!,
        layoutId = parcel.readInt(),
        layoutId2 = if (parcel.readInt() == 0) null else parcel.readInt(),
        layoutId3 = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<NativeAdConfig> {
        override fun createFromParcel(parcel: Parcel): NativeAdConfig {
            return NativeAdConfig(parcel)
        }

        override fun newArray(size: Int): Array<NativeAdConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(nativeAdIds)
        dest.writeInt(layoutId)
        // Writes 1 and then the value, or only 0 when absent, which matches the marker the Parcel
        // constructor expects.
        layoutId2?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        layoutId3?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }
}
