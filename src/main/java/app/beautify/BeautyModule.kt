/*
 * One-time setup for the beauty feature, plus an entry point that opens the editor screen for one
 * image. initialize reads the application, app config and beauty config provider from the given
 * BeautyInitConfig. It starts Koin with the modules that config needs, then runs
 * BeautyInitializer. openBeautyEditor only builds and starts an intent.
 */
package app.beautify

import android.app.Application
import android.content.Context
import android.content.Intent
import app.beauty.init.BeautyInitConfig
import app.beauty3.BeautyInitializer
import app.core2.KoinManager
import app.di8.createAppModule
import app.di8.factoryModule
import app.di8.viewModelModule
import com.elrino.beauty_full.common.beautify.template2.ui.beautify.BeautyV2Activity
import org.koin.core.module.Module

object BeautyModule {

    @Volatile
    private var isInitiated = false

    fun initialize(configProvider: BeautyInitConfig) {
        if (isInitiated) {
            return
        }
        isInitiated = true
        val beautyConfigProvider = configProvider.beautyConfigProvider
        val appConfig = configProvider.appConfig
        val application: Application = configProvider.application
        // The app module is built from this call's config provider, so only the first call's
        // provider takes effect.
        val modules: Array<Module> =
            arrayOf(factoryModule, viewModelModule, createAppModule(beautyConfigProvider))
        KoinManager.startKoin(application, listOf(*modules))

        BeautyInitializer.initialize(application, appConfig)
    }

    fun openBeautyEditor(context: Context, imagePath: String) {
        val intent = Intent(context, BeautyV2Activity::class.java)
        // The image path is passed as a string extra under this key.
        intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", imagePath)
        context.startActivity(intent)
    }

}
