/*
 * Wraps a possibly null Uri so it can be passed in a Parcel, and answers simple questions about
 * it: a query parameter, whether the last path segment is home or sub, and whether the host equals
 * one fixed value. Every check gives null or false when no Uri is held.
 */
package app.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class DeepLink(private val uri: Uri?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = object : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(`in`: Parcel): DeepLink {
                // Reads back the Uri that writeToParcel wrote, so a null Uri comes back as null.
                return DeepLink(`in`.readParcelable(DeepLink::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<DeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getQueryParameter(key: String): String? {
        return if (uri == null) null else uri.getQueryParameter(key)
    }

    val tab: String?
        get() = getQueryParameter("tab")

    val isHome: Boolean
        get() = "home" == uri?.getLastPathSegment()

    val isSub: Boolean
        get() = "sub" == uri?.getLastPathSegment()

    val isArtimindPageLink: Boolean
        get() = "deeplink.example" == uri?.getHost()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }
}
