package config

import ads.AdsConfig
import uiconfig.SettingsBundleOps

/**
 * The AI art module's configuration that the host app starts it with (VslArt.initialize): its UI
 * settings and its ad settings, both from the one object.
 */
interface ModuleConfig : SettingsBundleOps, AdsConfig
