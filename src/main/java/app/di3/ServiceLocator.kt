/*
 * Builds the app's configuration graph on demand. Every property is a lazy singleton, so its
 * factory runs once on first read, and reading one property forces the properties its factory
 * reads. Most stores wrap the shared appConfig, and the private bundle objects join several stores
 * plus the common appInfo through Kotlin interface delegation. Reading promptRepo assembles the
 * whole graph, because its CompositeConfig pulls in chatRepo, which in turn forces all seven
 * feature bundles. Each property is declared as an interface while its factory returns a concrete
 * type, so callers only see the interface.
 */
package app.di3

import adconfig.AdCacheImpl
import adconfig.SharedPrefSettings
import ads3.AdConfig
import ads3.AppConfigProvider
import app.ads.state.PageProvider
import app.ads.state.SessionEvents
import app.ads.state.SessionState
import app.ads.config.AdConfigRepository
import app.ads.config.PrefShowCounter
import app.config9.AdsConfig
import app.config9.ArtUiConfig
import app.base5.AppComponent
import app.base5.AppDependencies
import billing.BillingStore
import app.callbacks.EditorHost
import app.callbacks.FullCallbacks
import app.callbacks.ItemCounter
import uiconfig.SettingsBundleOps
import com.elrino.artimindchatbox.utils.AppPreferences
import config.AppConstants
import config.AppInfoConfig
import config.CompositeConfig
import app.contract.IndexedItem
import module.api.CountProvider
import app.defaults.DefaultVersionInfo
import app.defaults.PlaceholderAdConfig
import app.editor.click.EditorClickListener
import app.editor.click.FeatureClickListener
import app.enhance.SpanCounter
import app.enhance.StyleScreen
import app.enhance.StyleScreenState
import app.torvetix.ActivityTracker
import app.torvetix.AdUnitConfig
import app.torvetix.TorveTixUiConfig
import app.torvetix.CompositeFeature
import app.torvetix.DefaultFeatureFlags
import app.torvetix.FeatureUiConfig
import config.ModuleConfig
import player.controls.PlayerControls
import app.preview2.PreviewDataProvider
import rewardconfig.CountState
import rewardconfig.RewardTemplateConfig
import adstate.AdStateStore
import sdk.ExtendedSdkInfo
import app.config.AiGenerateService
import config.AppInfo
import app.config.ServiceConfig
import app.settings2.AppSettings
import app.theme.FeatureFlags
import app.theme.ThemeColors

/**
 * Holds lazily created, single instances of the app's configuration objects
 * and of the feature configurations composed from them.
 */
object ServiceLocator {

    /**
     * Six of the factories below read this, so the first of them to run also initializes it;
     * lazy's default synchronized mode keeps concurrent first reads from creating two instances.
     */
    val appConfig: AppPreferences by lazy { createAppConfig() }
    val sessionStore: ItemCounter by lazy { createAppConfigProvider() }
    val localStore: SpanCounter by lazy { createLocalStore() }
    val localStoreOps: PageProvider by lazy { createProfileRepo() }
    val billingManager: IndexedItem by lazy { createPurchaseManager() }
    val retryPolicy: CountProvider by lazy { createRetryPolicy() }
    /**
     * Declared with the fully qualified ads.AdsConfig because the imported AdsConfig from
     * app.config9 is the concrete class its factory returns; the two names refer to different
     * types.
     */
    val apiClient: ads.AdsConfig by lazy { createApiClient() }
    val chatStore: StyleScreenState by lazy { createChatStore() }
    val imageStore: EditorHost by lazy { createImageStore() }
    val userRepo: SessionState by lazy { createUserRepo() }
    val imageBundle: FullCallbacks by lazy { createImageBundle() }
    val appInfo: AppInfo by lazy { createStylePresets() }
    val promptPresets: FeatureFlags by lazy { createPromptBuilder() }
    val defaultSettings: ThemeColors by lazy { createDefaultSettings() }
    val shareOption: FeatureClickListener by lazy { createShareOption() }
    val analyticsTracker: EditorClickListener by lazy { createAnalyticsTracker() }
    val workManager: PlayerControls by lazy { createWorkManager() }
    /**
     * Only createChatRepo reads these private bundles, so they are built when chatRepo is first
     * needed.
     */
    private val featureBundle: StyleScreen by lazy { createFeatureBundle() }
    private val profileBundle: SessionEvents by lazy { createProfileBundle() }
    private val billingStore: BillingStore by lazy { createBillingBundle() }
    private val billingBundle: ExtendedSdkInfo by lazy { createShareBundle() }
    private val settingsBundle: ModuleConfig by lazy { createSettingsBundle() }
    val offlineMode: AppDependencies by lazy { createOfflineMode() }
    val chatPresets: ServiceConfig by lazy { createPromptRepo() }
    val promptRepo: AiGenerateService by lazy { createChatServices() }
    private val chatRepo: AppComponent by lazy { createChatRepo() }

    private fun createAppConfig(): AppPreferences = AppPreferences.getInstance()

    private fun createAppConfigProvider(): AppConfigProvider = AppConfigProvider()

    private fun createLocalStore(): PrefShowCounter = PrefShowCounter(appConfig)

    private fun createProfileRepo(): SharedPrefSettings = SharedPrefSettings(appConfig)

    private fun createPurchaseManager(): DefaultVersionInfo = DefaultVersionInfo()

    private fun createRetryPolicy(): CountState = CountState()

    private fun createApiClient(): AdsConfig = AdsConfig(appConfig)

    private fun createChatStore(): AdConfigRepository = AdConfigRepository(appConfig)

    private fun createImageStore(): AdConfig = AdConfig(appConfig)

    private fun createUserRepo(): AdCacheImpl = AdCacheImpl(appConfig)

    /**
     * Kotlin evaluates each delegate expression once when this object is created. That read forces
     * sessionStore, imageStore and appInfo, and every member call is forwarded to those same
     * instances; the empty body overrides nothing.
     */
    private fun createImageBundle(): FullCallbacks = object :
        FullCallbacks,
        ItemCounter by sessionStore,
        EditorHost by imageStore,
        AppInfo by appInfo {}

    private fun createStylePresets(): AppInfoConfig = AppInfoConfig()

    private fun createPromptBuilder(): DefaultFeatureFlags = DefaultFeatureFlags()

    /**
     * Returns an existing instance rather than constructing one, as createShareOption and
     * createOfflineMode also do, so the lazy only caches a reference.
     */
    private fun createDefaultSettings(): TorveTixUiConfig = TorveTixUiConfig

    private fun createShareOption(): FeatureUiConfig = FeatureUiConfig

    private fun createAnalyticsTracker(): ActivityTracker = ActivityTracker()

    private fun createWorkManager(): AdUnitConfig = AdUnitConfig()

    private fun createFeatureBundle(): StyleScreen = object :
        StyleScreen,
        SpanCounter by localStore,
        StyleScreenState by chatStore,
        AppInfo by appInfo {}

    private fun createProfileBundle(): SessionEvents = object :
        SessionEvents,
        PageProvider by localStoreOps,
        SessionState by userRepo,
        AppInfo by appInfo {}

    /**
     * PlaceholderAdConfig is constructed here and held only by this bundle, while the other
     * delegates come from shared lazy properties; createShareBundle and createSettingsBundle do
     * the same with RewardTemplateConfig and ArtUiConfig.
     */
    private fun createBillingBundle(): BillingStore = object :
        BillingStore,
        IndexedItem by billingManager,
        AppSettings by PlaceholderAdConfig(),
        AppInfo by appInfo {}

    private fun createShareBundle(): ExtendedSdkInfo = object :
        ExtendedSdkInfo,
        CountProvider by retryPolicy,
        AdStateStore by RewardTemplateConfig(),
        AppInfo by appInfo {}

    private fun createSettingsBundle(): ModuleConfig = object :
        ModuleConfig,
        SettingsBundleOps by ArtUiConfig(),
        ads.AdsConfig by apiClient,
        AppInfo by appInfo {}

    private fun createOfflineMode(): AppDependencies = PreviewDataProvider

    private fun createPromptRepo(): AppConstants = AppConstants()

    /**
     * Reading each argument forces its lazy property, so this call builds chatRepo, and with it
     * every feature bundle, before the CompositeConfig exists. appInfo reaches it both directly
     * and through each bundle's delegation, as one instance.
     */
    private fun createChatServices(): CompositeConfig = CompositeConfig(
        allUiConfig = defaultSettings,
        allAction = analyticsTracker,
        shareAction = shareOption,
        enableFeatureConfig = promptPresets,
        allAdsConfig = workManager,
        serviceConfig = chatPresets,
        subFeatureConfig = chatRepo,
        commonConfig = appInfo
    )

    /**
     * Each feature slot receives one of the delegation bundles or the prebuilt offlineMode; there
     * is no cycle, because none of these factories reads promptRepo or chatRepo.
     */
    private fun createChatRepo(): CompositeFeature = CompositeFeature(
        enhanceFeature = featureBundle,
        expandFeature = imageBundle,
        removeFeature = profileBundle,
        clothesFeature = offlineMode,
        restoreFeature = billingStore,
        beautifyTemplateFeature = billingBundle,
        artFeature = settingsBundle
    )
}
