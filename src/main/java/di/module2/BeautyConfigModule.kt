package di.module2

import config.AiGenerateService
import config.AppInfo
import app.config.ServiceConfig
import org.koin.dsl.module
import org.koin.dsl.binds
import app.editor.click.EditorClickListener
import app.editor.click.FeatureClickListener
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import player.controls.PlayerControls
import org.koin.core.scope.Scope
import app.theme.ThemeColors

/**
 * Registers one caller-supplied AiGenerateService object under several bindings.
 */
object BeautyConfigModule {

    /**
     * Every definition built here returns the same torveTixConfig object passed to this
     * function, so the container never constructs one itself. The seven singletons share the type
     * AiGenerateService and the root qualifier. They differ only in the class given to
     * bind, in this order: ThemeColors, EditorClickListener, AiGenerateService,
     * AppInfo, FeatureClickListener, PlayerControls, ServiceConfig.
     */
    fun createBeautyModule(torveTixConfig: AiGenerateService): Module = module {
            // The scope receiver is passed as context and the call parameters as it. The provide
            // function ignores both.
            val definition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFirstConfig(torveTixConfig, context = this, it = params)
            }
            val single = single(definition = definition)
            // Here bind takes the Plugin directly. CoreModule first passes it through
            // onOptions.
            single.binds(arrayOf(ThemeColors::class))

            val definition1: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSecondConfig(torveTixConfig, context = this, it = params)
            }
            val single1 = single(definition = definition1)
            single1.binds(arrayOf(EditorClickListener::class))

            val definition3: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideThirdConfig(torveTixConfig, context = this, it = params)
            }
            val single3 = single(definition = definition3)
            // This binding names AiGenerateService, the same type the definition already declares.
            single3.binds(arrayOf(AiGenerateService::class))

            val definition4: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFourthConfig(torveTixConfig, context = this, it = params)
            }
            val single4 = single(definition = definition4)
            // AppInfo is what MediaStoreHelper, ShareViewModel and AllFeatureViewModel request.
            // This is the block that passes AppInfo::class to bind.
            single4.binds(arrayOf(AppInfo::class))

            val definition5: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFifthConfig(torveTixConfig, context = this, it = params)
            }
            val single5 = single(definition = definition5)
            single5.binds(arrayOf(FeatureClickListener::class))

            val definition6: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSixthConfig(torveTixConfig, context = this, it = params)
            }
            val single6 = single(definition = definition6)
            single6.binds(arrayOf(PlayerControls::class))

            val definition7: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSeventhConfig(torveTixConfig, context = this, it = params)
            }
            val single7 = single(definition = definition7)
            single7.binds(arrayOf(ServiceConfig::class))
            // The editors' view models read the same banner units by property (ui.adapter.AiGenerateService).
            single<ui.adapter.AiGenerateService> {
                object : ui.adapter.AiGenerateService {
                    override val allPriceAdUnit get() = torveTixConfig.getAllPriceAdUnit()
                    override val highFloorAdUnit get() = torveTixConfig.getHighFloorAdUnit()
                }
            }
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
