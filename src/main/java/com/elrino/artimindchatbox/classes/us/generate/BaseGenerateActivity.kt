package com.elrino.artimindchatbox.classes.us.generate

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * Base of the generate-photo screens: the screen builds its views in setUpView once created, and sets the
 * status bar drawn over by the screen, with light or dark icons.
 */
abstract class BaseGenerateActivity<T> : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpView()
    }

    protected open fun setUpView() {}

    protected fun setupStatusBar(lightIcons: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !lightIcons
    }
}
