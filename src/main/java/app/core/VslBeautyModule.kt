package app.core

import aigenerate.setup.AiGenerateSdk
import analytics.FirebaseAnalyticsSink
import analytics.LogAnalyticsSink
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.store.AiProcessor
import app.ads.store.AnalyticsLogger
import app.ads.store.FeatureRouter
import app.ads.store.KoinStarter
import app.beautify.BeautyModule
import app.di2.AppContainer
import app.editor.ActivityLauncher
import app.editor.FeatureNavigator
import app.fitting.config.FittingConfig
import app.fitting.config.FittingSdk
import app.restore.VslRestoreEntry
import app.sdk.SdkVersionProvider
import app.session.AiServiceProvider
import app.session.ApplicationObserver
import app.ui.ClothesConfigModel
import app.vsl.entry.LanvoTorExpandEntry
import app.ralleza.LanvoTorEnhanceEntry
import app.vslremove.LanvoTorRemoveEntry
import appcontext.AppContextKey
import beautifyentry.VslBeautifyEntry
import beautyplus.BeautyPlusConfig
import commonconfig.CommonConfig
import configsource.ConfigSource
import di.module2.BeautyConfigModule
import di.module2.CoreModule
import di.module2.DiModule
import di.module2.ShareModule
import feature.clothes.ClothesModule
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.get
import restoresdk.RestoreSdkInfo
import sdk.SdkInfo
import service.ServiceConfigHolder
import serviceconfig.ServiceConfigAdapter
import slots.SlotsServiceConfig
import template.VslTemplateEntry
import analytics9.PluginRegistry
import vslconfig.AiGenerateService
import vslconfig.ServiceConfig

object VslBeautyModule {
    /**
     * Volatile so getters on other threads see the write made inside the synchronized initialize
     * without taking the lock.
     */
    @Volatile
    private var initialized = false
    private var observer: AiProcessor? = null

    /**
     * Every getter except getObserver throws until initialize has finished this far.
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

    private fun registerModules() {
        val registry = PluginRegistry.getInstance()
        registry.addPlugin(FirebaseAnalyticsSink(ConfigSource.create(AppContextKey)))
        registry.addPlugin(LogAnalyticsSink())
    }

    @JvmStatic
    @Synchronized
    fun initialize(
        context: Application,
        config: ServiceConfig,
        beautyPlusConfig: BeautyPlusConfig,
        fittingConfig: FittingConfig,
        remoteServiceConfig: AiProcessor?,
    ) {
        // Later calls are no-ops, and their arguments, including remoteServiceConfig, are ignored.
        if (initialized) return

        // The version in this log line is repeated in FittingSdkInfo and RestoreSdkInfoImpl, so
        // change all three together.
        AnalyticsLogger.d(
            "VslTorveTixEntry",
            "initialize version 1.2.1-alpha08",
        )

        // Koin is started before any module setup, and the repository getters read from it.
        KoinStarter.startKoin(
            context = context,
            modules =
                listOf(
                    CoreModule.getCoreModule(),
                    DiModule.getModule(),
                    BeautyConfigModule.createBeautyModule(
                        aiGenerateService = config,
                    ),
                    ShareModule.getShareModule(),
                ),
        )

        initModules(
            application = context,
            aiGenerateService = config,
            beautyPlusConfig = beautyPlusConfig,
            fittingConfig = fittingConfig,
        )
        setupConfigs()

        // Lifecycle.addObserver must run on the main thread, so initialize has to be called there.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Failures inside the observer's coroutines are deliberately swallowed.
        val scope: CoroutineScope =
            CoroutineScope(
                SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            )
        val repo = AiServiceProvider.createAiServiceRepository()

        lifecycle.addObserver(
            ApplicationObserver(scope = scope, repo = repo),
        )
        registerModules()
        // The getters work from here on, but analytics setup and storing the observer still
        // follow.
        initialized = true
        initAnalytics(context, config)
        observer = remoteServiceConfig
    }

    private fun setupConfigs() {
        FittingSdk.setNavigator(FeatureRouter.createFittingHandler())
    }

    private fun initAnalytics(
        application: Application,
        aiGenerateService: AiGenerateService,
    ) {
        val preferences = AppContainer.getServices().getViewModelCreator()
        // The analytics flag is read once here, so later preference changes are not passed to the
        // SDK by this code.
        AiGenerateSdk.also {
            it.initialize(
                accessToken = aiGenerateService.getAccessToken(),
                urlBase = aiGenerateService.getUrlBase(),
                isSendAnalytic = preferences.isAnalyticEnabled(),
                application = application,
                isDev = false,
            )
            it.initIntegrity(
                aiGenerateService.getIntegrityProject(),
                aiGenerateService.getIntegrityKey(),
                application,
                aiGenerateService.getIntegrityMode(),
            )
        }
    }

    private fun initModules(
        application: Application,
        aiGenerateService: ServiceConfig,
        beautyPlusConfig: BeautyPlusConfig,
        fittingConfig: FittingConfig,
    ) {
        LanvoTorExpandEntry.initialize(
            context = application,
            getFeatureHandler = FeatureRouter.createSynevanHandler(),
            config = aiGenerateService,
        )
        LanvoTorEnhanceEntry.initialize(
            application,
            FeatureRouter.createEnhanceHandler(),
            aiGenerateService,
        )

        LanvoTorRemoveEntry.initialize(
            application,
            FeatureRouter.createRemoveHandler(),
            aiGenerateService,
        )

        BeautyModule.initialize(
            config = beautyPlusConfig,
        )

        ClothesModule.initialize(
            context = application,
            config =
                ClothesConfigModel(
                    fonts = aiGenerateService.getFonts(),
                    aiConfig = aiGenerateService.getIcons(),
                    strings = aiGenerateService.getStrings(),
                    dialogs = aiGenerateService.getStringsDialog(),
                    pickPhotoStrings = aiGenerateService.getPickPhoto(),
                    onDownloadAiVip = FeatureRouter.createBeautifyCallbacks(),
                    adsConfig = aiGenerateService.getAdsConfig(),
                    moduleConfig = aiGenerateService,
                ),
        )

        FittingSdk.init(
            application,
            fittingConfig,
        )

        // Named arguments come before positional ones here. This compiles only while each one
        // stays in its declared parameter position.
        VslRestoreEntry.initialize(
            application = application,
            aiGenerateService = aiGenerateService,
            FeatureRouter.createRestoreHandler(),
            RestoreSdkInfoImpl(
                config = aiGenerateService,
            ),
            ServiceConfigAdapter(
                config = aiGenerateService,
            ),
        )

        VslTemplateEntry.initialize(
            application = application,
            config = aiGenerateService,
            getFeature = FeatureRouter.createTemplateHandler(),
            serviceConfig =
                SlotsServiceConfig(
                    config = aiGenerateService,
                ),
            sdkInfo = FittingSdkInfo(config = aiGenerateService),
        )

        VslBeautifyEntry.initialize(
            application = application,
            aiGenerateService = aiGenerateService,
            getFeatureHandler = FeatureRouter.createBeautifyHandler(),
            remoteServiceConfig = ServiceConfigHolder(aiGenerateService),
            sdkInfo = BeautifySdkInfo(config = aiGenerateService),
        )
    }

    /**
     * Not JvmStatic, unlike the other getters, so Java callers must go through INSTANCE.
     */
    fun getSdkVersionProvider(): SdkVersionProvider {
        checkInitialized()
        return KoinStarter.get<SdkVersionProvider>()
    }

    /**
     * Unchecked. Returns null before initialize or when null was passed in.
     */
    fun getObserver(): AiProcessor? = observer

    /**
     * Maps the ServiceConfig fields onto SdkInfo names: key to app id, secret to channel, token to
     * device id, and name to user id.
     */
    class FittingSdkInfo(
        private val config: ServiceConfig,
    ) : SdkInfo {
        override fun getSdkVersion(): String = "1.2.1-alpha08"

        override fun getAppId(): String = config.getAppKey()

        override fun getChannel(): String = config.getAppSecret()

        override fun getDeviceId(): String = config.getAppToken()

        override fun getUserId(): String = config.getAppName()
    }

    class BeautifySdkInfo(
        private val config: ServiceConfig,
    ) : CommonConfig {
        override fun getAppKey(): String = config.getAppKey()

        override fun getAppSecret(): String = config.getAppSecret()

        override fun getAppToken(): String = config.getAppToken()

        override fun getAppName(): String = config.getAppName()
    }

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
