/*
 * Sends the result activity back to the home screen through the Navigator singleton after a short
 * pause.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import app.billing.Navigator
import kotlinx.coroutines.delay

/**
 * Delayed dialog shower
 */
class DelayedDialogShower(
    private val activity: UsResultActivity
) {

    suspend operator fun invoke() {
        // The pause is 100 ms and does not block; if the coroutine is cancelled here, the
        // navigation is skipped.
        delay(100)
        Navigator.getInstance().openHome(activity)
    }
}
