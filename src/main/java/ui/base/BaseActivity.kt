package ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.di2.AppContainer
import java.util.Locale

/**
 * Base Activity với Data Binding support
 *
 * @param T Type của ViewDataBinding
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: T

    private val insetsType: String = "TYPE_INSETS_STATUS_BAR"

    /** Set này để đổi màu status bar của activity */
    @ColorRes
    protected open fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    protected open fun isEdgeToEdge(): Boolean {
        return true
    }

    open fun isLightStatusBars(): Boolean {
        return false
    }

    open fun isLightNavigationBars(): Boolean {
        return false
    }

    /**
     * This runs before onCreate, so the stored language has to wrap the context here for resources
     * to resolve in it. With no context or no stored language, the base context passes through
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = AppContainer.tracker.language
        val context = if (newBase != null && languageCode != null) {
            createLocalizedContext(newBase, languageCode)
        } else {
            newBase
        }
        super.attachBaseContext(context)
    }

    private fun createLocalizedContext(context: Context, languageCode: String): Context {
        // For example, "pt-BR" becomes Locale("pt", "BR") and "en" becomes Locale("en"). A code
        // with more dashes keeps only its first two parts.
        val locale = if (languageCode.contains("-")) {
            val parts = languageCode.split("-")
            if (parts.size > 1) {
                Locale(parts[0], parts[1])
            } else {
                Locale(languageCode)
            }
        } else {
            Locale(languageCode)
        }

        // This also sets the process-wide default, so locale-dependent formatting follows the
        // chosen language.
        Locale.setDefault(locale)

        val resources = context.resources
        // A copy is made so the existing resources configuration is left unchanged.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    /**
     * Order matters: the binding is set before the window style and all hooks. Subclass hooks then
     * run as onReady, initViews, initListeners, onAfterReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        initBinding() // Khởi tạo binding
        applyWindowStyle() // Apply window style

        onReady()
        initViews()
        initListeners()
        onAfterReady()

    }

    /** Gọi sau khi binding được khởi tạo và window style được áp dụng */
    protected open fun onReady() {
        // Empty by default for customization in subclasses
    }

    protected open fun initViews() {
        // Empty by default
    }

    protected open fun initListeners() {
        // Empty by default
    }

    /** Override để làm việc với views sau khi content view đã được set */
    protected open fun onAfterReady() {
        // Empty by default
    }

    /** Apply tất cả window style cùng lúc */
    private fun applyWindowStyle() {
        // getStatusBarColor must return a color resource ID, not a color value. The default is
        // transparent.
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColor())

        enableDisplayCutout()
        applyInsetsAppearance(isLightStatusBars(), isEdgeToEdge(), isLightNavigationBars())
    }

    private fun enableDisplayCutout() {
        // SHORT_EDGES lets the window draw into the cutout area on the short edges of the screen.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    private fun applyInsetsAppearance(
        isLightStatusBars: Boolean,
        isEdgeToEdge: Boolean,
        isLightNavigationBars: Boolean
    ) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            isAppearanceLightStatusBars = isLightStatusBars
            if (isEdgeToEdge) hide(WindowInsetsCompat.Type.navigationBars())
            isAppearanceLightNavigationBars = isLightNavigationBars
        }
    }

    /**
     * The style is applied again on every focus gain and loss, so the style hooks are called many
     * times and should return stable values.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyWindowStyle() // Apply window style
    }

    /** BẮT BUỘC implement để cung cấp layout resource ID */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /** Khởi tạo View Binding */
    private fun initBinding() {
        // This sets the content view and returns its binding. Reading binding before this point
        // throws, because it is lateinit.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

}
