package di.module2

import app.ads8.AdsIdRepository
import app.ads.store.AdDisplayManager
import allfeature.viewmodel.AllFeatureViewModel
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.elrino.beauty_full.internal.ui.activity.share.ShareViewModel
import config.AiGenerateService
import config.AppInfo
import definition.BeanDefinition
import definition.Plugin
import definition.PreloadFlags
import app.dsl.ModuleBuilder
import app.di.instance.FactoryInstance
import app.media.store.MediaStoreHelper
import di.module.KoinModule
import options.PluginHelper
import parameters.ParametersHolder
import prefs.AppPrefs
import registry.Qualifiers
import scope.Scope
import app.selectphoto.SelectPhotoViewModel

/**
 * Registers view-model factories. None of them is prepared at start, unlike the singletons in
 * CoreModule.
 */
object ShareModule {
    val shareModule: KoinModule = ModuleBuilder.build {
        // SavedStateHandle is looked up in the scope here, while SelectPhotoViewModel takes it
        // from the call parameters. The parameter named context receives AppInfo.
        val shareDefinition: Scope.(ParametersHolder) -> ShareViewModel = { _ ->
            ShareViewModel(
                context = get(AppInfo::class, null, null),
                handle = get(SavedStateHandle::class, null, null),
                mediaStoreHelper = get(MediaStoreHelper::class, null, null),
                aiGenerateService = get(AiGenerateService::class, null, null),
                appPrefs = get(AppPrefs::class, null, null)
            )
        }
        val factory = FactoryInstance(
            BeanDefinition(
                Qualifiers.rootQualifier(),
                ShareViewModel::class,
                null,
                shareDefinition,
                PreloadFlags.Factory,
                emptyList()
            )
        )
        registerFactory(factory)
        PluginHelper.applyOptions(Plugin(this, factory), null)

        // prefsHelper is filled with the Context. adDisplayHelper receives the AdDisplayManager
        // singleton from CoreModule.
        val allFeatureDefinition: Scope.(ParametersHolder) -> AllFeatureViewModel = { _ ->
            AllFeatureViewModel(
                aiService = get(AiGenerateService::class, null, null),
                context = get(AppInfo::class, null, null),
                handle = get(SavedStateHandle::class, null, null),
                mediaStoreHelper = get(MediaStoreHelper::class, null, null),
                adDisplayHelper = get(AdDisplayManager::class, null, null),
                appPrefs = get(AppPrefs::class, null, null),
                prefsHelper = get(Context::class, null, null)
            )
        }
        val factory1 = FactoryInstance(
            BeanDefinition(
                Qualifiers.rootQualifier(),
                AllFeatureViewModel::class,
                null,
                allFeatureDefinition,
                PreloadFlags.Factory,
                emptyList()
            )
        )
        registerFactory(factory1)
        PluginHelper.applyOptions(Plugin(this, factory1), null)

        // The saved state handle is passed in as the first parameter
        val selectPhotoDefinition: Scope.(ParametersHolder) -> SelectPhotoViewModel = { params ->
            SelectPhotoViewModel(
                handle = params.elementAt(0, SavedStateHandle::class),
                aiGenerateService = get(AiGenerateService::class, null, null),
                adsIdRepository = get(AdsIdRepository::class, null, null)
            )
        }
        // The handle is read by position with the expected type SavedStateHandle. A caller that
        // passes other parameters first would shift it.
        val factory2 = FactoryInstance(
            BeanDefinition(
                Qualifiers.rootQualifier(),
                SelectPhotoViewModel::class,
                null,
                selectPhotoDefinition,
                PreloadFlags.Factory,
                emptyList()
            )
        )
        registerFactory(factory2)
        Plugin(this, factory2)
    }
}
