package com.elrino.artimindchatbox.classes.india.home

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.elrino.artimindchatbox.R

/**
 * Tells the user a secret style was found. When it can be unlocked by a subscription (canSubscribe)
 * the button offers Premium, else it tries the style; either way onConfirm hears whether the user
 * chose to subscribe. isFree and fromResult say where the style and the dialog come from.
 */
class SecretStyleDialog(
    private val activity: Activity,
    private val isFree: Boolean,
    private val fromResult: Boolean,
    private val canSubscribe: Boolean,
    private val onConfirm: (Boolean) -> Unit
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.home_us_secret_style_title)
            .setPositiveButton(
                if (canSubscribe) R.string.home_us_secret_style_unlock else R.string.home_us_secret_style_try
            ) { _, _ -> onConfirm(canSubscribe) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
