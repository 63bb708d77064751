package di.module2

import app.ads8.AdsIdRepository
import app.ads.store.AdDisplayManager
import android.content.Context
import config.AiGenerateService
import config.AppInfo
import definition.BeanDefinition
import definition.Plugin
import definition.PreloadFlags
import app.dsl.ModuleBuilder
import app.dsl.PluginInstaller
import app.di.instance.SingleInstance
import app.media.store.MediaStoreHelper
import di.module.KoinModule
import options.PluginHelper
import parameters.ParametersHolder
import player.controls.PlayerControls
import prefs.AppPrefs
import registry.Qualifiers
import app.remoteconfig2.RemoteConfigApplier
import scope.Scope
import startup.RemoteConfigInitializer

/**
 * Registers the app-wide singletons. Each block follows the same order: build the definition
 * lambda, register it, mark it for creation at start when the module is eager, then apply plugin
 * options.
 */
object CoreModule {
    /**
     * A definition lambda runs only when its instance is created, not while this module is built.
     * So the get calls inside it look up their dependencies at creation time, and the order of the
     * blocks here does not decide whether AppPrefs can be found.
     */
    val coreModule: KoinModule = ModuleBuilder.build {
            // Thêm appPreferences
            val appPrefsDefinition: Scope.(ParametersHolder) -> AppPrefs = { _ ->
                AppPrefs(
                    get(Context::class, null, null)
                )
            }
            val appPrefsSingle = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AppPrefs::class,
                    null,
                    appPrefsDefinition,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(appPrefsSingle)
            // Singletons of an eager module are prepared when it starts
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(appPrefsSingle)
            }
            PluginHelper.applyOptions(Plugin(this, appPrefsSingle), null)

            // RemoteConfigApplier needs both AppPrefs and AiGenerateService. Both are looked up in
            // the scope when the applier is first created.
            val remoteConfigDefinition: Scope.(ParametersHolder) -> RemoteConfigApplier = { _ ->
                RemoteConfigApplier(
                    appPrefs = get(AppPrefs::class, null, null),
                    aiService = get(AiGenerateService::class, null, null)
                )
            }
            val remoteConfigSingle = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    RemoteConfigApplier::class,
                    null,
                    remoteConfigDefinition,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(remoteConfigSingle)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(remoteConfigSingle)
            }
            // Unlike the other blocks, this one keeps the plugin returned by applyOptions. It is
            // then handed to bind with RemoteConfigInitializer::class.
            val plugin1 = PluginHelper.applyOptions(Plugin(this, remoteConfigSingle), null)
            PluginInstaller.bind(plugin1, RemoteConfigInitializer::class)

            val mediaStoreDefinition: Scope.(ParametersHolder) -> MediaStoreHelper = { _ ->
                MediaStoreHelper(
                    context = get(Context::class, null, null),
                    appInfo = get(AppInfo::class, null, null)
                )
            }
            val single = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    MediaStoreHelper::class,
                    null,
                    mediaStoreDefinition,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single)
            }
            PluginHelper.applyOptions(Plugin(this, single), null)

            // The parameter named remoteConfig receives the AiGenerateService instance, not
            // RemoteConfigApplier.
            val adDisplayDefinition: Scope.(ParametersHolder) -> AdDisplayManager = { _ ->
                AdDisplayManager(
                    appPrefs = get(AppPrefs::class, null, null),
                    remoteConfig = get(AiGenerateService::class, null, null)
                )
            }
            val single1 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AdDisplayManager::class,
                    null,
                    adDisplayDefinition,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single1)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single1)
            }
            PluginHelper.applyOptions(Plugin(this, single1), null)

            // PlayerControls is one of the classes BeautyConfigModule passes to bind for an
            // AiGenerateService definition.
            val adsIdDefinition: Scope.(ParametersHolder) -> AdsIdRepository = { _ ->
                AdsIdRepository(
                    playerControls = get(PlayerControls::class, null, null),
                    appPrefs = get(AppPrefs::class, null, null)
                )
            }
            val single2 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AdsIdRepository::class,
                    null,
                    adsIdDefinition,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single2)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single2)
            }
            PluginHelper.applyOptions(Plugin(this, single2), null)
    }
}
