package com.elrino.artimindchatbox.dynamicfeature

import androidx.annotation.Keep
import com.google.android.play.core.splitinstall.SplitInstallSessionState

/**
 * One-off events of the on-demand module install, for the screen that observes InstallFeatureViewModel.
 */
@Keep
sealed class Event {
    data class OpenModule(val activityName: String) : Event()
    data class ConfirmationNeeded(val state: SplitInstallSessionState) : Event()
    data class InstallFailure(val state: SplitInstallSessionState) : Event()
    data class ErrorMessage(val message: String) : Event()
}
