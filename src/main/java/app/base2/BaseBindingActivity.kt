/*
 * Base activity that inflates a data-binding layout, runs a fixed sequence of setup hooks, and
 * then hides or lays out content under the system bars. The base context is wrapped with the
 * locale from getLanguageCode before onCreate runs, so resources resolve in that language.
 * onCreate calls setupBinding, onPreInit, onSetupViews and onPostInit in that order, so every hook
 * can use getBinding, and it applies the immersive flags last. Each window focus change hides the
 * navigation bar again.
 */
package app.base2

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.util.Locale

abstract class BaseBindingActivity<T : ViewDataBinding> : AppCompatActivity() {

    private var fullscreenMode: Boolean = false
    private var edgeToEdge: Boolean = false
    /**
     * Calling getBinding before setupBinding or setBinding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: T
    private var languageCode = "en"

    protected abstract fun getLayoutId(): Int

    protected fun getBinding() = binding

    /**
     * An override must still set the binding, for example through setBinding, or any hook that
     * calls getBinding fails.
     */
    protected open fun setupBinding() {
        binding = inflateBinding()
    }

    private fun inflateBinding(): T {
        // Besides creating the binding, this sets the inflated layout as the activity's content
        // view.
        return DataBindingUtil.setContentView(this, getLayoutId())
    }

    protected open fun onPreInit() {}

    protected open fun onSetupViews() {}

    protected open fun onPostInit() {}

    protected open fun isFullscreen() = fullscreenMode

    protected open fun isEdgeToEdge() = edgeToEdge

    protected open fun getLanguageCode() = languageCode

    protected fun setBinding(binding: T) {
        this.binding = binding
    }

    /**
     * The flag is read only by applyImmersiveMode at the end of onCreate, so setting it from a
     * setup hook takes effect, but setting it later does not change the bars.
     */
    protected open fun setFullscreen(fullscreen: Boolean) {
        fullscreenMode = fullscreen
    }

    override fun attachBaseContext(base: Context?) {
        // This runs before onCreate, so getLanguageCode cannot rely on anything that onCreate or
        // the hooks set up.
        super.attachBaseContext(wrapLocaleContext(base, getLanguageCode()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        onPreInit()
        onSetupViews()
        onPostInit()
        applyImmersiveMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on both focus gain and focus loss.
        applyWindowInsets(window)
    }

    @Suppress("DEPRECATION")
    private fun applyWindowInsets(window: Window) {
        // API 30 and above hide the navigation bar through the insets controller; older versions
        // use the deprecated systemUiVisibility flags with sticky immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(window.decorView)?.let { controller ->
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                if (window.decorView.rootWindowInsets != null) {
                    window.decorView.rootWindowInsets
                        .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
                }
                window.setDecorFitsSystemWindows(true)
            }
        } else {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    private fun applyImmersiveMode() {
        // Fullscreen hides the bars outright; otherwise content is laid out behind the bars, and
        // the bars are hidden with sticky immersive flags.
        if (isFullscreen()) {
            hideSystemBarsCompat()
        } else {
            val uiFlags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
            window.decorView.systemUiVisibility = uiFlags
            // Re-apply the flags once the system bars become visible again
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    window.decorView.systemUiVisibility = uiFlags
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun hideSystemBarsCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            // With this behavior, hidden bars reappear for a while after a swipe and then hide
            // again.
            controller!!.hide(android.view.WindowInsets.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }

        // The status bar appearance follows isEdgeToEdge, which returns false unless a subclass
        // overrides it or changes the field.
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = isEdgeToEdge()
    }

    private fun wrapLocaleContext(context: Context?, languageCode: String): Context? {
        // A tag such as pt-BR becomes Locale("pt", "BR") and a plain code such as en becomes
        // Locale("en"); only the first two parts of a hyphenated tag are used.
        val locale = if (languageCode.contains("-")) {
            val parts = languageCode.split("-")
            Locale(parts[0], parts[1])
        } else {
            Locale(languageCode)
        }
        // This also changes the process-wide default Locale, not only this activity's resources.
        Locale.setDefault(locale)
        val resources = context?.resources
        val config = Configuration(resources?.configuration)
        config.setLocale(locale)
        // A null base context gives null here.
        return context?.createConfigurationContext(config)
    }
}
