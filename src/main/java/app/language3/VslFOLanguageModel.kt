/*
 * Parcelable language entry with an optional flag, a name and a code, usable as a LanguageItem.
 */
package app.language3

import android.os.Parcel
import android.os.Parcelable
import language.model.LanguageItem

data class VslFOLanguageModel(
    override val flag: Int?, override val languageName: String, override val languageCode: String
) : LanguageItem, Parcelable {

    /**
     * Reads in the order writeToParcel writes: a marker, the flag only when the marker is nonzero,
     * then name and code.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 0 means no flag follows, so a null flag takes one int and a set flag takes two.
        parcel.writeInt(if (flag == null) 0 else 1)
        flag?.let { parcel.writeInt(it) }
        parcel.writeString(languageName)
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VslFOLanguageModel> {
        override fun createFromParcel(parcel: Parcel): VslFOLanguageModel {
            return VslFOLanguageModel(parcel)
        }

        override fun newArray(size: Int): Array<VslFOLanguageModel?> {
            return arrayOfNulls(size)
        }
    }


}
