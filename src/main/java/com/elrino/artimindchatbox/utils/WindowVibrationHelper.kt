package com.elrino.artimindchatbox.utils

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Tiện ích xử lý fullscreen cho Window và hỗ trợ vibrate
 */
object WindowVibrationHelper {

    /**
     * Written by setVibrationEnabled; vibrate2 checks it.
     */
    private var vibrationEnabled = true

    // Đặt cờ FLAG_LAYOUT_NO_LIMITS: cho nội dung tràn ra ngoài giới hạn màn hình
    fun enableLayoutNoLimits(window: Window) {
        // Passing the flag as both value and mask sets this one flag and leaves the window's other
        // flags as they are.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    // Bật immersive mode cho Window
    fun setImmersiveMode(window: Window) {
        // API 30 and above use the insets controller. Older releases fall back to the legacy
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = ViewCompat.getWindowInsetsController(window.decorView)
            if (controller != null) {
                // Hidden bars come back briefly when the user swipes from an edge, then hide
                // again.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
                // rootWindowInsets is null until the decor view is attached to a window, so this
                // check avoids a null dereference.
                if (window.decorView.rootWindowInsets != null) {
                    window.decorView.rootWindowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                }
                window.setDecorFitsSystemWindows(true)
            }
        } else {
            // Android 10- dùng legacy system UI flags
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    /**
     * Each call gives one 200 ms vibration when vibration is enabled.
     */
    fun vibrate2(context: Context) {
        if (!vibrationEnabled) return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }
}
