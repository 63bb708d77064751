package com.elrino.artimindchatbox.classes.us.result.texttoimage

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from creation, it consumes every back press and does nothing.
 */
class TextToImageBackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Prevent back press during loading
    }
}
