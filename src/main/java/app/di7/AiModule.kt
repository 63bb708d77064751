/*
 * Wires the AI beauty feature into Koin. Config, preference and ad objects are singletons shared
 * app-wide, while repositories are factories that are built anew for each request.
 * FaceBeautifyImpl is assembled from the PreferenceStore, Syncable and FaceBeautyRepository
 * bindings declared here, so those bindings must stay resolvable.
 */
package app.di7

import org.koin.core.module.Module
import app.version.AppVersion
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import clothes.feature.ClothesFeatureState
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import org.koin.core.qualifier.named
import app.config4.AppConfigProvider
import org.koin.dsl.bind
import org.koin.dsl.module
import app.beauty.ui.BeautyConfigProvider
import app.beautify.data.BeautifyPlusRepoImpl
import app.beautify.data.BeautyAiRepoImpl
import app.beautify.data.FaceBeautify
import app.beautify.data.FaceBeautifyImpl
import app.beautify.data.ImageRepositoryImpl
import app.config6.RemoteConfigRepoImpl
import app.beautify.prefs2.BeautifyPreferences
import data.repository.ListRepository
import data.repository.PreferenceStore
import data.repository.StringFetcher
import data.repository.StringProvider
import data.repository.Syncable
import app.core2.AdManager

val aiModule: Module = module {
    singleOf(::RemoteConfigRepoImpl) bind Syncable::class

    singleOf(::BeautifyPreferences) bind PreferenceStore::class

    // Picks the config implementation that matches the stored current version
    single<AppConfigProvider<*, *, *, *, *>> {
        // Because this is a single, the version check runs only once, at first resolution, and the
        // chosen provider is kept for the process even if the stored version later changes.
        if (get<String>(named("current_version")) == AppVersion.getVersionName()) {
            get<ClothesFeatureState>()
        } else {
            get<BeautyConfigProvider>()
        }
    } bind AppConfigProvider::class

    singleOf(::AdManager)

    factoryOf(::BeautifyPlusRepoImpl) bind ListRepository::class
    factoryOf(::ImageRepositoryImpl) bind StringProvider::class

    // Reuses the cached service instance, creating it on first use
    factory<FaceBeautyRepository> {
        // Although this is declared as a factory, every call returns the same cached object from
        // the ServiceFactory map, so all callers share one repository.
        ServiceFactory.serviceInstances.computeIfAbsent(FaceBeautyRepository::class.java) {
            ServiceFactory.createInstance(FaceBeautyRepository::class.java)
        } as FaceBeautyRepository
    }
    factory<FaceBeautify> {
        // Its PreferenceStore and Syncable are the singletons bound above, so every new
        // FaceBeautifyImpl shares them.
        FaceBeautifyImpl(get<PreferenceStore>(), get<Syncable>(), get<FaceBeautyRepository>())
    }
    factoryOf(::BeautyAiRepoImpl) bind StringFetcher::class
}
