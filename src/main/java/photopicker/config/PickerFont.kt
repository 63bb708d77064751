/*
 * Holds four Int values named by weight and passes them through a Parcel in the order regular,
 * medium, semiBold, bold. The creator reads them back in that same order.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

class PickerFont constructor(
    val regular: Int,
    val medium: Int,
    val semiBold: Int,
    val bold: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // All four fields must match; the class is not final-checked by javaClass, so the is check
        // also accepts subclasses.
        if (other !is PickerFont) return false

        if (regular != other.regular) return false
        if (medium != other.medium) return false
        if (semiBold != other.semiBold) return false
        if (bold != other.bold) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: regular=1, medium=2, semiBold=3, bold=4 gives ((1*31+2)*31+3)*31+4 = 31810.
        var result = regular
        result = 31 * result + medium
        result = 31 * result + semiBold
        result = 31 * result + bold
        return result
    }

    override fun toString(): String {
        return "PickerFont(regular=$regular, medium=$medium, semiBold=$semiBold, bold=$bold)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(regular)
        dest.writeInt(medium)
        dest.writeInt(semiBold)
        dest.writeInt(bold)
    }

    class PickerFontCreator : Parcelable.Creator<PickerFont> {
        /**
         * Reads four ints in the order writeToParcel wrote them, and the constructor's parameter
         * order decides which value lands in which field.
         */
        override fun createFromParcel(parcel: Parcel): PickerFont {
            return PickerFont(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PickerFont?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerFont> = PickerFontCreator()
    }
}
