package com.elrino.artimindchatbox.classes.main.enhance.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binds [layoutId] in onCreate, then runs the hooks in order: initData, bindListeners, onSetupDialog.
 */
abstract class BaseBindingActivity<T : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: T

    protected abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        initData()
        bindListeners()
        onSetupDialog()
    }

    protected open fun initData() {}

    protected open fun bindListeners() {}

    protected open fun onSetupDialog() {}

    /** Hides the system bars (or shows them again) while this screen is shown. */
    protected fun setFullScreen(fullScreen: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (fullScreen) controller.hide(WindowInsetsCompat.Type.systemBars())
        else controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
