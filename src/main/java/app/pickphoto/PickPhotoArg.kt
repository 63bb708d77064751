/*
 * Carries one PickPhotoAction between Android components as a Parcelable. writeToParcel stores
 * only the action, and CREATOR rebuilds the object by reading that action back with this class's
 * class loader, so writing and reading must stay matched. Equality and hash code depend solely on
 * the action.
 */
package app.pickphoto

import android.os.Parcel
import android.os.Parcelable
import photoaction.PickPhotoAction

class PickPhotoArg(val action: PickPhotoAction) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
    }

    override fun toString(): String {
        return "PickPhotoArg(action=$action)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickPhotoArg) return false

        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickPhotoArg> = PickPhotoArgCreator()
    }

    class PickPhotoArgCreator : Parcelable.Creator<PickPhotoArg> {
        /**
         * The !! makes unparcelling throw if the stored action reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = PickPhotoArg(
            parcel.readParcelable<PickPhotoAction>(PickPhotoArg::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<PickPhotoArg?> = arrayOfNulls(size)
    }
}
