/*
 * Single entry point that sets up the module once: initialize passes every config to
 * DiContainer.init4, then registers a TrackerInterceptor and a Firebase-backed analytics tracker
 * on the shared AnalyticsHub tracker, and only then raises the flag. createRepository throws until
 * that flag is set, and returns a new ArtNavigatorImpl on each call.
 */
package art

import android.app.Application

import com.google.firebase.Firebase

import analytics.AnalyticsHub
import config.AppInfo as CommonConfig
import config.ModuleConfig
import app.di5.DiContainer
import firebase.FirebaseProvider
import app.zalvilor.ArtNavigator
import app.zalvilor.ArtNavigatorImpl
import network.NetworkConfig
import analytics7.FirebaseAnalyticsTracker
import tracker.TrackerInterceptor

object VslArt {

    /**
     * Volatile so callers of createRepository, which takes no lock, see the flag written inside
     * the synchronized initialize.
     */
    @Volatile
    private var isInitialized = false

    private fun ensureInitialized() {
        // check throws IllegalStateException with this message while the flag is false.
        check(isInitialized) {
            "VslArt must be initialized first. Call VslArt.initialize(context, config)"
        }
    }

    @JvmStatic
    fun createRepository(): ArtNavigator {
        ensureInitialized()
        return ArtNavigatorImpl()
    }

    private fun registerInterceptors() {
        AnalyticsHub.instance.tracker()
            .register(TrackerInterceptor())
            .register(
                FirebaseAnalyticsTracker(
                    FirebaseProvider.provide(Firebase)
                )
            )
    }

    @JvmStatic
    @Synchronized
    fun initialize(
        context: Application,
        moduleConfig: ModuleConfig,
        actionConfig: ActionConfig,
        networkConfig: NetworkConfig,
        commonConfig: CommonConfig
    ) {
        // Later calls return here, so configs passed after the first successful call are ignored.
        if (isInitialized) return

        configureModules(
            application = context,
            moduleConfig = moduleConfig,
            actionConfig = actionConfig,
            networkConfig = networkConfig,
            commonConfig = commonConfig
        )
        registerInterceptors()
        // Set last, so if setup throws, the flag stays false and the next initialize call runs the
        // whole setup again.
        isInitialized = true
    }

    private fun configureModules(
        application: Application,
        moduleConfig: ModuleConfig,
        actionConfig: ActionConfig,
        networkConfig: NetworkConfig,
        commonConfig: CommonConfig
    ) {
        DiContainer.init4(
            application,
            moduleConfig,
            actionConfig,
            networkConfig,
            commonConfig
        )
    }
}
