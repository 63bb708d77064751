/*
 * Registers one already-built AiGenerateService object in a Koin module under seven types, plus a
 * ui.adapter.AiGenerateService view of it, so each of those types resolves to that same instance.
 * createBeautyModule wraps the object in seven definition lambdas. Each lambda calls a private
 * provide function that returns the object unchanged, and each definition is then bound to one
 * extra type. CoreModule and ShareModule look these types up, so this module must be loaded into
 * the same container before their definitions are requested.
 */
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

object BeautyConfigModule {

    /**
     * Every definition built here returns the same torveTixConfig object passed to this
     * function, so the container never constructs one itself. The seven singletons share the type
     * AiGenerateService and the root qualifier. They differ only in the class given to
     * bind, in this order: ThemeColors, EditorClickListener, AiGenerateService,
     * AppInfo, FeatureClickListener, PlayerControls, ServiceConfig.
     */
    fun createBeautyModule(torveTixConfig: AiGenerateService): Module = module {
            // The scope receiver is passed as scope and the call parameters as params. The provide
            // function ignores both.
            val themeColorsDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFirstConfig(torveTixConfig, scope = this, params = params)
            }
            // single registers the definition, and the binds call below adds ThemeColors as a
            // secondary type, so a request for ThemeColors returns torveTixConfig.
            val themeColorsSingle = single(definition = themeColorsDefinition)
            // Here bind takes the Plugin directly. CoreModule first passes it through
            // onOptions.
            themeColorsSingle.binds(arrayOf(ThemeColors::class))

            val editorClickListenerDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSecondConfig(torveTixConfig, scope = this, params = params)
            }
            val editorClickListenerSingle = single(definition = editorClickListenerDefinition)
            editorClickListenerSingle.binds(arrayOf(EditorClickListener::class))

            val aiGenerateServiceDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideThirdConfig(torveTixConfig, scope = this, params = params)
            }
            val aiGenerateServiceSingle = single(definition = aiGenerateServiceDefinition)
            // This binding names the definition's own type, AiGenerateService, again as a
            // secondary type.
            aiGenerateServiceSingle.binds(arrayOf(AiGenerateService::class))

            val appInfoDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFourthConfig(torveTixConfig, scope = this, params = params)
            }
            // AppInfo also resolves to torveTixConfig. ShareModule passes it as commonConfig next
            // to torveTixConfig, so both arguments are the same object.
            val appInfoSingle = single(definition = appInfoDefinition)
            appInfoSingle.binds(arrayOf(AppInfo::class))

            val featureClickListenerDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideFifthConfig(torveTixConfig, scope = this, params = params)
            }
            val featureClickListenerSingle = single(definition = featureClickListenerDefinition)
            featureClickListenerSingle.binds(arrayOf(FeatureClickListener::class))

            val playerControlsDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSixthConfig(torveTixConfig, scope = this, params = params)
            }
            val playerControlsSingle = single(definition = playerControlsDefinition)
            // CoreModule's AdsIdRepository asks for PlayerControls as adsIdConfig, so that
            // repository ends up holding torveTixConfig too.
            playerControlsSingle.binds(arrayOf(PlayerControls::class))

            val serviceConfigDefinition: Scope.(ParametersHolder) -> AiGenerateService = { params ->
                provideSeventhConfig(torveTixConfig, scope = this, params = params)
            }
            val serviceConfigSingle = single(definition = serviceConfigDefinition)
            serviceConfigSingle.binds(arrayOf(ServiceConfig::class))
            // The editors' view models read the same banner units by property (ui.adapter.AiGenerateService).
            single<ui.adapter.AiGenerateService> {
                // The anonymous object keeps a reference to torveTixConfig and copies none of its
                // values. Each read of allPriceAdUnit or highFloorAdUnit calls the getter again,
                // so a reader gets what the getter returns at that moment, not a value fixed when
                // the singleton was created.
                object : ui.adapter.AiGenerateService {
                    override val allPriceAdUnit get() = torveTixConfig.getAllPriceAdUnit()
                    override val highFloorAdUnit get() = torveTixConfig.getHighFloorAdUnit()
                }
            }
    }

    /**
     * Returns its first argument unchanged, and scope and params are never read. The other six
     * provide functions below behave the same way, so any of the seven definitions yields
     * torveTixConfig.
     */
    private fun provideFirstConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) = torveTixConfig

    private fun provideSecondConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) = torveTixConfig

    private fun provideThirdConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) = torveTixConfig

    private fun provideFourthConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) =  torveTixConfig

    private fun provideFifthConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) = torveTixConfig

    private fun provideSixthConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) = torveTixConfig

    private fun provideSeventhConfig(
        torveTixConfig: AiGenerateService,
        scope: Scope,
        params: ParametersHolder
    ) = torveTixConfig
}
