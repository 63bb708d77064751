package config

import android.app.Activity
import app.editor.click.EditorClickListener
import app.editor.click.FeatureClickListener
import player.controls.PlayerControls
import app.config.AiGenerateService
import config.AppInfo
import app.config.ServiceConfig
import app.base5.AppComponent
import app.theme.FeatureFlags
import app.theme.ThemeColors

/**
 * Composite configuration class that aggregates multiple configuration interfaces.
 *
 * This class implements several configuration interfaces and delegates to
 * appropriate sub-config instances based on the interface being queried.
 *
 */
class CompositeConfig(
    private val allUiConfig: ThemeColors,
    private val allAction: EditorClickListener,
    private val shareAction: FeatureClickListener,
    private val enableFeatureConfig: FeatureFlags,
    private val allAdsConfig: PlayerControls,
    private val serviceConfig: ServiceConfig,
    private val subFeatureConfig: AppComponent,
    private val commonConfig: AppInfo
) : AiGenerateService, ThemeColors by allUiConfig,
    EditorClickListener by allAction,
    FeatureClickListener by shareAction,
    FeatureFlags by enableFeatureConfig,
    PlayerControls by allAdsConfig,
    ServiceConfig by serviceConfig,
    AppComponent by subFeatureConfig,
    AppInfo by commonConfig
{
    /**
     * Forwards to the share action.
     *
     * @param activity The activity passed on to the share action
     */
    override fun onEdit(activity: Activity) {
        // This explicit override wins over every delegate, so onEdit always goes to shareAction,
        // whichever delegated interfaces declare it. All other members come from the delegate for
        // their interface, fixed at construction.
        shareAction.onEdit(activity)
    }
}
