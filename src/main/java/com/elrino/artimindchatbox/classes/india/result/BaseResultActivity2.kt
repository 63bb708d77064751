package com.elrino.artimindchatbox.classes.india.result

import android.graphics.Color
import androidx.databinding.ViewDataBinding
import app.ui.base2.BaseActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the India result screens: the data-bound base activity, with the result screens' hooks
 * (listeners, then data, then views) and their disposables.
 */
abstract class BaseResultActivity2<T : ViewDataBinding> : BaseActivity<T>() {

    protected val compositeDisposable: CompositeDisposable get() = getDisposables()

    protected open fun bindListeners() {}
    protected open fun initData() {}
    protected open fun setupViews() {}

    override fun onPostSetup() = bindListeners()
    override fun onLoadData() = initData()
    override fun onSetupViews() = setupViews()

    protected fun setStatusBarTransparent(transparent: Boolean) {
        if (transparent) window.statusBarColor = Color.TRANSPARENT
    }
}
