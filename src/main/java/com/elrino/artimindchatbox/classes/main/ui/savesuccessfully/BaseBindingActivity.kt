package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

/**
 * The save screen's base: the screen binds and sets its layout in inflateLayout, which onCreate
 * calls; setupWindow, called before that, lets the content draw edge to edge.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    protected fun setupWindow(isFullScreen: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
    }

    protected open fun inflateLayout() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateLayout()
    }
}
