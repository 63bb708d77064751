package vslconfig

import app.settings.ApiSettings
import app.ui.ClothesAdsConfig
import app.ui.ClothesFeedbackConfig
import app.ui.ClothesFonts
import app.ui.ClothesIcons
import app.ui.ClothesStrings

/**
 * The host's config of the beauty SDK (VslBeautyModule.initialize): one object that each feature
 * module is started with and that the SDK's Koin module binds under each of its parts, plus the
 * clothes editor's parts and the app's key, secret, token and name that the SDK infos report.
 */
interface ServiceConfig : AiGenerateService, config.AiGenerateService, app.config.AiGenerateService,
    ApiSettings {
    fun getFonts(): ClothesFonts

    fun getIcons(): ClothesIcons

    fun getStrings(): ClothesStrings

    fun getStringsDialog(): ClothesFeedbackConfig

    fun getAdsConfig(): ClothesAdsConfig

    fun getAppKey(): String

    fun getAppSecret(): String

    fun getAppToken(): String

    fun getAppName(): String
}
