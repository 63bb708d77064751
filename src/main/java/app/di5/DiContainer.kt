package app.di5

import art.ActionConfig
import ads.AdsConfig
import android.content.Context
import com.google.gson.Gson
import config.AppInfo as CommonConfig
import config.ModuleConfig
import data.DataRepository
import data.ResponseMapper
import network.NetworkConfig
import serialization.GsonSerializer
import uiconfig.SettingsBundleOps

/**
 * Dependency Injection Container using Singleton pattern
 * Provides centralized dependency management for the application
 * Uses proper Kotlin property accessors for safe access to dependencies
 */
object DiContainer {

    private var appContextValue: Context? = null
    private var moduleApiValue: ActionConfig? = null
    private var adsModuleApiValue: AdsConfig? = null
    private var uiModuleApiValue: SettingsBundleOps? = null
    private var finalApiValue: NetworkConfig? = null
    private var customDimensionConfigModuleApiValue: CommonConfig? = null
    
    /**
     * Initialize DI container with application context and module configs.
     * The module config serves as both the UI config and the ads config.
     * @throws IllegalStateException if already initialized
     */
    fun init4(
        context: Context,
        moduleConfig: ModuleConfig,
        actionConfig: ActionConfig,
        networkConfig: NetworkConfig,
        commonConfig: CommonConfig
    ) {
        // Only the context is checked, but all six fields are set together below, so a second call
        // throws before anything is overwritten.
        check(appContextValue == null) { "DIContainer has already been initialized." }

        // The application context is stored so this process-wide object never holds on to an
        // Activity.
        appContextValue = context.applicationContext
        this.uiModuleApiValue = moduleConfig
        this.moduleApiValue = actionConfig
        // The same moduleConfig fills both slots, so getUiConfig and getAdsConfig return one
        // object.
        this.adsModuleApiValue = moduleConfig
        this.finalApiValue = networkConfig
        this.customDimensionConfigModuleApiValue = commonConfig
    }
    
    /**
     * Get application context with safe access
     * @return Application context
     * @throws IllegalStateException if context not initialized
     */
    fun getAppContext(): Context {
        return appContextValue ?: throw IllegalStateException(
            "AppContext not initialized. Call init(context, moduleApi) first."
        )
    }

    /**
     * Get action config
     * @return ActionConfig
     * @throws IllegalStateException if actionConfig not initialized
     */
    fun getActionConfig(): ActionConfig {
        return moduleApiValue
            ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
    }

    /**
     * Get ads config
     * @return AdsConfig
     * @throws IllegalStateException if adsConfig not initialized
     */
    fun getAdsConfig(): AdsConfig {
        return adsModuleApiValue
            ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")
    }

    /**
     * Get UI config
     * @return SettingsBundleOps
     * @throws IllegalStateException if uiConfig not initialized
     */
    fun getUiConfig(): SettingsBundleOps {
        return uiModuleApiValue
            ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
    }

    /**
     * Get common config
     * @return CommonConfig
     * @throws IllegalStateException if commonConfig not initialized
     */
    fun getCommonConfig(): CommonConfig {
        return customDimensionConfigModuleApiValue
            ?: throw IllegalStateException("commonConfig not initialized. Call init(context, moduleApi) first.")
    }

    /**
     * Lazy initialization of RepositoryProvider using Kotlin's lazy delegate
     */
    private val repositoriesLazy: Lazy<RepositoryProvider> = lazy {
        // If init4 has not run yet, getAppContext throws. A Kotlin lazy caches no value after a
        // throw, so the next access tries again.
        RepositoryProvider(getAppContext())
    }
    
    /**
     * Get repository provider
     * Thread-safe lazy initialization, no lock needed
     */
    val repositories: RepositoryProvider
        get() = repositoriesLazy.value

    
    /**
     * Lazy initialization of ViewModelCreator using Kotlin's lazy delegate
     */
    private val viewModelCreatorLazy: Lazy<ViewModelCreator> = lazy {
        ViewModelCreator()
    }
    
    /**
     * Get ViewModel creator
     * Thread-safe lazy initialization, no lock needed
     */
    fun getViewModelCreator(): ViewModelCreator = viewModelCreatorLazy.value

    
    /**
     * Lazy initialization of DataRepository using Kotlin's lazy delegate
     */
    private val dataRepositoryLazy: Lazy<DataRepository> = lazy {
        // Uses the same fileStore instance as the provider, so this also creates the
        // RepositoryProvider if it does not exist yet.
        val gson = GsonSerializer(Gson())
        val responseMapper = ResponseMapper()
        DataRepository(repositories.fileStore, gson, responseMapper)
    }
    
    /**
     * Get data repository for file operations
     * Thread-safe lazy initialization, no lock needed
     */
    fun getDataRepository(): DataRepository = dataRepositoryLazy.value
}
