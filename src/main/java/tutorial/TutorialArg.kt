/*
 * Carries one Long style id as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, so adding a field means changing both.
 */
package tutorial

import android.os.Parcel
import android.os.Parcelable

data class TutorialArg(
    val styleId: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(styleId)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialArg> {
        override fun createFromParcel(parcel: Parcel): TutorialArg {
            return TutorialArg(parcel)
        }

        override fun newArray(size: Int): Array<TutorialArg?> {
            return arrayOfNulls(size)
        }
    }

}
