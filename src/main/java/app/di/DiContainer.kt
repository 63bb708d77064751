/*
 * Holds process-wide dependencies that init2 must set once before any getter is read, and each
 * getter throws IllegalStateException while its value is still null. aiModule is built from
 * appContext on first read, so reading it before init2 also throws, while navigator is resolved
 * from Koin's global context on every read.
 */
package app.di

import android.content.Context
import app.ads.state.PageProvider
import app.ads.state.ScreenEventTracker
import app.ads.state.SessionEvents
import app.ads.state.SessionState
import config.AppInfo
import org.koin.core.context.GlobalContext

object DiContainer {
    private var appContextInstance: Context? = null
    private var uiConfigInstance: PageProvider? = null
    private var actionConfigInstance: ScreenEventTracker? = null
    private var adsConfigInstance: SessionState? = null

    val navigator: AppInfo
        get() = GlobalContext.get().get()

    val appContext: Context
        get() = appContextInstance
            ?: throw IllegalStateException("AppContext not initialized. Call init() with required parameters first.")

    val uiConfig: PageProvider
        get() = uiConfigInstance
            ?: throw IllegalStateException("uiConfig not initialized. Call init() with required parameters first.")

    val actionConfig: ScreenEventTracker
        get() = actionConfigInstance
            ?: throw IllegalStateException("actionConfig not initialized. Call init() with required parameters first.")

    val adsConfig: SessionState
        get() = adsConfigInstance
            ?: throw IllegalStateException("adsConfig not initialized. Call init() with required parameters first.")

    fun init2(
        context: Context,
        actionConfig: ScreenEventTracker,
        moduleConfig: SessionEvents,
    ) {
        // A second call throws even with different arguments, because appContextInstance is
        // non-null after the first.
        if (appContextInstance != null) {
            throw IllegalStateException("DIContainer has already been initialized!")
        }
        // Keeps the application context rather than the passed one, so an Activity is not held by
        // this singleton.
        appContextInstance = context.applicationContext
        // The same moduleConfig object backs both uiConfig and adsConfig.
        uiConfigInstance = moduleConfig
        actionConfigInstance = actionConfig
        adsConfigInstance = moduleConfig
    }

    // Service modules
    val aiModule: AiServiceModule by lazy { createAiModule() }
    
    // ViewModel helper
    val viewModelHelper: ViewModelHelper by lazy { createViewModelHelper() }

    // Private factory methods
    private fun createAiModule(): AiServiceModule = AiServiceModule(appContext)
    private fun createViewModelHelper(): ViewModelHelper = ViewModelHelper()
}
