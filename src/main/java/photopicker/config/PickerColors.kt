/*
 * Holds twelve Int fields and moves them through a Parcel. writeToParcel writes them in
 * declaration order, and PickerColorsCreator reads twelve ints back into the constructor by
 * position. The constructor order, the write order and the read count must therefore stay in step,
 * and adding a field means changing all three. equals compares every field, while hashCode folds
 * them together with the multiply-by-31 scheme.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

class PickerColors(

    val primary: Int,

    val background: Int,

    val textPrimary: Int,

    val textSecondary: Int,

    val backgroundTextDemo: Int,

    val bgNegativeDialog: Int,

    val textTitleDialog: Int,

    val textNegativeDialog: Int,

    val tintIconAddPhoto: Int,

    val backgroundAddPhoto: Int,

    val textNextUnActive: Int,

    val textAddPhoto: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares all twelve fields, so two instances restored from the same parcel data are
        // equal even though they are separate objects.
        if (other !is PickerColors) return false

        if (primary != other.primary) return false
        if (background != other.background) return false
        if (textPrimary != other.textPrimary) return false
        if (textSecondary != other.textSecondary) return false
        if (backgroundTextDemo != other.backgroundTextDemo) return false
        if (bgNegativeDialog != other.bgNegativeDialog) return false
        if (textTitleDialog != other.textTitleDialog) return false
        if (textNegativeDialog != other.textNegativeDialog) return false
        if (tintIconAddPhoto != other.tintIconAddPhoto) return false
        if (backgroundAddPhoto != other.backgroundAddPhoto) return false
        if (textNextUnActive != other.textNextUnActive) return false
        if (textAddPhoto != other.textAddPhoto) return false

        return true
    }

    override fun hashCode(): Int {
        // Int overflow wraps around instead of throwing. For example, primary = 1 and background =
        // 2 give 31 * 1 + 2 = 33 after the first step.
        var result = primary
        result = 31 * result + background
        result = 31 * result + textPrimary
        result = 31 * result + textSecondary
        result = 31 * result + backgroundTextDemo
        result = 31 * result + bgNegativeDialog
        result = 31 * result + textTitleDialog
        result = 31 * result + textNegativeDialog
        result = 31 * result + tintIconAddPhoto
        result = 31 * result + backgroundAddPhoto
        result = 31 * result + textNextUnActive
        result = 31 * result + textAddPhoto
        return result
    }

    override fun toString(): String {
        return "PickerColors(" +
                "primary=$primary, " +
                "background=$background, " +
                "textPrimary=$textPrimary, " +
                "textSecondary=$textSecondary," +
                " backgroundTextDemo=$backgroundTextDemo, " +
                "bgNegativeDialog=$bgNegativeDialog, " +
                "textTitleDialog=$textTitleDialog, " +
                "textNegativeDialog=$textNegativeDialog, " +
                "tintIConAddPhoto=$tintIconAddPhoto, " +
                "backgroundAddPhoto=$backgroundAddPhoto, " +
                "textNextUnActive=$textNextUnActive, " +
                "textAddPhoto=$textAddPhoto)"
    }


    /**
     * Writes the twelve fields in constructor order; createFromParcel relies on exactly this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(primary)
        dest.writeInt(background)
        dest.writeInt(textPrimary)
        dest.writeInt(textSecondary)
        dest.writeInt(backgroundTextDemo)
        dest.writeInt(bgNegativeDialog)
        dest.writeInt(textTitleDialog)
        dest.writeInt(textNegativeDialog)
        dest.writeInt(tintIconAddPhoto)
        dest.writeInt(backgroundAddPhoto)
        dest.writeInt(textNextUnActive)
        dest.writeInt(textAddPhoto)
    }

    class PickerColorsCreator : Parcelable.Creator<PickerColors> {
        /**
         * Kotlin evaluates the arguments left to right, so the first readInt fills primary and the
         * last fills textAddPhoto, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PickerColors {
            return PickerColors(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable framework
         * uses when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<PickerColors?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerColors> = PickerColorsCreator()
    }
}
