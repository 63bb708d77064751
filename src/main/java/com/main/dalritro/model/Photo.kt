/*
 * Holds one picture's name, path and size, flags for sample, add-photo and camera items, a
 * selection state and crop aspect settings, and carries them between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must always change together. getImageUri builds its Uri from picturePath, not from
 * the stored imageUri string.
 */
package com.main.dalritro.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.File

class Photo : Parcelable {
    private var bucketId: String? = null
    private var bucketName: String? = null
    var pictureName: String? = null
    var picturePath: String? = null
    var pictureSize: String? = null
    var selected: Boolean = false
    var aspectRatioX: Int = 1
    var aspectRatioY: Int = 1
    private var fixAspectRatio: Boolean = false
    private var isSample = false
    private var imageUri: String? = null
    private var isItemAddPhoto = false
    private var isItemCameraPhoto = false

    /**
     * Leaves imageUri null and every flag false; the aspect ratio stays at its 1:1 default.
     */
    constructor(name: String, path: String, size: String) {
        this.pictureName = name
        this.picturePath = path
        this.pictureSize = size
    }

    /**
     * The default flag values let callers pass only the flags that apply.
     */
    constructor(
        pictureName: String?,
        picturePath: String?,
        pictureSize: String?,
        imageUri: String?,
        isSample: Boolean = false,
        isItemAddPhoto: Boolean = false,
        isItemCameraPhoto: Boolean = false
    ) {
        this.pictureName = pictureName
        this.picturePath = picturePath
        this.pictureSize = pictureSize
        this.imageUri = imageUri
        this.isSample = isSample
        this.isItemAddPhoto = isItemAddPhoto
        this.isItemCameraPhoto = isItemCameraPhoto
    }

    /**
     * Used by the Parcel constructor to start from defaults before reading fields.
     */
    constructor()

    /**
     * Each read here must match the type and position of the matching write in writeToParcel, or
     * later fields pick up the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        bucketId = parcel.readString()
        bucketName = parcel.readString()
        pictureName = parcel.readString()
        picturePath = parcel.readString()
        pictureSize = parcel.readString()
        imageUri = parcel.readString()
        // Each Boolean takes one byte, and any nonzero byte reads as true.
        selected = parcel.readByte() != 0.toByte()
        isSample = parcel.readByte() != 0.toByte()
        isItemAddPhoto = parcel.readByte() != 0.toByte()
        isItemCameraPhoto = parcel.readByte() != 0.toByte()
        aspectRatioX = parcel.readInt()
        aspectRatioY = parcel.readInt()
        fixAspectRatio = parcel.readByte() != 0.toByte()
    }

    fun getBucketId(): String? {
        return bucketId
    }

    fun setBucketId(bucketId: String) {
        this.bucketId = bucketId
    }

    fun getBucketName(): String? {
        return bucketName
    }

    fun setBucketName(bucketName: String) {
        this.bucketName = bucketName
    }

    // Built from the picture path; the stored image uri string is only parcelled.
    fun getImageUri(): Uri? {
        // A null picturePath becomes an empty path, so a Uri is still built instead of returning
        // null.
        return Uri.fromFile(File(picturePath ?: ""))
    }

    fun setImageUri(imageUri: String?) {
        this.imageUri = imageUri
    }

    fun photoIsSample(): Boolean {
        return isSample
    }


    fun itemIsActionAddPhoto(): Boolean {
        return isItemAddPhoto
    }

    fun itemIsActionCamera(): Boolean {
        return isItemCameraPhoto
    }

    fun isFixAspectRatio(): Boolean {
        return fixAspectRatio
    }

    fun setFixedRatio(fixedRatio: Boolean) {
        fixAspectRatio = fixedRatio
    }

    /**
     * This write order defines the Parcel layout; a new field goes at the same point here and in
     * the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bucketId)
        parcel.writeString(bucketName)
        parcel.writeString(pictureName)
        parcel.writeString(picturePath)
        parcel.writeString(pictureSize)
        parcel.writeString(imageUri)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (isSample) 1 else 0)
        parcel.writeByte(if (isItemAddPhoto) 1 else 0)
        parcel.writeByte(if (isItemCameraPhoto) 1 else 0)
        parcel.writeInt(aspectRatioX)
        parcel.writeInt(aspectRatioY)
        parcel.writeByte(if (fixAspectRatio) 1 else 0)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild Photo instances and arrays of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            // The array starts with every slot null until it is filled.
            return arrayOfNulls(size)
        }
    }
}
