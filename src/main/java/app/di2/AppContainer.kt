/*
 * Holds the app-wide context, configuration callbacks and lazily built service and view-model
 * helpers. init3 must run once before any getter is read, since each getter throws
 * IllegalStateException while its backing field is still null. services and viewModelCreator are
 * created on first access, and ServiceContainer reads appContext at that moment, so touching
 * services before init3 also throws. tracker is not cached here and is looked up from Koin's
 * global context on every read.
 */
package app.di2

import android.content.Context
import app.callbacks.ActivityCallbacks
import app.callbacks.EditorHost
import app.callbacks.FullCallbacks
import app.callbacks.ItemCounter
import config.AppInfo
import org.koin.core.context.GlobalContext

object AppContainer {
    
    private var appContextInstance: Context? = null
    private var uiConfigInstance: ItemCounter? = null
    private var actionConfigInstance: ActivityCallbacks? = null
    private var adsConfigInstance: EditorHost? = null
    
    fun init3(context: Context, config: FullCallbacks, actionConfig: ActivityCallbacks) {
        // A second call throws even when it passes the same arguments, so setup can happen only
        // once per process.
        if (appContextInstance != null) {
            throw IllegalStateException("DIContainer đã được khởi tạo trước đó!")
        }
        // Keeping the application context rather than the caller's context means no activity is
        // held by this singleton.
        appContextInstance = context.applicationContext
        uiConfigInstance = config
        actionConfigInstance = actionConfig
        adsConfigInstance = config // FullCallbacks extends both interfaces
    }
    
    val appContext: Context 
        get() = appContextInstance ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
    
    val uiConfig: ItemCounter
        get() = uiConfigInstance ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
    
    val actionConfig: ActivityCallbacks
        get() = actionConfigInstance ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
    
    val adsConfig: EditorHost
        get() = adsConfigInstance ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")
    
    /**
     * GlobalContext.get() throws if Koin has not been started, so this getter depends on Koin
     * startup as well as on init3.
     */
    val tracker: AppInfo
        get() = GlobalContext.get().get()
    
    /**
     * If appContext throws here, the lazy stays uninitialized and the next access tries again
     * after init3 has run.
     */
    private val serviceContainerLazy by lazy { 
        ServiceContainer(appContext) 
    }
    
    private val viewModelCreatorLazy by lazy { 
        ViewModelCreator() 
    }
    
    val services: ServiceContainer
        get() = serviceContainerLazy
    
    val viewModelCreator: ViewModelCreator
        get() = viewModelCreatorLazy
}
