package com.elrino.artimindchatbox.classes.india.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * The India home screen's base: binds getLayoutResId in onCreate, then runs initData, onSetupUi
 * and setupListeners in that order.
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: T

    protected abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        initData()
        onSetupUi()
        setupListeners()
    }

    protected open fun initData() {}

    protected open fun onSetupUi() {}

    protected open fun setupListeners() {}

    /** Dark status-bar icons on a light screen, or light ones. */
    protected fun setLightStatusBar(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
