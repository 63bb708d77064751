package com.elrino.artimindchatbox.classes.us.result.texttoimage

import androidx.databinding.ViewDataBinding
import app.ui.base2.BaseActivity

/**
 * Base of the text-to-image loading screen: the data-bound base activity with the screen's layout, its view setup,
 * its back handling and the release of its ads when it goes away.
 */
abstract class BaseResultActivity<T : ViewDataBinding> : BaseActivity<T>() {

    /** Whether the screen is waiting on its work. */
    protected var isLoading = false
        private set

    protected abstract fun getLayoutId(): Int
    protected open fun setupViews() {}
    protected open fun setupBackPress() {}
    protected open fun releaseAds() {}

    protected fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun getLayoutResId() = getLayoutId()
    override fun onSetupViews() = setupViews()
    override fun setupListener() = setupBackPress()

    override fun onDestroy() {
        releaseAds()
        super.onDestroy()
    }
}
