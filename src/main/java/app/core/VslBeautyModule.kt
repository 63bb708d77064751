/*
 * Sets up the beautify feature set once per process and then hands out its services. initialize
 * starts Koin, initializes each feature entry point with FeatureRouter callbacks and the shared
 * ServiceConfig, and wires fitting navigation. It then attaches a process-lifecycle observer,
 * registers analytics sinks, sets the initialized flag and sets up AiGenerateSdk. The Koin-backed
 * getters throw until that flag is set. The nested classes adapt ServiceConfig to the SDK-info
 * interfaces the entry points take.
 */
package app.core

import aigenerate.setup.AiGenerateSdk
import analytics.FirebaseAnalyticsSink
import analytics.LogAnalyticsSink
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.store.AiEffectApplier
import app.ads.store.AnalyticsLogger
import app.ads.store.FeatureRouter
import app.ads.store.KoinStarter
import app.beautify.BeautyModule
import app.di2.AppContainer
import app.editor.ActivityLauncher
import app.editor.FeatureNavigator
import app.fitting.config.FittingConfig
import app.fitting.config.FittingSdk
import platform.LanvoTorEnhanceEntry as VslRestoreEntry
import app.sdk.SdkVersionProvider
import app.session.AiServiceProvider
import app.session.ApplicationObserver
import app.ui.ClothesActionConfig
import app.ui.ClothesConfigModel
import app.ui.ClothesTracking
import app.vsl.entry.LanvoTorExpandEntry
import app.ralleza.LanvoTorEnhanceEntry
import lanvotor.LanvoTor as LanvoTorRemoveEntry
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import art.VslArt as VslBeautifyEntry
import app.beauty.init.BeautyInitConfig
import config.CommonConfig
import di.module2.BeautyConfigModule
import di.module2.CoreModule
import di.module2.module
import di.module2.ShareModule
import feature.clothes.ClothesModule
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.get
import config.RestoreCommonConfig as RestoreSdkInfo
import sdk.SdkInfo
import service.ServiceConfigHolder
import serviceconfig.ServiceConfigAdapter
import slots.SlotsServiceConfig
import app.di6.DIContainer as VslTemplateEntry
import analytics9.PluginRegistry
import vslconfig.AiGenerateService
import vslconfig.ServiceConfig

object VslBeautyModule {
    /**
     * Volatile so getters on other threads see the flag once initialize sets it; it is written
     * only inside the synchronized initialize.
     */
    @Volatile
    private var initialized = false
    /**
     * Holds the AiEffectApplier given to the first initialize call; null before then or when null
     * was passed.
     */
    private var observer: AiEffectApplier? = null

    /**
     * Guards the Koin-backed getters: calling one before initialize has set the flag throws
     * IllegalStateException.
     */
    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("Module must be initialized first")
        }
    }

    @JvmStatic
    fun getBeautyRepository(): FeatureNavigator {
        checkInitialized()
        return KoinStarter.get<FeatureNavigator>()
    }

    @JvmStatic
    fun getEditorRepository(): ActivityLauncher {
        checkInitialized()
        return KoinStarter.get<ActivityLauncher>()
    }

    /**
     * Adds a Firebase-backed sink and a log sink to the shared PluginRegistry; this runs once,
     * during the single initialize that does work.
     */
    private fun registerModules() {
        val registry = PluginRegistry.instance
        registry.addPlugin(FirebaseAnalyticsSink(Firebase.analytics))
        registry.addPlugin(LogAnalyticsSink())
    }

    /**
     * Synchronized plus the early return means repeated or concurrent calls do the work once;
     * later calls return at once and their arguments, remoteServiceConfig included, are ignored.
     */
    @JvmStatic
    @Synchronized
    fun initialize(
        context: Application,
        config: ServiceConfig,
        beautyPlusConfig: BeautyInitConfig,
        fittingConfig: FittingConfig,
        remoteServiceConfig: AiEffectApplier?,
    ) {
        if (initialized) return

        AnalyticsLogger.log(
            "VslTorveTixEntry",
            "initialize version 1.2.1-alpha08",
        )

        // Koin starts before anything else so the getters have a container to resolve from once
        // the flag is set.
        KoinStarter.startKoin(
            application = context,
            modules =
                listOf(
                    CoreModule.coreModule,
                    module,
                    BeautyConfigModule.createBeautyModule(
                        torveTixConfig = config,
                    ),
                    ShareModule.shareModule,
                ),
        )

        initModules(
            application = context,
            aiGenerateService = config,
            beautyPlusConfig = beautyPlusConfig,
            fittingConfig = fittingConfig,
        )
        // Runs after initModules, so FittingSdk has already had init called when its navigator is
        // assigned.
        setupConfigs()

        // The observer follows the whole process's lifecycle, not a single activity; its scope
        // uses SupervisorJob so one failing coroutine does not cancel its siblings, and it runs on
        // the main thread.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Failures inside the observer's coroutines are deliberately swallowed.
        val scope: CoroutineScope =
            CoroutineScope(
                SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            )
        val repo = AiServiceProvider.createAiServiceRepository()

        lifecycle.addObserver(
            ApplicationObserver(applicationScope = scope, aiServiceRepository = repo),
        )
        registerModules()
        // The flag is set once Koin, the feature modules, the observer and the sinks are in place
        // but before AiGenerateSdk is set up, so getters succeed from here on.
        initialized = true
        initAnalytics(context, config)
        observer = remoteServiceConfig
    }

    private fun setupConfigs() {
        FittingSdk.navigator = FeatureRouter.createFittingCallbacks()
    }

    /**
     * Initializes AiGenerateSdk from the config: the URL base as project name, the package name as
     * application id, the access token as API key and the stored analytics preference as the flag.
     * It then runs integrity setup with the project, key and mode from the same config.
     */
    private fun initAnalytics(
        application: Application,
        aiGenerateService: AiGenerateService,
    ) {
        val preferences = AppContainer.services.storage
        AiGenerateSdk.also {
            it.initialize(
                projectName = aiGenerateService.getUrlBase(),
                applicationId = application.packageName,
                apiKey = aiGenerateService.getAccessToken(),
                application = application,
                flagEnabled = preferences.isAnalyticEnabled(),
            )
            it.initIntegrity(
                aiGenerateService.getIntegrityProject(),
                aiGenerateService.getIntegrityKey(),
                application,
                aiGenerateService.getIntegrityMode(),
            )
        }
    }

    /**
     * Initializes each feature entry in a fixed sequence; most receive the same ServiceConfig plus
     * a callback set freshly built by FeatureRouter for that feature.
     */
    private fun initModules(
        application: Application,
        aiGenerateService: ServiceConfig,
        beautyPlusConfig: BeautyInitConfig,
        fittingConfig: FittingConfig,
    ) {
        LanvoTorExpandEntry.initialize(
            context = application,
            actionConfig = FeatureRouter.createSynevanCallbacks(),
            config = aiGenerateService,
        )
        // This LanvoTorEnhanceEntry is the app.ralleza class; the platform class of the same name
        // is imported as VslRestoreEntry and called further down.
        LanvoTorEnhanceEntry.initialize(
            application,
            FeatureRouter.createEnhanceCallbacks(),
            aiGenerateService,
        )

        LanvoTorRemoveEntry.initialize(
            application,
            FeatureRouter.createRemoveCallbacks(),
            aiGenerateService,
        )

        BeautyModule.initialize(
            configProvider = beautyPlusConfig,
        )

        // The outfit and hair editors' actions (save, back, explore more, style and result events).
        val clothesActions = FeatureRouter.createBeautifyCallbacks()
        ClothesModule.initialize(
            application = application,
            config =
                ClothesConfigModel(
                    fonts = aiGenerateService.getFonts(),
                    icons = aiGenerateService.getIcons(),
                    strings = aiGenerateService.getStrings(),
                    feedbackConfig = aiGenerateService.getStringsDialog(),
                    actionConfig = clothesActions.run {
                        // The arguments are positional, so the five callbacks must stay in
                        // ClothesActionConfig's parameter order.
                        ClothesActionConfig(backNavigationClick, onBackClick, onGenClothesClick, actionNextAfterGen, onExploreMore)
                    },
                    tracking = ClothesTracking(clothesActions.logGenerateResult),
                    adsConfig = aiGenerateService.getAdsConfig(),
                ),
        )

        FittingSdk.init(
            application,
            fittingConfig,
        )

        // The restore entry gets the config three ways: directly, through RestoreSdkInfoImpl and
        // through ServiceConfigAdapter.
        VslRestoreEntry.initialize(
            context = application,
            moduleConfig = aiGenerateService,
            FeatureRouter.createRestoreCallbacks(),
            RestoreSdkInfoImpl(
                config = aiGenerateService,
            ),
            ServiceConfigAdapter(
                serviceConfig = aiGenerateService,
            ),
        )

        // VslTemplateEntry is DIContainer under an alias; its common config comes from
        // FittingSdkInfo.
        VslTemplateEntry.init(
            context = application,
            moduleConfig = aiGenerateService,
            actionConfig = FeatureRouter.createTemplateCallbacks(),
            networkConfig =
                SlotsServiceConfig(
                    config = aiGenerateService,
                ),
            commonConfig = FittingSdkInfo(config = aiGenerateService),
        )

        // VslBeautifyEntry is VslArt under an alias; here the ServiceConfig itself serves as
        // commonConfig.
        VslBeautifyEntry.initialize(
            context = application,
            moduleConfig = aiGenerateService,
            actionConfig = FeatureRouter.createAlleDorCallbacks(),
            networkConfig = ServiceConfigHolder(aiGenerateService),
            commonConfig = aiGenerateService,
        )
    }

    fun getSdkVersionProvider(): SdkVersionProvider {
        checkInitialized()
        return KoinStarter.get<SdkVersionProvider>()
    }

    /**
     * Unlike the other getters, this one has no initialization check and returns null before
     * initialize.
     */
    fun getObserver(): AiEffectApplier? = observer

    /**
     * Maps ServiceConfig onto SdkInfo under different names: app id from the app key, channel from
     * the app secret, device id from the app token and user id from the app name. The version is a
     * fixed string.
     */
    class FittingSdkInfo(
        private val config: ServiceConfig,
    ) : SdkInfo {
        override val sdkVersion: String = "1.2.1-alpha08"

        override fun getAppId(): String = config.getAppKey()

        override fun getChannel(): String = config.getAppSecret()

        override fun getDeviceId(): String = config.getAppToken()

        override fun getUserId(): String = config.getAppName()
    }

    /**
     * Passes the four credentials straight from ServiceConfig through to CommonConfig.
     */
    class BeautifySdkInfo(
        private val config: ServiceConfig,
    ) : CommonConfig {
        override fun getAppKey(): String = config.getAppKey()

        override fun getAppSecret(): String = config.getAppSecret()

        override fun getAppToken(): String = config.getAppToken()

        override fun getAppName(): String = config.getAppName()
    }

    /**
     * Passes the four credentials through for the restore entry and adds a fixed SDK version
     * string.
     */
    class RestoreSdkInfoImpl(
        private val config: ServiceConfig,
    ) : RestoreSdkInfo {
        private val sdkVersion = "1.2.1-alpha08"

        override fun getSdkVersion(): String = sdkVersion

        override fun getAppKey(): String = config.getAppKey()

        override fun getAppSecret(): String = config.getAppSecret()

        override fun getAppToken(): String = config.getAppToken()

        override fun getAppName(): String = config.getAppName()
    }
}
