/*
 * Base activity that applies a saved language to its context, inflates a data-binding layout and
 * styles the system bars. onCreate turns on edge-to-edge, binds the layout into binding, and then
 * calls the four setup hooks in a fixed order. Subclasses set layoutId and may override the bar
 * and colour properties. The window style is set at creation and again on each focus change.
 */
package base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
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
import app.di.DiContainer
import java.util.Locale

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: T

    protected abstract val layoutId: Int

    protected open val isContentExtended: Boolean =  true

    protected open val statusBarColor: Int =  android.R.color.transparent

    open val isLightStatusBar: Boolean =  false

    open val isLightNavigationBar: Boolean = true

    private val insetsTypeName: String = "TYPE_INSETS_STATUS_BAR"

    override fun attachBaseContext(context: Context?) {
        // When no code is stored, the base context is passed on unchanged.
        val languageCode = DiContainer.navigator.languageCode
        if (context != null && languageCode != null) {
            val updatedContext = applyLocale(context, languageCode)
            super.attachBaseContext(updatedContext)
        } else {
            super.attachBaseContext(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // binding is set before the hooks, so every hook can use it. Reading it any earlier
        // throws, because it is lateinit.
        bindLayout()
        applyWindowStyle()
        onSetupViews()
        onSetupListeners()
        onSetupData()
        onSetupFinished()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applied on every focus change, gained or lost, so the bar colour, cutout mode and bar
        // appearance are set again.
        applyWindowStyle()
    }

    private fun applyWindowStyle() {
        // statusBarColor is a colour resource id, resolved here to an ARGB value.
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        applyDisplayCutout()
        applyInsets(isLightStatusBar, isContentExtended, isLightNavigationBar)
    }

    private fun applyDisplayCutout() {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    private fun applyInsets(
        lightStatusBar: Boolean,
        extendContent: Boolean,
        lightNavigationBar: Boolean
    ) {
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        insets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insets.isAppearanceLightStatusBars = lightStatusBar
        // When false, nothing is hidden or shown, so the bar keeps whatever state it already had.
        if (extendContent) insets.hide(WindowInsetsCompat.Type.navigationBars())
        insets.isAppearanceLightNavigationBars = lightNavigationBar
    }

    private fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    protected open fun onSetupViews() {}

    protected open fun onSetupListeners() {}

    protected open fun onSetupData() {}

    protected open fun onSetupFinished() {}

    private fun applyLocale(context: Context, codeOriginal: String): Context {
        val locale: Locale = when {
            codeOriginal.contains("-") -> {
                val parts = codeOriginal.split("-")
                // "pt-BR" splits into pt and BR and gives Locale(pt, BR), while "en" takes the
                // else branch and gives Locale(en). Only the first two parts are used.
                if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(codeOriginal)
            }
            else -> Locale(codeOriginal)
        }

        // This changes the process-wide default locale too, not only the returned context.
        Locale.setDefault(locale)
        val res: Resources = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
