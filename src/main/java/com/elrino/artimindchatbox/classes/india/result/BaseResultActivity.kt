package com.elrino.artimindchatbox.classes.india.result

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * Base of the result screens that set their own content: the status bar drawn over by the screen,
 * with dark or light icons.
 */
abstract class BaseResultActivity<T> : AppCompatActivity() {

    protected fun setupStatusBar(lightIcons: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !lightIcons
    }
}
