/*
 * Answers the beauty and clothes SDKs' config queries from package-level values and ServiceLocator
 * singletons, and passes their screen callbacks on to the app's own handlers. Nothing here is
 * cached: every method body and every get() property is evaluated again on each read, so a change
 * in ServiceLocator.chatStore or UserSettings shows on the next query. beautyInitConfig builds a
 * new BeautyInitConfig per call. Its SystemConfig lambda makes a new SystemConfig each time the
 * provider invokes it. Its photo-change handler launches the picker only when the given context is
 * an Activity, and otherwise does nothing.
 */
package com.elrino.artimindchatbox

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.util.Size
import app.ads.store.AiEffectApplier
import app.ai2.EditFeature
import app.arch.BeautyStyleItem
import app.arch.IdHolder
import app.beauty.init.BeautyInitConfig
import app.beauty.ui.BeautyConfigProvider
import app.beauty2.BeautyColors
import app.beauty2.BeautyIconsV2
import app.beauty2.BeautyStringsV2
import app.beauty2.TorviNorConfigV2
import app.billing.Navigator
import app.config.AiGenerateService
import app.config2.AppConfig
import app.config4.SystemConfig
import app.di3.ServiceLocator
import app.flow.PhotoPickerBuilder
import app.service.ServiceConfig as BeautyServiceConfig
import app.ui.ClothesAdsConfig
import app.ui.ClothesFeedbackConfig
import app.ui.ClothesFonts
import app.ui.ClothesIcons
import app.ui.ClothesStrings
import com.elrino.artimindchatbox.utils.openFeatureResult
import com.elrino.artimindchatbox.utils.openHome
import ads.reward.config.AdsRewardConfig
import kd.UserSettings
import vslconfig.ServiceConfig

/**
 * The host's config of the beauty SDK (VslBeautyModule.initialize, from App.onCreate): the app's
 * composite config (ServiceLocator.promptRepo) for its own part; the editor's flows go to its click
 * callbacks; the backend, integrity and app values are those the splash view model starts the SDKs with.
 * It is also the SDK's observer of AI edits: a result opens the app's result screen for the feature, the
 * other way out goes home.
 */
class AppServiceConfig(private val application: Application) : ServiceConfig,
    AiGenerateService by ServiceLocator.promptRepo, AiEffectApplier {
    /**
     * Returns the same analyticsKey as getAppKey, so apiKey (read through here) and keyPrefix
     * (read through getAppKey) always match.
     */
    override fun getAccessToken(): String = analyticsKey

    override fun getUrlBase(): String = baseUrl

    override fun getIntegrityProject(): Long = configId

    /**
     * Both integrity values are fixed literals, not read from configId or any other package value.
     */
    override fun getIntegrityKey(): String = "AI_Sample_Android"

    override fun getIntegrityMode(): String = "https://img-gen.example/"

    /**
     * All four ad-unit getters read ServiceLocator.chatStore.key on each call, so all-price and
     * high-floor units, banner or not, are always the same id.
     */
    override fun getAllPriceAdUnit(): String = ServiceLocator.chatStore.key

    override fun getHighFloorAdUnit(): String = ServiceLocator.chatStore.key

    override fun allPriceBannerAdUnit(): String = ServiceLocator.chatStore.key

    override fun highFloorBannerAdUnit(): String = ServiceLocator.chatStore.key

    override fun backButtonRes(): Int = R.drawable.ic_back

    override fun changeImageButtonRes(): Int = R.drawable.ic_all_feature_change_image

    override fun reportButtonRes(): Int = R.drawable.ic_all_feature_report

    // The app hosts every feature module it starts.
    override fun isOutFitEnabled(): Boolean = true

    /**
     * Every feature switch is a constant true, so no module is turned off from here.
     */
    override fun isBeautifyEnabled(): Boolean = true

    override fun isAiEnhanceEnabled(): Boolean = true

    override fun isAiExpandEnabled(): Boolean = true

    override fun isAiRemoveEnabled(): Boolean = true

    override fun isAiFittingEnabled(): Boolean = true

    override fun isHairstyleEnabled(): Boolean = true

    override fun isAlleDorEnabled(): Boolean = true

    override fun isMakeupEnabled(): Boolean = true

    override fun isRestoreEnabled(): Boolean = true

    /**
     * Each of the four flow callbacks forwards its arguments unchanged; note openResultScreen goes
     * to onNavigateBack.
     */
    override fun startPrimaryFlow(context: Activity) = onBackstack(context)

    override fun startDownload(activity: Activity, savedPath: String?) = onDownload(activity, savedPath)

    override fun openResultScreen(context: Activity) = onNavigateBack(context)

    override fun shareResultImage(context: Activity, imagePath: String) = onShare(context, imagePath)

    /** The download-reward ad flags go to the ad controls the composite config holds. */
    override fun setDownloadRewardFlags(high: Boolean, normal: Boolean) = setFlags(high, normal)

    /**
     * The image path is passed on as given, together with the chosen EditFeature.
     */
    override fun openFeatureScreen(context: Activity, item: EditFeature, imagePath: String) =
        onEditImage(context, item, imagePath)

    override fun prepare(context: Context, feature: EditFeature) = openHome(context, feature)

    /**
     * size may be null and is forwarded as is; the result screen gets the image, the prompt and
     * the feature.
     */
    override fun onApply(context: Context, image: String, prompt: String, size: Size?, feature: EditFeature) =
        openFeatureResult(context, image, prompt, size, feature)

    /**
     * These are get() accessors, so keyPrefix and keySecret follow whatever getAppKey and
     * getAppSecret return at the moment of reading.
     */
    override val keyPrefix: String get() = getAppKey()
    override val keySecret: String get() = getAppSecret()
    override val region: String get() = languageCode
    /**
     * expiresAt and timeoutMillis are fixed at zero and isEnabled at true; none of them reads any
     * state.
     */
    override val expiresAt: Long get() = 0L
    override val version: String get() = "1.2.1-alpha08"
    override val isEnabled: Boolean get() = true
    override val timeoutMillis: Long get() = 0L
    override val apiKey: String get() = getAccessToken()

    /**
     * Built with no arguments, so the fonts and the strings are whatever defaults ClothesFonts and
     * ClothesStrings declare, as a new instance per call.
     */
    override fun getFonts(): ClothesFonts = ClothesFonts()

    /**
     * Only the back icon is set; every other icon keeps its ClothesIcons default.
     */
    override fun getIcons(): ClothesIcons = ClothesIcons(backIcon = R.drawable.ic_back)

    override fun getStrings(): ClothesStrings = ClothesStrings()

    /**
     * This is the same supportEmail that beautyInitConfig puts into its SystemConfig.
     */
    override fun getStringsDialog(): ClothesFeedbackConfig = ClothesFeedbackConfig(email = supportEmail)

    /**
     * let reads chatStore once, so the key (first two slots) and the title (last two) come from
     * the same store snapshot.
     */
    override fun getAdsConfig(): ClothesAdsConfig = ServiceLocator.chatStore.let {
        ClothesAdsConfig(it.key, it.key, it.title, it.title)
    }

    override fun getAppKey(): String = analyticsKey

    override fun getAppSecret(): String = ""

    /**
     * Reads the UserSettings singleton on every call, so a refreshed SDK token is picked up
     * without rebuilding this config.
     */
    override fun getAppToken(): String = UserSettings.getInstance().getSdkToken()

    /**
     * appName is a string resource id resolved through the application, so the name follows the
     * locale in effect at call time.
     */
    override fun getAppName(): String = application.getString(appName)

    /** The beautify module's start: its colours, art and texts, flows (photo change through the picker) and app config. */
    fun beautyInitConfig(): BeautyInitConfig = BeautyInitConfig(
        application,
        BeautyConfigProvider(
            TorviNorConfigV2(
                BeautyColors(primaryColor, secondaryColor, tertiaryColor, Color.WHITE, Color.BLACK),
                BeautyStyleItem(),
                BeautyIconsV2(R.drawable.bg_button_ratio, R.drawable.bg_button_generate_enabled, R.drawable.ic_close,
                    R.drawable.ic_compare_badge, R.drawable.ic_share_home),
                IdHolder(R.raw.icon_fallback_animation),
                BeautyStringsV2(appName, appName, appName),
            ),
            { SystemConfig(languageCode, supportEmail, appTitle, fileProviderAuthority) },
            PhotoPickerBuilder().setOnChangePhoto { launcher, context ->
                (context as? Activity)?.let { launcher.launch(Navigator.getInstance().createPickPhotoIntent(it)) }
            }.build(),
            AdsRewardConfig(),
        ),
        AppConfig(BeautyServiceConfig(false, getAppName()), "beautify"),
    )
}
