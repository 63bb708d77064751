/*
 * Describes an onboarding flow as a screen layout and an ordered list of pages, each with its own
 * native ad setup. A page is either a content page with layout segments or a full-screen ad page.
 * Both page kinds are Parcelable: they write their primitive fields first and then hand the ad to
 * NativeAdConfig's own parcel format.
 */
package app.config10

import android.os.Parcel
import android.os.Parcelable

data class OnboardingConfig(
    val layoutId: Int,
    val listOnboarding: List<OnboardingItem>
) {
    /**
     * The interface is sealed, so a when over pages can be exhaustive, and getAd returns nativeAd
     * in both page kinds below.
     */
    sealed interface OnboardingItem : Parcelable {
        val nativeAd: NativeAdConfig

        fun getAd(): NativeAdConfig

        data class OnboardingContent(
            val layoutId: Int,
            val layoutSegments: List<Int>,
            override val nativeAd: NativeAdConfig,
        ) : OnboardingItem {
            constructor(parcel: Parcel) : this(
                layoutId = parcel.readInt(),
                layoutSegments = List(parcel.readInt()) { parcel.readInt() },
                nativeAd = NativeAdConfig.CREATOR.createFromParcel(parcel),
            )

            override fun getAd(): NativeAdConfig {
                return nativeAd
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(layoutId)
                parcel.writeInt(layoutSegments.size)
                layoutSegments.forEach { parcel.writeInt(it) }
                // Writes the ad inline without a type marker, so the reader must call
                // NativeAdConfig.CREATOR directly at this same position.
                nativeAd.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<OnboardingContent> {
                override fun createFromParcel(parcel: Parcel): OnboardingContent {
                    return OnboardingContent(parcel)
                }

                override fun newArray(size: Int): Array<OnboardingContent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class OnboardingAdFullScreen(
            val layoutId: Int,
            override val nativeAd: NativeAdConfig,
        ) : OnboardingItem {
            /**
             * Reads layoutId and then the inline ad, mirroring writeToParcel below; swapping the
             * order would misread the ad ids.
             */
            constructor(parcel: Parcel) : this(
                layoutId = parcel.readInt(),
                nativeAd = NativeAdConfig.CREATOR.createFromParcel(parcel),
            )

            override fun getAd(): NativeAdConfig {
                return nativeAd
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(layoutId)
                nativeAd.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnboardingAdFullScreen> {
                override fun createFromParcel(parcel: Parcel): OnboardingAdFullScreen {
                    return OnboardingAdFullScreen(parcel)
                }

                override fun newArray(size: Int): Array<OnboardingAdFullScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
