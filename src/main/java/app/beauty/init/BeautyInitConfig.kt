package app.beauty.init

import android.app.Application
import app.beauty.ui.BeautyConfigProvider
import app.config2.AppConfig

/** What the host starts the beautify module with: its application, UI config and app config. */
class BeautyInitConfig(
    val application: Application,
    val beautyConfigProvider: BeautyConfigProvider,
    val appConfig: AppConfig,
)
