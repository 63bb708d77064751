package com.elrino.artimindchatbox.classes.us.loading

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Base of the generate loading screens: the screen builds its content in setContent once created,
 * and may hide the navigation bar while it shows.
 */
abstract class BaseLoadingActivity<T> : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent()
    }

    protected open fun setContent() {}

    protected fun setupWindow(hideNavBar: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (hideNavBar) controller.hide(WindowInsetsCompat.Type.navigationBars())
        else controller.show(WindowInsetsCompat.Type.navigationBars())
    }
}
