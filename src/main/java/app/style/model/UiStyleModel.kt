/*
 * Non-null style data passed between Android components as a Parcelable, written and read back one
 * field at a time.
 */
package app.style.model

import android.os.Parcel
import android.os.Parcelable

data class UiStyleModel(
    val image: String,
    val styleName: String,
    val serviceStyle: String,
    val styleConfigImage: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, since a parcel is read by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(styleName)
        parcel.writeString(serviceStyle)
        parcel.writeString(styleConfigImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiStyleModel> {
        /**
         * Each read is asserted non-null, so a parcel with a missing or null string throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): UiStyleModel {
            return UiStyleModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UiStyleModel?> {
            return arrayOfNulls(size)
        }
    }
}
