/*
 * Registers three view model factories, so each request builds a new instance. The instances are
 * wired from the singletons in CoreModule and the config types bound in BeautyConfigModule.
 * ShareViewModel and AllFeatureViewModel resolve SavedStateHandle from the container.
 * SelectPhotoViewModel instead needs the caller to supply it as a call parameter.
 */
package di.module2

import app.ads8.AdsIdRepository
import app.ads.store.AdDisplayManager
import allfeature.viewmodel.AllFeatureViewModel
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.elrino.beauty_full.internal.ui.activity.share.ShareViewModel
import config.AiGenerateService
import config.AppInfo
import org.koin.dsl.module
import app.media.store.MediaStoreHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import prefs.AppPrefs
import org.koin.core.scope.Scope
import app.selectphoto.SelectPhotoViewModel

object ShareModule {
    val shareModule: Module = module {
        // SavedStateHandle is looked up in the scope here, while SelectPhotoViewModel takes it
        // from the call parameters. The parameter named commonConfig receives AppInfo.
        val shareDefinition: Scope.(ParametersHolder) -> ShareViewModel = { _ ->
            ShareViewModel(
                commonConfig = get(AppInfo::class, null, null),
                savedStateHandle = get(SavedStateHandle::class, null, null),
                mediaStoreHelper = get(MediaStoreHelper::class, null, null),
                torveTixConfig = get(AiGenerateService::class, null, null),
                pref = get(AppPrefs::class, null, null)
            )
        }
        // Because this is a factory, its dependencies are resolved again on every request. The
        // singletons they point to are still shared across all instances.
        val shareFactory = factory(definition = shareDefinition)
        shareFactory.onOptions(null)

        // applicationContext is filled with the Context. rewardAdUtils receives the AdDisplayManager
        // singleton from CoreModule.
        val allFeatureDefinition: Scope.(ParametersHolder) -> AllFeatureViewModel = { _ ->
            AllFeatureViewModel(
                torveTixConfig = get(AiGenerateService::class, null, null),
                commonConfig = get(AppInfo::class, null, null),
                savedStateHandle = get(SavedStateHandle::class, null, null),
                mediaStore = get(MediaStoreHelper::class, null, null),
                rewardAdUtils = get(AdDisplayManager::class, null, null),
                pref = get(AppPrefs::class, null, null),
                applicationContext = get(Context::class, null, null)
            )
        }
        // commonConfig and torveTixConfig both resolve to the object bound in BeautyConfigModule,
        // so the view model receives it twice under two types.
        val allFeatureFactory = factory(definition = allFeatureDefinition)
        allFeatureFactory.onOptions(null)

        // The saved state handle is passed in as the first parameter
        val selectPhotoDefinition: Scope.(ParametersHolder) -> SelectPhotoViewModel = { params ->
            SelectPhotoViewModel(
                handle = params.elementAt(0, SavedStateHandle::class),
                aiGenerateService = get(AiGenerateService::class, null, null),
                adsIdRepository = get(AdsIdRepository::class, null, null)
            )
        }
        // This factory is registered without the onOptions(null) call used above, and since that
        // call adds nothing, the result is the same. Requesting it with no parameters, or with a
        // first parameter that is not a SavedStateHandle, makes elementAt fail.
        factory(definition = selectPhotoDefinition)
    }
}
