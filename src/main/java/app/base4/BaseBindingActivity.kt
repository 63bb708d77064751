/*
 * Base activity that inflates a view binding through the constructor factory, localizes its
 * context, sets up edge-to-edge and system bar state, then runs four subclass hooks in a fixed
 * order. The subclass supplies screenConfig, from which systemConfig and featureHandler are
 * derived lazily. systemConfig is first read during attachBaseContext, so screenConfig must
 * already be usable then, before onCreate. System bar visibility is applied again whenever window
 * focus changes, and the same private flags drive both calls.
 */
package app.base4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.arch.ModuleFactory
import app.config4.AppConfigProvider
import app.config4.SystemConfig
import app.dialog3.ContentDialogFragment
import app.dialog3.DialogContentType
import app.ui.util3.applyInsetsPadding
import app.ui.util3.enableCutoutMode
import app.ui.util3.setSystemBarsVisibility
import app.ui.util3.wrapLocale
import data.repository.PreferenceStore
import org.koin.android.ext.android.inject

abstract class BaseBindingActivity<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    /**
     * Assigned in onCreate right after super.onCreate, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    /**
     * Read by onCreate and onWindowFocusChanged; navigationBarVisible is inverted when it is
     * passed as hideNavigationBars.
     */
    private var statusBarHidden: Boolean = false
    private var navigationBarVisible: Boolean = true
    private var lightStatusIcons: Boolean = true
    private var statusBarStyle: StatusBarStyle = StatusBarStyle.StatusBar

    abstract val screenConfig: AppConfigProvider<*, *, *, *, *>

    private val repository: PreferenceStore by inject()

    /**
     * Resolved lazily but first read in attachBaseContext, before onCreate.
     */
    protected val systemConfig: SystemConfig by lazy {
        screenConfig.defaultConfigFactory.invoke()
    }

    protected val featureHandler: ModuleFactory<*, *, *, *, *> by lazy {
        screenConfig.viewModelFactory
    }

    protected fun showDialogAction(
        type: DialogContentType,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit = {},
        cancelable: Boolean = false
    ) {
        val dialog = ContentDialogFragment.newInstance(
            type,
            object : ContentDialogFragment.ActionListener {
                override fun onNegative() = onNegativeClick()
                override fun onPositive() = onPositiveClick()
            },
            isShowContent = cancelable
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Runs before onCreate, so this first access to systemConfig triggers screenConfig's default
     * config factory.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = systemConfig.language
        val context = newBase.wrapLocale(language)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        enableCutoutMode()
        setSystemBarsVisibility(
            hideStatusBars = statusBarHidden,
            hideNavigationBars = !navigationBarVisible,
            isLight = lightStatusIcons
        )
        setContentView(binding.root)
        binding.root.applyInsetsPadding(statusBarStyle)

        // The hooks run only after setContentView and the insets padding, so subclasses always see
        // an attached binding root.
        onPreInit()
        onInitViews()
        onInitData()
        onPostCreate()
    }

    /**
     * Reapplies the same bar visibility and icon style on every focus change, not only once in
     * onCreate.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setSystemBarsVisibility(
            hideStatusBars = statusBarHidden,
            hideNavigationBars = !navigationBarVisible,
            isLight = lightStatusIcons
        )
    }

    open fun onPreInit() {}

    open fun onInitViews() {}

    open fun onInitData() {}

    open fun onPostCreate() {}

}
