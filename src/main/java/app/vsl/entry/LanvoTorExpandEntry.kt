/*
 * Process-wide entry point that sets up the app container and analytics once, then hands out
 * navigators. initialize fills AppContainer with the context and callbacks, registers two
 * analytics listeners, and only then marks itself ready. createCore refuses to run until that flag
 * is set.
 */
package app.vsl.entry

import android.content.Context
import analytics.events.PluginRegistry
import app.analytics4.FirebaseAnalyticsListener
import app.analytics4.LoggingAnalyticsListener
import app.callbacks.ActivityCallbacks
import app.callbacks.FullCallbacks
import app.di2.AppContainer
import app.navigation2.AppNavigator
import app.navigation2.AppNavigatorImpl
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object LanvoTorExpandEntry {

    /**
     * Volatile so createCore, which takes no lock, sees the flag written inside the synchronized
     * initialize.
     */
    @Volatile
    private var initialized = false


    private fun checkInitialized() {
        // check throws IllegalStateException with this message when the flag is false.
        check(initialized) {
            "LanvoTorExpandEntry must be initialized first. " +
                    "Call LanvoTorExpandEntry.initialize(context, config)"
        }
    }

    /**
     * Create the navigator
     * Requires initialize() to have been called
     */
    @JvmStatic
    fun createCore(): AppNavigator {
        checkInitialized()
        return AppNavigatorImpl()
    }

    // ============ INITIALIZATION ============

    private fun initializeSdk(context: Context, config: FullCallbacks, actionConfig: ActivityCallbacks) {
        AppContainer.init3(context, config, actionConfig)
    }

    /**
     * Register the analytics plugins
     */
    private fun registerModules() {
        PluginRegistry.getOrCreate().apply {
            addPlugin(FirebaseAnalyticsListener(Firebase.analytics))
            addPlugin(LoggingAnalyticsListener())
        }
    }

    /**
     * Initialize module
     * Must be called before createCore()
     */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context, actionConfig: ActivityCallbacks, config: FullCallbacks) {
        // Repeat calls return at once, so any later context and callbacks are ignored.
        if (initialized) return
        initializeSdk(context, config, actionConfig)
        registerModules()

        // Set last: if setup throws, the flag stays false and a later call runs setup again.
        initialized = true
    }
}
