/*
 * Defines the events ShareActivity sends to its view model; ShareImage carries a weakly held
 * activity and the chosen target.
 */
package com.elrino.beauty_full.internal.ui.activity.share

import android.app.Activity
import app.share.ShareTarget
import java.lang.ref.WeakReference

sealed class ShareEvent {
    data class ShareImage(
        val activity: WeakReference<Activity>,
        val type: ShareTarget,
    ) : ShareEvent()
}
