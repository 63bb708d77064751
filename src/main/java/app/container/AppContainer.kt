package app.container

import android.content.Context
import app.enhance.AnalyticsSink
import app.enhance.SpanCounter
import app.enhance.StyleScreen
import app.enhance.StyleScreenState
import org.koin.core.context.GlobalContext
import config.AppInfo

/**
 * Simple DI Container for Enhance Photos module
 * Manages service instances and provides a single point for dependency injection
 */
internal object AppContainer {
    /**
     * These getters throw until init has run; none falls back to a default.
     */
    private var _appContext: Context? = null
    val appContext: Context
        get() = _appContext ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")

    /**
     * [ACTION CONFIGURATION]
     * - Configuration for processing actions
     */
    private var _actionConfig: AnalyticsSink? = null
    val actionConfig: AnalyticsSink
        get() = _actionConfig ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
    /**
     * [ADVERTISEMENT]
     * - manages configurations for the Advertising module
     */
    private var _adsConfig: StyleScreenState? = null
    val adsConfig: StyleScreenState
        get() = _adsConfig ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")

    /**
     * [UI CONFIGURATION]
     * - Configuration for the UI
     */
    private var _uiConfig: SpanCounter? = null
    val uiConfig: SpanCounter
        get() = _uiConfig ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")


    /**
     * Resolves the [AppInfo] instance from Koin.
     */
    val settings: AppInfo
        get() {
            // This is resolved from Koin on every access, so KoinManager must have started Koin
            // first.
            return GlobalContext.get().get<AppInfo>()
        }


    /**
     * Initialize the container with application context
     * This should be called once
     */
    fun init(
        context: Context,
        actionConfig: AnalyticsSink,
        moduleConfig: StyleScreen
    ) {
        // Only the context is checked because init sets every field together; a second call throws
        // IllegalStateException.
        check(_appContext == null) { "DIContainer has already been initialized." }

        // The application context is kept so the singleton never holds on to an Activity.
        _appContext = context.applicationContext
        _uiConfig = moduleConfig
        _actionConfig = actionConfig
        // The same moduleConfig object serves as both uiConfig and adsConfig.
        _adsConfig = moduleConfig
    }

    // Service Registry instance
    val serviceRegistry: ServiceRegistry by lazy {
        ServiceRegistry(appContext)
    }

    // ViewModel Creator instance
    val viewModelCreator: ViewModelCreator by lazy {
        ViewModelCreator()
    }
}
