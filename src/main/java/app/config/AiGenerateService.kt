package app.config

import app.base5.AppComponent
import app.editor.click.EditorClickListener
import app.editor.click.FeatureClickListener
import app.theme.FeatureFlags
import app.theme.ThemeColors
import config.AppInfo
import player.controls.PlayerControls

/**
 * Everything the host configures at once: the UI colours, the editor's and share screen's actions,
 * the feature switches, the ad slots, the backend service, the feature modules' configs and the
 * app's info.
 */
interface AiGenerateService : ThemeColors, EditorClickListener, FeatureClickListener, FeatureFlags,
    PlayerControls, ServiceConfig, AppComponent, AppInfo
