package base

import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binds the screen's layout (getLayoutId, or layoutRes) in onCreate, then runs the hooks in order:
 * initialize, initData, setupViews, setupListeners. onStopCleanup runs on every stop and
 * releaseResources when the screen is destroyed.
 */
abstract class BaseBindingActivity<T : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: T

    protected open fun getLayoutId(): Int = layoutRes()

    protected open fun layoutRes(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        initialize()
        initData()
        setupViews()
        setupListeners()
    }

    override fun onStop() {
        super.onStop()
        onStopCleanup()
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    protected open fun initialize() {}

    protected open fun initData() {}

    protected open fun setupViews() {}

    protected open fun setupListeners() {}

    protected open fun onStopCleanup() {}

    protected open fun releaseResources() {}

    /** Dark status-bar icons on a light screen, or light ones. */
    protected fun setLightStatusBar(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** A see-through status bar over the screen's own background. */
    protected fun setupStatusBarColor() {
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Content drawn behind the system bars. */
    protected fun setEdgeToEdge(enabled: Boolean) {
        if (enabled) enableEdgeToEdge()
    }

    /** Content behind the system bars, with the bars hidden until swiped in. */
    protected fun enableImmersiveEdgeToEdge(enabled: Boolean) {
        setEdgeToEdge(enabled)
        if (enabled) WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }
}
