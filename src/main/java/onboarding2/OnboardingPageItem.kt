package onboarding2

import app.nordazo.NordaZoParams
import nativead.NativeAdHelper
import androidx.fragment.app.Fragment

/**
 * Data class dùng cho ViewPager hoặc list quản lý Fragment,
 * nếu có Native Ad sẽ truyền qua [nativeAdHelper]
 */
data class OnboardingPageItem<T : Fragment>(
    val fragment: T,
    val pageId: Long,
    val nativeConfig: NordaZoParams?,
    val nativeAdHelper: NativeAdHelper?
) {
    override fun toString(): String =
        "OnboardingViewPagerItem(fragment=$fragment, pageId=$pageId, nativeConfig=$nativeConfig, nativeAdHelper=$nativeAdHelper)"
}
