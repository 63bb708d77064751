/*
 * Carries a style id and an input image path between screens as a Parcelable, which is read back
 * through the CREATOR field.
 */
package app.fitting.generation

import android.os.Parcel
import android.os.Parcelable

data class GenerationArg(
    val styleId: Long,
    val inputPath: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in this order (long, then string), and createFromParcel must read them
     * back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(styleId)
        dest.writeString(inputPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerationArg> = GenerationArgCreator()
    }

    class GenerationArgCreator : Parcelable.Creator<GenerationArg> {
        override fun createFromParcel(parcel: Parcel): GenerationArg {
            return GenerationArg(
                parcel.readLong(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenerationArg?> {
            return arrayOfNulls(size)
        }
    }
}
