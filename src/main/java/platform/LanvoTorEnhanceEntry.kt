/*
 * Wires up the enhance module from one entry point. initialize stores the configs in DiContainer
 * and registers the analytics trackers. It then initializes RemoteClient with network values read
 * back from DiContainer, and only after that marks the object ready. The order matters because
 * RemoteClient reads DiContainer.networkConfig, so configure must run first. getActions fails
 * until initialization has finished.
 */
package platform

import actions.EnhanceActions
import actions.EnhanceActionsImpl
import analytics.AnalyticsHub
import analytics7.FirebaseAnalyticsTracker
import android.app.Application
import restore.RestoreFlowCallbacks
import billing.BillingStore
import config.RestoreCommonConfig
import di.DiContainer
import firebase.FirebaseProvider
import kotlin.jvm.Volatile
import settings.ServiceSettings
import remote.RemoteClient
import com.google.firebase.Firebase
import tracker.TrackerInterceptor

object LanvoTorEnhanceEntry {
    @Volatile
    private var initialized = false

    private fun checkInitialized() {
        if (!initialized) {
            error("LanvoTorEnhanceEntry must be initialized first. Call LanvoTorEnhanceEntry.initialize(context, config)")
        }
    }

    @JvmStatic
    fun getActions(): EnhanceActions {
        checkInitialized()
        // A new instance is returned on every call.
        return EnhanceActionsImpl()
    }

    private fun initAnalytics() {
        AnalyticsHub.instance.tracker()
            .register(TrackerInterceptor())
            .register(
                FirebaseAnalyticsTracker(
                    FirebaseProvider.provide(Firebase),
                ),
            )
    }

    @JvmStatic
    @Synchronized
    fun initialize(
        context: Application,
        moduleConfig: BillingStore,
        actionConfig: RestoreFlowCallbacks,
        restoreCommonConfig: RestoreCommonConfig,
        networkConfig: ServiceSettings,
    ) {
        // Repeated calls return at once, so configs passed to any later call are ignored.
        if (initialized) return

        configure(
            application = context,
            moduleConfig = moduleConfig,
            actionConfig = actionConfig,
            networkConfig = networkConfig,
            restoreCommonConfig = restoreCommonConfig,
        )
        initAnalytics()

        RemoteClient.initialize(
            DiContainer.networkConfig.apiKey,
            DiContainer.networkConfig.origin,
            context,
            DiContainer.networkConfig.host,
        )
        // The flag is set last, so if any step above throws, it stays false and getActions keeps
        // failing.
        initialized = true
    }

    private fun configure(
        application: Application,
        moduleConfig: BillingStore,
        actionConfig: RestoreFlowCallbacks,
        networkConfig: ServiceSettings,
        restoreCommonConfig: RestoreCommonConfig,
    ) {
        DiContainer.init(
            application,
            moduleConfig,
            actionConfig,
            networkConfig,
            restoreCommonConfig,
        )
    }
}
