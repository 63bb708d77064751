/*
 * Base for Compose screens that sets the saved language before anything else runs, then system
 * bars, theme and back handling. The locale wrap happens in attachBaseContext, ahead of onCreate,
 * so resources and Compose content resolve in that language. onCreate then styles the bars,
 * renders the subclass UI inside AppTheme and routes back presses to the subclass.
 */
package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import config.AppInfo
import designsystem.AppTheme
import app.ui.util.configureSystemBars
import java.util.Locale
import org.koin.android.ext.android.inject

/**
 * Base ComponentActivity for Compose activities.
 *
 * Provides:
 * - attachBaseContext: wraps with the locale stored in [AppInfo]
 * - onCreate: system bars + Compose content
 * - onResume: re-applies system bars after resume
 * - onBackPressed: delegates to [onBackAction]
 *
 * Subclasses implement:
 * - [renderContent] — their Compose UI content
 * - [onBackAction] — back press behavior
 */
abstract class BaseComposeActivity : ComponentActivity() {

    /**
     * Resolved lazily through Koin on first use in attachBaseContext, so Koin must already be
     * started when any subclass is attached.
     */
    private val prefs: AppInfo by inject()

    protected abstract fun onBackAction()

    @Composable
    protected abstract fun renderContent()

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(wrapContextWithLocale(newBase, prefs.languageCode))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    private fun wrapContextWithLocale(context: Context, langCode: String): Context {
        // A code such as "en-US" splits into language "en" and country "US". A code without a
        // dash, such as "fr", becomes a language-only locale.
        val locale = if (langCode.contains("-")) {
            val (language, country) = langCode.split("-")
            Locale(language, country)
        } else {
            Locale(langCode)
        }
        // This also changes the process-wide default locale, so it affects formatting outside this
        // context as well.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureSystemBars()
        setContent {
            AppTheme {
                renderContent()
            }
        }
        // The callback is always enabled, so the system's default handling of back never runs;
        // onBackAction alone decides what back does.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackAction()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        configureSystemBars()
    }
}
