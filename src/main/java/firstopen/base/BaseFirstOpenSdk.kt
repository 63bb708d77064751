package firstopen.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.config10.SystemConfig

/**
 * One first-open template (splash ads, language, onboarding): the app hands it a config before the
 * splash loads its ads, and the template hands back to the app through the splash-started listener
 * once its flow is done, with the chosen language under languageKey.
 */
abstract class BaseFirstOpenSdk {
    abstract val tag: String

    private lateinit var baseConfig: BaseConfig

    private var enabled = false
    private var splashStartedListener: ((Context, Bundle?) -> Unit)? = null

    val languageKey: String = "ARG_LANGUAGE_CODE"

    abstract fun updateSystemConfig(systemConfig: SystemConfig)

    fun getBaseConfig(): BaseConfig = baseConfig

    fun applyConfig(config: BaseConfig) {
        baseConfig = config
        config.systemConfig?.let { updateSystemConfig(it) }
    }

    fun isInitialized(): Boolean = ::baseConfig.isInitialized

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setSplashStartedListener(listener: (Context, Bundle?) -> Unit) {
        splashStartedListener = listener
    }

    /** The template's flow is done: the app's listener opens what comes after it. */
    open fun onSplashStarted(context: Context, bundle: Bundle?) {
        splashStartedListener?.invoke(context, bundle)
    }

    fun log(message: String) {
        Log.d(tag, message)
    }
}
