package com.elrino.artimindchatbox.classes.us.result.texttoimage

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import app.ui.base2.BaseActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the text-to-image result screen: the data-bound base activity with the screen's layout, its views, then its
 * listeners, the disposables of its click streams, and its window drawn under a transparent status bar.
 */
abstract class BaseTextToImageResultActivity<T : ViewDataBinding> : BaseActivity<T>() {

    protected val compositeDisposable: CompositeDisposable get() = getDisposables()

    protected abstract fun getLayoutId(): Int
    protected open fun initView() {}
    protected open fun initListeners() {}

    override fun getLayoutResId() = getLayoutId()
    override fun onSetupViews() = initView()
    override fun setupListener() = initListeners()

    protected fun setupWindow() {
        window.statusBarColor = Color.TRANSPARENT
    }

    protected fun setLightStatusBar(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
