/*
 * Base activity for Compose screens, where subclasses supply Content and handleBack. The locale
 * from AppInfoConfig is applied in attachBaseContext, before onCreate, so resources resolve in
 * that language. onCreate enables edge-to-edge, wraps Content in AppTheme and routes back presses
 * to handleBack. onResume reapplies the system bar mode whenever the activity returns to the
 * foreground.
 */
package app.compose

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import ui.backhandler.setComposeContent
import config.AppInfoConfig
import app.ads4.WindowUtils
import designsystem.AppTheme
import java.util.Locale

abstract class BaseComposeActivity : ComponentActivity() {

    @Composable
    protected abstract fun Content()

    protected abstract fun handleBack()

    override fun attachBaseContext(newBase: Context?) {
        // When newBase is null, null goes to super unchanged.
        val context = newBase?.let { applyLocale(it, AppInfoConfig().language) }
        super.attachBaseContext(context)
    }

    // Accepts plain language codes as well as "language-country" tags
    private fun applyLocale(context: Context, language: String): Context {
        val locale = if (language.contains("-")) {
            val splitLanguage = language.split("-")
            // Only the first two dash-separated parts are used: "pt-BR" gives language pt and
            // country BR.
            Locale(splitLanguage[0], splitLanguage[1])
        } else {
            Locale(language)
        }

        // Changing the process-wide default locale also affects locale-dependent formatting
        // outside this context.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setComposeContent {
            AppTheme {
                Content()
            }
        }

        // The callback is always enabled, so the default back behaviour never runs. Whether the
        // screen closes is left entirely to handleBack.
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.applySystemBarsMode(window)
    }
}
