/*
 * Process-wide service locator. init stores the context and config objects once, and the getters
 * below hand them out, throwing IllegalStateException until init has run. coreServices, apiClient
 * and viewModelFactory are created lazily on first read. coreServices needs appContext, so reading
 * it or apiClient before init throws. Kotlin lazy does not cache a failed initializer, so a later
 * read after init succeeds.
 */
package app.di6

import android.content.Context
import app.bridge.AppBridge
import app.settings.ApiSettings
import app.template.data.DataUiRepoImpl
import app.template.data.StyleMapper
import com.google.gson.Gson
import app.convert.ConvertExt
import adstate.AdStateStore
import module.api.CountProvider
import sdk.ExtendedSdkInfo
import sdk.SdkInfo

/**
 * Dependency Injection Container (singleton).
 */
object DIContainer {
    /**
     * Null means init has not run. init uses this field alone as its already-initialized check.
     */
    private var _appContext: Context? = null
    private var _actionConfig: AppBridge? = null
    private var _adsConfig: AdStateStore? = null
    private var _uiConfig: CountProvider? = null
    private var _networkConfig: ApiSettings? = null
    private var _commonConfig: SdkInfo? = null
    /**
     * Core services (lazily initialized on first access).
     */
    val coreServices: CoreServices by lazy { createCoreServices() }
    /**
     * ViewModel factory (lazily initialized on first access).
     */
    val viewModelFactory: ViewModelFactory by lazy { createViewModelFactory() }
    /**
     * API client (lazily initialized on first access).
     */
    val apiClient: DataUiRepoImpl by lazy { createApiClient() }
    /**
     * Application context.
     */
    val appContext: Context
        get() = checkNotNull(_appContext) {
            "AppContext not initialized. " + "Call init(context, moduleApi) first."
        }

    /**
     * Each getter re-checks its backing field on every read rather than caching the value.
     */
    val actionConfig: AppBridge
        get() = checkNotNull(_actionConfig) {
            "actionConfig not initialized. " + "Call init(context, moduleApi) first."
        }
    val adsConfig: AdStateStore
        get() = checkNotNull(_adsConfig) {
            "adsConfig not initialized. " + "Call init(context, moduleApi) first."
        }
    val commonConfig: SdkInfo
        get() = checkNotNull(_commonConfig) {
            "commonConfig not initialized. " + "Call init(context, moduleApi) first."
        }
    val networkConfig: ApiSettings
        get() = checkNotNull(_networkConfig) {
            "networkConfig not initialized. " + "Call init(context, moduleApi) first."
        }
    val uiConfig: CountProvider
        get() = checkNotNull(_uiConfig) {
            "uiConfig not initialized. " + "Call init(context, moduleApi) first."
        }

    /**
     * Reading coreServices here means the first apiClient read also creates CoreServices and its
     * localStorage.
     */
    private fun createApiClient(): DataUiRepoImpl {
        return DataUiRepoImpl(
            coreServices.localStorage,
            ConvertExt(Gson()),
            StyleMapper()
        )
    }

    /**
     * Passes the application context stored by init, not the caller's original context.
     */
    private fun createCoreServices(): CoreServices {
        return CoreServices(appContext)
    }
    private fun createViewModelFactory(): ViewModelFactory {
        return ViewModelFactory()
    }

    /**
     * Initialize DI container with a [Context].
     *
     * @param context Application or Activity context.
     * @throws IllegalStateException if called more than once.
     */
    fun init(context: Context, moduleConfig: ExtendedSdkInfo, actionConfig: AppBridge,
              networkConfig: ApiSettings, commonConfig: SdkInfo
    ) {
        // Prevent multiple initialization.
        check(_appContext == null) { "DIContainer has already been initialized." }
        // Store the application context.
        _appContext = context.applicationContext
        // The same moduleConfig object fills both _uiConfig and _adsConfig, serving as both
        // CountProvider and AdStateStore.
        _uiConfig = moduleConfig
        _actionConfig = actionConfig
        _adsConfig = moduleConfig
        _networkConfig = networkConfig
        // Nothing resets these fields, so a second init call fails at the check above even with
        // different arguments.
        _commonConfig = commonConfig
    }
}
