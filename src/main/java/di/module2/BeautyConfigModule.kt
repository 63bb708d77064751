package di.module2

import config.AiGenerateService
import config.AppInfo
import config.ServiceConfig
import definition.BeanDefinition
import definition.Plugin
import definition.PreloadFlags
import app.dsl.ModuleBuilder
import app.dsl.PluginInstaller
import app.editor.click.EditorClickListener
import app.editor.click.FeatureClickListener
import app.di.instance.SingleInstance
import di.module.KoinModule
import parameters.ParametersHolder
import player.controls.PlayerControls
import registry.Qualifiers
import scope.Scope
import app.theme.ThemeColors

/**
 * Registers one caller-supplied AiGenerateService object under several bindings.
 */
object BeautyConfigModule {

    /**
     * Every definition built here returns the same torveTixConfig object passed to this
     * function, so the container never constructs one itself. The seven singletons share the type
     * AiGenerateService and the root qualifier. They differ only in the class given to
     * PluginInstaller.bind, in this order: ThemeColors, EditorClickListener, AiGenerateService,
     * AppInfo, FeatureClickListener, PlayerControls, ServiceConfig.
     */
    fun createBeautyModule(torveTixConfig: AiGenerateService): KoinModule = ModuleBuilder.build {
            // The scope receiver is passed as context and the call parameters as it. The provide
            // function ignores both.
            val definition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFirstConfig(torveTixConfig, context = this, it = params)
            }
            val single = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single)
            // Singletons of an eager module are prepared when it starts
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single)
            }
            // Here bind takes the Plugin directly. CoreModule first passes it through
            // PluginHelper.applyOptions.
            PluginInstaller.bind(Plugin(this, single), ThemeColors::class)

            val definition1: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSecondConfig(torveTixConfig, context = this, it = params)
            }
            val single1 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition1,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single1)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single1)
            }
            PluginInstaller.bind(Plugin(this, single1), EditorClickListener::class)

            val definition3: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideThirdConfig(torveTixConfig, context = this, it = params)
            }
            val single3 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition3,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single3)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single3)
            }
            // This binding names AiGenerateService, the same type the definition already declares.
            PluginInstaller.bind(Plugin(this, single3), AiGenerateService::class)

            val definition4: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFourthConfig(torveTixConfig, context = this, it = params)
            }
            val single4 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition4,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single4)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single4)
            }
            // AppInfo is what MediaStoreHelper, ShareViewModel and AllFeatureViewModel request.
            // This is the block that passes AppInfo::class to bind.
            PluginInstaller.bind(Plugin(this, single4), AppInfo::class)

            val definition5: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFifthConfig(torveTixConfig, context = this, it = params)
            }
            val single5 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition5,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single5)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single5)
            }
            PluginInstaller.bind(Plugin(this, single5), FeatureClickListener::class)

            val definition6: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSixthConfig(torveTixConfig, context = this, it = params)
            }
            val single6 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition6,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single6)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single6)
            }
            PluginInstaller.bind(Plugin(this, single6), PlayerControls::class)

            val definition7: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSeventhConfig(torveTixConfig, context = this, it = params)
            }
            val single7 = SingleInstance(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AiGenerateService::class,
                    null,
                    definition7,
                    PreloadFlags.Singleton,
                    emptyList()
                )
            )
            registerFactory(single7)
            if (isCreatedAtStart()) {
                prepareForCreationAtStart(single7)
            }
            PluginInstaller.bind(Plugin(this, single7), ServiceConfig::class)
    }

    /**
     * All seven provide functions are identical: they ignore the scope and parameters and return
     * the argument unchanged. Preparing these singletons at start therefore builds nothing new. It
     * only hands out the object the caller already made.
     */
    private fun provideFirstConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) = torveTixConfig

    private fun provideSecondConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) = torveTixConfig

    private fun provideThirdConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) = torveTixConfig

    private fun provideFourthConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) =  torveTixConfig

    private fun provideFifthConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) = torveTixConfig

    private fun provideSixthConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) = torveTixConfig

    private fun provideSeventhConfig(
        torveTixConfig: AiGenerateService,
        context: Scope,
        it: ParametersHolder
    ) = torveTixConfig
}
