/*
 * A Parcelable wrapper around the selected style tag, written to the parcel as a single string.
 */
package app.beauty.state

import android.os.Parcel
import android.os.Parcelable

data class DataSelectedState(
    val tagStyleSelected: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagStyleSelected)
    }

    companion object CREATOR : Parcelable.Creator<DataSelectedState> {
        override fun createFromParcel(parcel: Parcel): DataSelectedState {
            // The !! throws if the parcel holds null; writeToParcel never writes null, because the
            // field is non-null.
            return DataSelectedState(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DataSelectedState?> {
            return arrayOfNulls(size)
        }
    }
}
