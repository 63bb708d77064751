/*
 * Carries an image path, a single-feature flag, a category id and a style id between Android
 * components by writing them to a Parcel by hand and reading them back in the same order.
 */
package app.art.generate

import android.os.Parcel
import android.os.Parcelable

data class EditAlleDorArg(
    val pathImageOrigin: String,
    val isSingleFeature: Boolean,
    val idCategory: String,
    val idStyle: String,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditAlleDorArg> {
            // Fields must be read in exactly the order writeToParcel writes them, or values land
            // in the wrong properties; each !! throws if a string comes back null.
            override fun createFromParcel(parcel: Parcel) = EditAlleDorArg(
                pathImageOrigin = parcel.readString()!!,
                isSingleFeature = parcel.readInt() != 0,
                idCategory = parcel.readString()!!,
                idStyle = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<EditAlleDorArg>(size)
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pathImageOrigin)
        // The flag is stored as an int: true writes 1 and false writes 0, and any nonzero int
        // reads back as true.
        parcel.writeInt(if (isSingleFeature) 1 else 0)
        parcel.writeString(idCategory)
        parcel.writeString(idStyle)
    }
}
