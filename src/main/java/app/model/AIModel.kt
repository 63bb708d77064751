/*
 * Holds one image-AI model choice and makes it Parcelable so it can be passed in Bundles and
 * Intents. Its defaults come from AIModelStyle.ModelRealistic.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AIModel(
    val modelId: String = AIModelStyle.ModelRealistic.modelId,
    val name: String = AIModelStyle.ModelRealistic.displayName,
    val baseUrl: String = "https://image-api.example/api/v4/image-ai",
    val thumbnail: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other would swap values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelId)
        parcel.writeString(name)
        parcel.writeString(baseUrl)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIModel> {
        override fun createFromParcel(parcel: Parcel): AIModel {
            return AIModel(parcel)
        }

        override fun newArray(size: Int): Array<AIModel?> {
            return arrayOfNulls(size)
        }
    }
}
