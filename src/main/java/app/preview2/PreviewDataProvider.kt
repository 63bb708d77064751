package app.preview2

import app.base5.AppDependencies
import app.ui.AdsConfigModel
import app.ui.FileStorageConfig
import app.ui.ImageLoaderConfig
import app.ui.PickPhotoConfigModel
import app.ui.RouterConfig
import app.ui.TaskRunnerConfig

/**
 * Fixed dependencies for previews. Every getter builds a new default config on each call.
 */
object PreviewDataProvider : AppDependencies {

    override fun getRouter(): RouterConfig = RouterConfig()

    override fun getPickPhotoConfig(): PickPhotoConfigModel = PickPhotoConfigModel()

    /**
     * Placeholder strings and no-op callbacks. The reload count is always one and the ads config
     * is null.
     */
    override fun getPreferences(): AdsConfigModel = AdsConfigModel(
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

    override fun getFileStorage(): FileStorageConfig = FileStorageConfig()

    override fun getImageLoader(): ImageLoaderConfig = ImageLoaderConfig()

    override fun getTaskRunner(): TaskRunnerConfig = TaskRunnerConfig()
}
