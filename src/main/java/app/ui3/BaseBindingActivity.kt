/*
 * Wires data binding, locale and window setup into a base activity for subclasses.
 * attachBaseContext wraps the context with the language from FittingSdk's prompt store. onCreate
 * enables edge-to-edge, sets the status bar color, locks portrait, inflates the layout into
 * binding, sets up the window, and then calls four hooks in a fixed order. System bars are hidden
 * again on every focus change.
 */
package app.ui3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.AppResources
import app.fitting.config.FittingSdk
import app.ui2.hideSystemBars
import app.ui.util3.setStatusBarColorRes
import app.ui.util3.wrapLocale

abstract class BaseBindingActivity<VB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws.
     */
    protected lateinit var binding: VB

    /**
     * Status bar color resource, which subclasses may override.
     */
    protected open fun getThemeRes(): Int = AppResources.statusBarColor

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    /**
     * All four hooks run after binding and the window are set up, so each of them may use binding.
     */
    open fun onSetup() {}
    open fun onInitData() {}
    open fun onSetupViews() {}
    open fun onReady() {}

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            newBase.wrapLocale(FittingSdk.container.promptStore.getLanguage())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        setStatusBarColorRes(getThemeRes())

        lockPortrait()
        super.onCreate(savedInstanceState)

        // Inflates getLayoutRes and attaches it as the content view in one step.
        binding = DataBindingUtil.setContentView(this, getLayoutRes())

        setupWindow()
        onSetup()
        onInitData()
        onSetupViews()
        onReady()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on both gain and loss of focus, re-hiding the bars each time.
        hideSystemBars(hideNavigationBar = true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun Activity.lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun Activity.setupWindow() {
        hideSystemBars(hideNavigationBar = true)
        enableCutoutMode()
        setupInsetsListener()
    }

    private fun Activity.enableCutoutMode() {
        // Short-edges mode lets content draw into the display cutout area.
        window.attributes.layoutInDisplayCutoutMode =
            android.view.WindowManager.LayoutParams
                .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    private fun Activity.setupInsetsListener() {
        // The listener pads the root view by the status bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyInsetPadding(v, insets)
        }
    }

    companion object {

        private fun applyInsetPadding(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.statusBars()
            )
            // Only status bar insets are read, so all four padding sides come from that one inset.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returns the insets unconsumed, so child views still receive them.
            return insets
        }
    }
}
