package config

import uiconfig.SettingsBundleOps

/**
 * The AI art module's configuration that the host app starts it with (VslArt.initialize): its UI
 * settings.
 */
interface ModuleConfig : SettingsBundleOps
