/*
 * Holds the app-wide services that DIContainer exposes, each built lazily on first access from the
 * stored context. localStorage is the shared dependency: remoteDataSource and dataStore both read
 * it while being built. Touching either one therefore creates localStorage first, and both receive
 * that same single instance.
 */
package app.di6

import android.content.Context
import app.ads3.InterstitialAdManager
import app.beautify.prefs.BeautifyTemplatePrefs
import app.beautify2.BeautifyTemplateRepository
import app.template.data.RemoteConfigListener
import app.template.data.RemoteConfigListenerImpl
import image2.ImageEngineFactory

/**
 * Core services, each created lazily on first access.
 */
class CoreServices(
    private val appContext: Context,
) {
    /**
     * Local storage.
     */
    val localStorage: BeautifyTemplatePrefs by lazy {
        // Kotlin lazy is synchronized by default, so concurrent first reads still yield one
        // instance.
        createLocalStorage(this)
    }

    /**
     * Remote config listener backed by [localStorage].
     */
    val remoteDataSource: RemoteConfigListener by lazy {
        createRemoteDataSource(this)
    }

    /**
     * Repository created by [ImageEngineFactory].
     */
    val tracker: BeautifyTemplateRepository by lazy {
        // Built by ImageEngineFactory, and does not depend on localStorage.
        createTracker()
    }

    /**
     * Interstitial ad manager backed by [localStorage].
     */
    val dataStore: InterstitialAdManager by lazy {
        createDataStore(this)
    }

    // ================================================================
    // FACTORY FUNCTIONS (private)
    // ================================================================
    private fun createTracker(): BeautifyTemplateRepository =
        ImageEngineFactory.createEngine()


    /**
     * Receives this instance, so it reads the lazily created localStorage rather than building a
     * new one.
     */
    private fun createRemoteDataSource(coreServices: CoreServices): RemoteConfigListener =
        RemoteConfigListenerImpl(
            sharedPref = coreServices.localStorage
        )

    private fun createDataStore(coreServices: CoreServices): InterstitialAdManager =
        InterstitialAdManager(
            pref = coreServices.localStorage
        )

    /**
     * Uses the context passed to the constructor. DIContainer passes the application context
     * stored by init.
     */
    private fun createLocalStorage(coreServices: CoreServices): BeautifyTemplatePrefs =
        BeautifyTemplatePrefs(coreServices.appContext)

}
