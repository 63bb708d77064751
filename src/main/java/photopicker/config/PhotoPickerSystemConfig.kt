/*
 * Carries the picker's system settings, meaning a package name, accepted MIME types and four
 * boolean flags, and can be written to and restored from an Android Parcel. writeToParcel and
 * SystemConfigCreator.createFromParcel must keep the same field order, because the parcel stores
 * values by position only. equals and hashCode go through the array's contents rather than its
 * reference. Two configs built separately with identical MIME type lists therefore compare equal
 * and hash alike.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

class PhotoPickerSystemConfig(
    val packageName: String,
    val mimeTypes: Array<String>,
    val isVisibilityAddPhoto: Boolean,
    val isVisibilityCamera: Boolean,
    val isVisibilityDemo: Boolean,
    val enableCameraZoom: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhotoPickerSystemConfig

        if (packageName != other.packageName) return false
        if (!mimeTypes.contentEquals(other.mimeTypes)) return false
        if (isVisibilityAddPhoto != other.isVisibilityAddPhoto) return false
        if (isVisibilityCamera != other.isVisibilityCamera) return false
        if (isVisibilityDemo != other.isVisibilityDemo) return false
        if (enableCameraZoom != other.enableCameraZoom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals above.
        result = 31 * result + mimeTypes.contentHashCode()
        result = 31 * result + isVisibilityAddPhoto.hashCode()
        result = 31 * result + isVisibilityCamera.hashCode()
        result = 31 * result + isVisibilityDemo.hashCode()
        result = 31 * result + enableCameraZoom.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoPickerSystemConfig(packageName=$packageName, mimeTypes=${mimeTypes.contentToString()}, isVisibilityAddPhoto=$isVisibilityAddPhoto, isVisibilityCamera=$isVisibilityCamera, isVisibilityDemo=$isVisibilityDemo, enableCameraZoom=$enableCameraZoom)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeStringArray(mimeTypes)
        // Booleans travel as the ints 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isVisibilityAddPhoto) 1 else 0)
        dest.writeInt(if (isVisibilityCamera) 1 else 0)
        dest.writeInt(if (isVisibilityDemo) 1 else 0)
        dest.writeInt(if (enableCameraZoom) 1 else 0)
    }

    class SystemConfigCreator : Parcelable.Creator<PhotoPickerSystemConfig> {
        override fun createFromParcel(parcel: Parcel): PhotoPickerSystemConfig {
            // The !! calls throw if the parcel holds null at that position, for example when the
            // parcel was written by something other than writeToParcel.
            return PhotoPickerSystemConfig(
                packageName = parcel.readString()!!,
                mimeTypes = parcel.createStringArray()!!,
                isVisibilityAddPhoto = parcel.readInt() != 0,
                isVisibilityCamera = parcel.readInt() != 0,
                isVisibilityDemo = parcel.readInt() != 0,
                enableCameraZoom = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PhotoPickerSystemConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoPickerSystemConfig> = SystemConfigCreator()
    }
}
