package di

import android.content.Context
import app.contract.IndexedItem
import app.settings2.AppSettings
import billing.BillingStore
import config.CommonConfig
import restore.RestoreFlowCallbacks
import settings.ServiceSettings

/**
 * Dependency Injection container using Service Locator pattern.
 *
 * Holds the configs passed to [init] and lazily creates the shared services.
 */
object DiContainer {
    // Context storage (passed via init)
    private var appContextField: Context? = null
    // Config storage (passed via init)
    private var uiConfigField: IndexedItem? = null
    private var actionConfigField: RestoreFlowCallbacks? = null
    private var adsConfigField: AppSettings? = null
    private var networkConfigField: ServiceSettings? = null
    private var commonConfigField: CommonConfig? = null

    /**
     * Initialize the DI container with required configs.
     * The module config is used both as the UI config and as the ads config.
     *
     * Must be called before accessing any services or ViewModels.
     */
    fun init(
        context: Context,
        moduleConfig: BillingStore,
        actionConfig: RestoreFlowCallbacks,
        networkConfig: ServiceSettings,
        commonConfig: CommonConfig
    ) {
        // appContextField doubles as the initialized flag, because init sets every field together.
        // A second call throws instead of replacing configs already handed out.
        if (appContextField != null) {
            throw IllegalStateException("DIContainer has already been initialized.")
        }

        // Only the application context is kept, so this process-wide object never holds on to an
        // Activity.
        appContextField = context.applicationContext
        // The same moduleConfig is stored as both uiConfig and adsConfig, so BillingStore has to
        // be both an IndexedItem and an AppSettings.
        this.uiConfigField = moduleConfig
        this.actionConfigField = actionConfig
        this.adsConfigField = moduleConfig
        this.networkConfigField = networkConfig
        this.commonConfigField = commonConfig
    }

    // Getters that throw if not initialized (fail-fast approach)
    val appContext: Context
        get() = appContextField
            ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")

    val uiConfig: IndexedItem
        get() = uiConfigField
            ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")

    val actionConfig: RestoreFlowCallbacks
        get() = actionConfigField
            ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")

    val adsConfig: AppSettings
        get() = adsConfigField
            ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")

    val networkConfig: ServiceSettings
        get() = networkConfigField
            ?: throw IllegalStateException("networkConfig not initialized. Call init(context, moduleApi) first.")

    val commonConfig: CommonConfig
        get() = commonConfigField
            ?: throw IllegalStateException("commonConfig not initialized. Call init(context, moduleApi) first.")

    // Lazy Services (singleton instances)
    val services: ServiceHub by lazy {
        // Reading services before init throws here. Kotlin lazy does not cache a thrown exception,
        // so access after init still succeeds.
        ServiceHub(appContext)
    }

    // ViewModel Factory - creates ViewModels with their dependencies
    val viewModelFactory: ViewModelFactory by lazy {
        ViewModelFactory()
    }
}
