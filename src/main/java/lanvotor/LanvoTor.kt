/*
 * Process-wide one-time setup: initialize fills the DI container with the context and both
 * configs, then registers a Firebase sink and a log sink in the plugin registry, then sets the
 * flag. createActionHandler throws IllegalStateException until that has happened.
 */
package lanvotor

import android.content.Context
import analytics5.PluginRegistry
import app.analytics3.FirebaseAnalyticsSink
import app.analytics3.LogAnalyticsSink
import app.di.DiContainer
import app.navigation.DefaultFeatureNavigator
import app.navigation.FeatureNavigator
import app.ads.state.ScreenEventTracker
import app.ads.state.SessionEvents
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object LanvoTor {

    /**
     * Volatile so unsynchronized readers in checkInitialized see the write made inside the
     * synchronized initialize.
     */
    @Volatile
    private var isInitialized = false

    private fun checkInitialized() {
        check(isInitialized) {
            "LanvoTorRemoveObjectEntry must be initialized first. Call LanvoTorRemoveObjectEntry.initialize(context, config)"
        }
    }

    @JvmStatic
    fun createActionHandler(): FeatureNavigator {
        checkInitialized()
        // Returns a fresh navigator on every call.
        return DefaultFeatureNavigator()
    }

    @JvmStatic
    @Synchronized
    fun initialize(
        context: Context,
        actionConfig: ScreenEventTracker,
        moduleConfig: SessionEvents
    ) {
        // Later calls return at once, so their arguments are ignored.
        if (isInitialized) {
            return
        }

        // Configuration runs before sink registration.
        configure(context, actionConfig, moduleConfig)
        registerHandlers()

        // Set only after both steps finish, so a throw leaves the flag false and a later call
        // retries.
        isInitialized = true
    }

    private fun configure(
        context: Context,
        actionConfig: ScreenEventTracker,
        moduleConfig: SessionEvents
    ) {
        DiContainer.init2(
            context = context,
            actionConfig = actionConfig,
            moduleConfig = moduleConfig
        )
    }

    private fun registerHandlers() {
        val registry = PluginRegistry.getInstance()

        registry.addPlugin(
            FirebaseAnalyticsSink(
                Firebase.analytics
            )
        )

        registry.addPlugin(LogAnalyticsSink())
    }

}
