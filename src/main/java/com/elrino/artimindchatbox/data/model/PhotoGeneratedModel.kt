/*
 * Pairs a StyleModel with an image path, an id and an NSFW flag, and makes them Parcelable by
 * hand. writeToParcel and the Parcel constructor must keep the same order: style, path, id, then
 * the flag.
 */
package com.elrino.artimindchatbox.data.model

import android.os.Parcel
import android.os.Parcelable
import com.main.dalritro.model.StyleModel
import java.util.UUID

data class PhotoGeneratedModel(
    val styleModel: StyleModel,
    val imagePath: String,
    val id: String = UUID.randomUUID().toString(),
    val isNotSafeForWork: Boolean = false
) : Parcelable {
    /**
     * The !! calls throw if any of these values reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PhotoGeneratedModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(styleModel, flags)
        parcel.writeString(imagePath)
        parcel.writeString(id)
        // The Boolean is written as 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (isNotSafeForWork) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoGeneratedModel> {
            override fun createFromParcel(parcel: Parcel): PhotoGeneratedModel =
                PhotoGeneratedModel(parcel)

            override fun newArray(size: Int): Array<PhotoGeneratedModel?> = arrayOfNulls(size)
        }
    }
}
