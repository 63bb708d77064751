/*
 * Declares five application singletons: preferences, a remote config applier, a media store
 * helper, an ad display manager and an ads id repository. Their constructors take Context and the
 * config types that BeautyConfigModule maps to one AiGenerateService object. AppPrefs feeds three
 * of the other four. Koin must therefore be able to resolve Context and those config types
 * whenever one of these is first requested.
 */
package di.module2

import app.ads8.AdsIdRepository
import app.ads.store.AdDisplayManager
import android.content.Context
import config.AiGenerateService
import config.AppInfo
import org.koin.dsl.module
import org.koin.dsl.bind
import app.media.store.MediaStoreHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import player.controls.PlayerControls
import prefs.AppPrefs
import app.remoteconfig2.RemoteConfigApplier
import org.koin.core.scope.Scope
import app.remoteconfig.RemoteConfigHandler

object CoreModule {
    val coreModule: Module = module {
            // Thêm appPreferences
            val appPrefsDefinition: Scope.(ParametersHolder) -> AppPrefs = { _ ->
                AppPrefs(
                    get(Context::class, null, null)
                )
            }
            val appPrefsSingle = single(definition = appPrefsDefinition)
            // With null, onOptions adds no options and returns the definition, which this block
            // discards.
            appPrefsSingle.onOptions(null)

            // aiService receives torveTixConfig, the same object that every BeautyConfigModule
            // type resolves to.
            val remoteConfigDefinition: Scope.(ParametersHolder) -> RemoteConfigApplier = { _ ->
                RemoteConfigApplier(
                    appPrefs = get(AppPrefs::class, null, null),
                    aiService = get(AiGenerateService::class, null, null)
                )
            }
            val remoteConfigSingle = single(definition = remoteConfigDefinition)
            // Unlike the other blocks, this one keeps the definition returned by onOptions. It is
            // then handed to bind with RemoteConfigHandler::class.
            val remoteConfigPlugin = remoteConfigSingle.onOptions(null)
            // After this, a request for RemoteConfigHandler returns the same RemoteConfigApplier
            // singleton, not a second instance.
            remoteConfigPlugin.bind(RemoteConfigHandler::class)

            val mediaStoreDefinition: Scope.(ParametersHolder) -> MediaStoreHelper = { _ ->
                MediaStoreHelper(
                    context = get(Context::class, null, null),
                    appInfo = get(AppInfo::class, null, null)
                )
            }
            // appInfo is also torveTixConfig, reached through the AppInfo binding in
            // BeautyConfigModule.
            val mediaStoreSingle = single(definition = mediaStoreDefinition)
            mediaStoreSingle.onOptions(null)

            // The parameter named vslTorveTixAllFeatureAdsConfig receives the AiGenerateService instance, not
            // RemoteConfigApplier.
            val adDisplayDefinition: Scope.(ParametersHolder) -> AdDisplayManager = { _ ->
                AdDisplayManager(
                    pref = get(AppPrefs::class, null, null),
                    vslTorveTixAllFeatureAdsConfig = get(AiGenerateService::class, null, null)
                )
            }
            val adDisplaySingle = single(definition = adDisplayDefinition)
            adDisplaySingle.onOptions(null)

            // adsIdConfig is requested as PlayerControls, which BeautyConfigModule maps to
            // torveTixConfig. The repository therefore gets the same object that the other
            // definitions receive as AiGenerateService.
            val adsIdDefinition: Scope.(ParametersHolder) -> AdsIdRepository = { _ ->
                AdsIdRepository(
                    adsIdConfig = get(PlayerControls::class, null, null),
                    sharedPref = get(AppPrefs::class, null, null)
                )
            }
            val adsIdSingle = single(definition = adsIdDefinition)
            adsIdSingle.onOptions(null)
    }
}
