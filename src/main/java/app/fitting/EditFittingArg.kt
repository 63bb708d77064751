/*
 * Carries the original image path between screens as a Parcelable, writing a single string and
 * reading it back through a delegating CREATOR.
 */
package app.fitting

import android.os.Parcel
import android.os.Parcelable

data class EditFittingArg(
    val pathImageOrigin: String,
    ) : Parcelable {

    class EditFittingArgCreator() : Parcelable.Creator<EditFittingArg> {
        override fun createFromParcel(parcel: Parcel): EditFittingArg {
            // Reads exactly what writeToParcel writes; a null string here throws through the !!
            // operator.
            return EditFittingArg(
                pathImageOrigin = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EditFittingArg?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pathImageOrigin)
    }

    /**
     * Android looks up a static CREATOR, which the named companion supplies by delegation.
     */
    companion object CREATOR : Parcelable.Creator<EditFittingArg> by EditFittingArgCreator()
}
