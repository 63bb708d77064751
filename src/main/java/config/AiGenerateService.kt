package config

import android.app.Activity
import app.ai2.EditFeature

/**
 * What the host app supplies to the editor's share and all-features screens: their banner units,
 * button art, which features it offers, and the screens it opens for them.
 */
interface AiGenerateService {
    fun getAllPriceAdUnit(): String

    fun getHighFloorAdUnit(): String

    fun allPriceBannerAdUnit(): String

    fun highFloorBannerAdUnit(): String

    /** The clothes editor's style-list banner units: the all-price and high-floor banners. */
    fun styleBannerId(): String = allPriceBannerAdUnit()

    fun styleBannerHighId(): String = highFloorBannerAdUnit()

    fun backButtonRes(): Int

    fun changeImageButtonRes(): Int

    fun reportButtonRes(): Int

    fun isOutFitEnabled(): Boolean

    fun isBeautifyEnabled(): Boolean

    fun isAiEnhanceEnabled(): Boolean

    fun isAiExpandEnabled(): Boolean

    fun isAiRemoveEnabled(): Boolean

    fun isAiFittingEnabled(): Boolean

    fun isHairstyleEnabled(): Boolean

    fun isAlleDorEnabled(): Boolean

    fun isMakeupEnabled(): Boolean

    fun isRestoreEnabled(): Boolean

    fun startPrimaryFlow(context: Activity)

    fun startDownload(activity: Activity, savedPath: String?)

    fun openResultScreen(context: Activity)

    fun shareResultImage(context: Activity, imagePath: String)

    fun openFeatureScreen(context: Activity, item: EditFeature, imagePath: String)

    /** The download-reward ad flags from the remote config, the high-floor one first. */
    fun setDownloadRewardFlags(high: Boolean, normal: Boolean)
}
