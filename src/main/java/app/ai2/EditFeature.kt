/*
 * Enumerates the edit features and makes each one Parcelable by writing its constant name as a
 * string.
 */
package app.ai2

import android.os.Parcel
import android.os.Parcelable

enum class EditFeature : Parcelable {
    OUT_FIT,
    BEAUTIFY,
    MAKEUP,
    AI_ENHANCE,
    AI_EXPAND,
    HAIRSTYLE,
    AI_FITTING,
    AI_REMOVE,
    RESTORE,
    AI_ART,;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditFeature> = object : Parcelable.Creator<EditFeature> {
            override fun createFromParcel(parcel: Parcel): EditFeature {
                // Reverses writeToParcel by looking the name up with valueOf, so renaming a
                // constant breaks parcels written under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EditFeature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
