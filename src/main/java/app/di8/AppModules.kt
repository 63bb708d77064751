/*
 * Declares three Koin modules: a factory for the analytics tracker, two ViewModel definitions
 * whose arguments all come from get(), and an app module built from a supplied
 * BeautyConfigProvider. The app module exposes that provider and two named singles. Every get()
 * needs a matching definition among the modules started together, otherwise resolution fails when
 * the ViewModel is created.
 */
package app.di8

import app.beauty.ui.BeautyConfigProvider
import app.tracking.BeautifyAnalyticsTracker
import beautify.BeautifyPlusViewModel
import data.repository.ItemListener
import enhance.result.EnhanceResultViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

val factoryModule = module {
    registerFactories(this)
}

val viewModelModule = module {
    registerViewModels(this)
}

fun createAppModule(moduleConfig: BeautyConfigProvider) = module {
    registerAppModule(moduleConfig)
}


private fun Module.registerAppModule(
    moduleConfig: BeautyConfigProvider
) {
    // 1. Register BeautyConfigProvider
    single<BeautyConfigProvider> { provideAppConfig(moduleConfig, this, it) }

    // 2. Named single: "current_version"
    single(qualifier = named("current_version")) { provideCurrentVersion(this, it) }

    // 3. Named single: "app_link"
    single(qualifier = named("app_link")) { provideAppLinkId(moduleConfig, this, it) }
}

// --- Provider functions ---

private fun provideAppConfig(
    config: BeautyConfigProvider,
    scope: Scope,
    params: ParametersHolder
): BeautyConfigProvider {
    return config
}

/**
 * Returns a fixed literal and ignores both the scope and the parameters.
 */
private fun provideCurrentVersion(scope: Scope, params: ParametersHolder): String {
    return "1.2.0"
}

private fun provideAppLinkId(
    moduleConfig: BeautyConfigProvider,
    scope: Scope,
    params: ParametersHolder
): Int {
    // Read once, the first time the single is resolved. Koin caches the Int, so later changes to
    // appLink are not seen.
    return moduleConfig.viewModelFactory.state.appLink
}

private fun registerFactories(module: Module) {
    // Creates a new tracker on each request, and bind lets it resolve when an ItemListener is
    // asked for.
    module.factory { BeautifyAnalyticsTracker() } bind ItemListener::class
}

private fun registerViewModels(module: Module) {
    // All seven arguments are resolved by type only when a screen first requests this ViewModel.
    module.viewModel {
        EnhanceResultViewModel(
            savedStateHandle = get(),
            beautifyPlusRepo = get(),
            apiRepo = get(),
            sharedPrefRepo = get(),
            eventTracker = get(),
            rewardAdUtils = get(),
            context = get(),
        )
    }

    // Like the definition above, and configV2 and pref must also have registered definitions.
    module.viewModel {
        BeautifyPlusViewModel(
            configV2 = get(),
            savedStateHandle = get(),
            beautifyPlusRepo = get(),
            eventTracker = get(),
            imageRepository = get(),
            rewardAdUtils = get(),
            pref = get()
        )
    }
}
