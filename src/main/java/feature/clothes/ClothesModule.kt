/*
 * Sets up the clothes feature and opens its editor. initialize must run first: it stores the
 * application, builds the dependency container and stores the config that openClothesEditor and
 * applyRemoteConfig rely on, then registers two analytics sinks on the shared registry. The SDK
 * info object is built on first read and reused after that.
 */
package feature.clothes

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.sdk2.SdkInfo
import app.ui.ClothesConfigModel
import clothes.di.AppContainer
import clothes.di.AppContainerImpl
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.events.PluginRegistry
import app.analytics4.FirebaseAnalyticsListener as ConfigSourcePlugin
import app.analytics4.LoggingAnalyticsListener as DefaultPlugin
import com.google.firebase.analytics.FirebaseAnalytics
import ui.Category

/**
 * ClothesModule - Main entry point of the clothes module
 */
object ClothesModule {

    lateinit var application: Application
    lateinit var container: AppContainer

    /**
     * Initialize the Clothes module with application and config
     *
     * @param application Application instance
     * @param config Configuration model
     */
    fun initialize(application: Application, config: ClothesConfigModel) {
        this.application = application
        this.container = AppContainerImpl(application = application)

        // Store config in holder
        ClothesConfigHolder.setConfig(config)
        // This runs after application is assigned, because the analytics sink is built from it.
        initPlugins()
    }

    private fun initPlugins() {

        // Register plugins
        PluginRegistry.getOrCreate().let { pluginRegistry ->
            pluginRegistry.addPlugin(ConfigSourcePlugin(FirebaseAnalytics.getInstance(application)))
            pluginRegistry.addPlugin(DefaultPlugin())
        }

    }

    /**
     * Open clothes editor for try-on feature
     */
    fun openClothesEditor(activity: Activity, pathImage: String, typeFeatureClothes: Category) {
        // Passes the image path and the category as text under the two extra keys, and the when
        // covers both categories; for example, Category.HAIR is sent as "Hair".
        val intent = Intent(application, VslEditClothesActivity::class.java).apply {
            putExtra("path_image_origin", pathImage)
            putExtra(
                "type_option", when (typeFeatureClothes) {
                    Category.OUTFIT -> "Outfit"
                    Category.HAIR -> "Hair"
                }
            )
        }
        activity.startActivity(intent)
    }

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        // This reads the lateinit container, so calling it before initialize throws
        // UninitializedPropertyAccessException.
        container.settings.onConfigFetched(remoteConfig)
    }

    private var cachedSdkInfo: SdkInfo? = null

    val sdkInfo: SdkInfo get() {
        // The unlocked read skips locking once a value is cached. The second read inside the lock
        // stops two threads from each creating an instance.
        return cachedSdkInfo ?: synchronized(this) {
            cachedSdkInfo ?: object : SdkInfo {
                override val sdkVersion: String
                    get() = "1.2.1-alpha08"
            }.also {
                cachedSdkInfo = it
            }
        }
    }
}
