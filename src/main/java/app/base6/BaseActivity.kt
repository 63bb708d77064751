/*
 * Sets up data-binding screens in a fixed order. attachBaseContext applies the stored language to
 * the context. onCreate enables edge-to-edge, inflates the layout into binding, applies status and
 * navigation bar settings, then calls onPreSetup, onPostSetup, onReady and onLoaded in that order.
 * Bar settings come from open properties that subclasses override, and they are reapplied whenever
 * window focus changes.
 */
package app.base6

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import config.AppInfo
import org.koin.core.context.GlobalContext
import java.util.Locale

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned by bindLayout inside onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    private val isDarkIcons: Boolean get() = true
    /**
     * When true, applyInsets hides the status bar. The default false keeps it visible.
     */
    open val isLightStatusBar: Boolean
        get() = false
    /**
     * Holds a color resource id, not a color value. ContextCompat.getColor resolves it each time
     * the bars are applied.
     */
    protected open val getStatusBarColor: Int
        get() = android.R.color.transparent

    /**
     * When true, which is the default, the navigation bar is hidden and can only be swiped in for
     * a moment.
     */
    protected open val isFullscreen: Boolean
        get() = true
    /**
     * Passed to isAppearanceLightStatusBars, so the default true asks for dark status-bar icons.
     */
    open val isEdgeToEdge: Boolean
        get() = isDarkIcons

    private val insetsType: String = "TYPE_INSETS_STATUS_BAR"

    protected abstract fun getLayoutResId(): Int

    protected open fun onPreSetup() {}
    protected open fun onPostSetup() {}
    protected open fun onReady() {}
    protected open fun onLoaded() {}

    override fun attachBaseContext(newBase: Context?) {
        // GlobalContext.get() needs Koin to be started with an AppInfo definition before any
        // activity attaches. A null languageCode keeps the system locale.
        val language: String? = GlobalContext.get().get<AppInfo>().languageCode
        if (newBase == null || language == null) {
            super.attachBaseContext(newBase)
            return
        }
        val context = wrapLocale(newBase, language)
        super.attachBaseContext(context)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The layout is bound before the bars are configured and before the hooks run, so the
        // decor view exists and subclasses can use binding.
        bindLayout()
        applyStatusBar()
        onPreSetup()
        onPostSetup()
        onReady()
        onLoaded()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on focus gain and on focus loss alike, reapplying the color, cutout mode and bar
        // visibility.
        applyStatusBar()
    }

    private fun applyStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, this.getStatusBarColor)
        setCutoutMode()
        applyInsets(this.isLightStatusBar, this.isFullscreen, this.isEdgeToEdge)
    }

    private fun setCutoutMode() {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    private fun applyInsets(
        isStatusLight: Boolean,
        isFullscreen: Boolean,
        isEdgeToEdge: Boolean,
    ) {
        val decorView = window.decorView
        val insetsController = WindowCompat.getInsetsController(window, decorView)

        // Configure the window's insets controller for the requested bar types
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (isStatusLight) insetsController.hide(WindowInsetsCompat.Type.statusBars())
        if (isFullscreen) insetsController.hide(WindowInsetsCompat.Type.navigationBars())

        val appearanceInsetsController = WindowCompat.getInsetsController(window, decorView)
        appearanceInsetsController.isAppearanceLightStatusBars = isEdgeToEdge
    }

    private fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, this.getLayoutResId())
    }

    companion object

    private fun wrapLocale(context: Context, language: String): Context {
        val newLocale: Locale

        // A tag such as "pt-BR" becomes Locale("pt", "BR"). Only the first two segments are used,
        // so "zh-Hant-TW" gives language zh and country Hant.
        if (language.contains("-")) {
            val parts: List<String?> = language.split("-")
            newLocale = Locale(parts.get(0).toString(), parts.get(1).toString())
        } else {
            newLocale = Locale(language)
        }
        // This also changes the process-wide default locale, which affects formatting outside this
        // activity.
        Locale.setDefault(newLocale)

        val configuration = Configuration(context.resources?.configuration)
        configuration.setLocale(newLocale)

        // Only the returned context carries the new locale. The resources of the incoming context
        // are left unchanged.
        return context.createConfigurationContext(configuration)
    }
}
