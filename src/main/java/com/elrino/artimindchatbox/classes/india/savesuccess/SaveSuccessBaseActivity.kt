package com.elrino.artimindchatbox.classes.india.savesuccess

import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * Base of the save-success screens: the screen sets its content view in inflateContentView, which runs as the
 * activity is created, and may draw edge to edge under a transparent status bar.
 */
abstract class SaveSuccessBaseActivity<T> : AppCompatActivity() {

    private var lightStatusBar = false
    private var edgeToEdge = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (edgeToEdge) enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        inflateContentView()
        if (edgeToEdge) {
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
        }
    }

    protected open fun inflateContentView() {}

    /** Called before super.onCreate: the screen draws under the system bars, with dark status-bar icons if asked. */
    protected fun setupEdgeToEdge(requestLightStatusBar: Boolean) {
        edgeToEdge = true
        lightStatusBar = requestLightStatusBar
    }
}
