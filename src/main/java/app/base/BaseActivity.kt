package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The first-open templates' base screen (splash, onboarding): onCreate shows the layout, then runs
 * the hooks in order: views, pager, data.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setupViews(savedInstanceState)
        setupPager(savedInstanceState)
        initData()
    }

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun setupPager(savedInstanceState: Bundle?) {}

    open fun refreshNextUpdatablePage() {}

    open fun initData() {}

    /** The template's ad config, for subclasses that have one. */
    open fun getAdConfig(): Any? = null

    /** Called when a full-screen native ad shown over this screen is closed. */
    open fun onNativeAdClosed() {}
}
