/*
 * Holds ten integer sizes and writes them to a Parcel in declaration order. The creator reads them
 * back in that same order, so adding or reordering a field means changing both lists together.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

/**
 * The picker's drawables (button backgrounds and icons), set through the config's icons block
 * (config2.SizesBuilder) under the names its setters use.
 */
class PickerIcons(
    val cornerRadius: Int,
    val buttonHeight: Int,
    val textSize: Int,
    val paddingTop: Int,
    val paddingBottom: Int,
    val spacing: Int,
    val iconSize: Int,
    val elevation: Int,
    val strokeWidth: Int,
    val margin: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes each value in turn with writeInt, so the parcel holds exactly ten ints.
        intArrayOf(cornerRadius, buttonHeight, textSize, paddingTop, paddingBottom, spacing, iconSize, elevation, strokeWidth, margin)
            .forEach(dest::writeInt)
    }

    class PickerIconsCreator : Parcelable.Creator<PickerIcons> {
        override fun createFromParcel(parcel: Parcel): PickerIcons = PickerIcons(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
        )

        override fun newArray(size: Int): Array<PickerIcons?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickerIcons> = PickerIconsCreator()
    }
}
