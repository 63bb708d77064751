/*
 * Groups colors, fonts, icons and a sample image for the picker UI and serializes them into a
 * single Parcel. Each nested part's writeToParcel appends to the same parcel in turn, and
 * UIConfigCreator reads them back through each part's CREATOR in that same order. The sample image
 * comes last and travels as a Serializable.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable
import sample.SampleImage

class PhotoPickerUIConfig(
    val colors: PickerColors,
    val font: PickerFont,
    val icons: PickerIcons,
    val sampleImage: SampleImage
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoPickerUIConfig) return false

        if (colors != other.colors) return false
        if (font != other.font) return false
        if (icons != other.icons) return false
        if (sampleImage != other.sampleImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + font.hashCode()
        result = 31 * result + icons.hashCode()
        result = 31 * result + sampleImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoPickerUIConfig(colors=$colors, font=$font, icons=$icons, sampleImage=$sampleImage)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match createFromParcel: colors, font, icons, then sampleImage.
        // Otherwise each reader would consume bytes that belong to the next part.
        colors.writeToParcel(dest, flags)
        font.writeToParcel(dest, flags)
        icons.writeToParcel(dest, flags)
        dest.writeSerializable(sampleImage)
    }

    class UIConfigCreator : Parcelable.Creator<PhotoPickerUIConfig> {
        override fun createFromParcel(parcel: Parcel): PhotoPickerUIConfig {
            return PhotoPickerUIConfig(
                PickerColors.CREATOR.createFromParcel(parcel),
                PickerFont.CREATOR.createFromParcel(parcel),
                PickerIcons.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as SampleImage,
            )
        }

        override fun newArray(size: Int): Array<PhotoPickerUIConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoPickerUIConfig> = UIConfigCreator()
    }
}
