package app.preview2

import app.base5.AppDependencies
import app.ui.AdsConfigModel
import app.ui.FileStorage
import app.ui.ImageLoader
import app.ui.OfferingProvider
import app.ui.Router
import app.ui.VslConfigPickPhotoModel as PickPhotoConfigModel

/**
 * Fixed dependencies for previews. Every getter builds a new default config on each call.
 */
object PreviewDataProvider : AppDependencies {

    override val router: Router get() = Router()

    override val pickPhotoConfig: PickPhotoConfigModel get() = PickPhotoConfigModel()

    /**
     * Placeholder strings and no-op callbacks. The reload count is always one and the ads config
     * is null.
     */
    override val preferences: AdsConfigModel get() = AdsConfigModel(
        getAppName = "TODO",
        getDebugKey = "TODO",
        getReleaseKey = "TODO",
        getStringFromAsset = "TODO",
        getMaxAdReloadCount = { 1 },
        getAdsConfig = { null },
        logEverPlay = { _ -> },
        saveShowAdTimeSplashAndInter = { _, _ -> },
        saveShowFirstTime = { _, _ -> },
    )

    override val fileStorage: FileStorage get() = FileStorage()

    override val imageLoader: ImageLoader get() = ImageLoader()

    override val taskRunner: OfferingProvider get() = OfferingProvider()
}
