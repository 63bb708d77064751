/*
 * Models the states of a dynamic feature module: available, unavailable, installed, installing
 * with a Double progress, or wrapping a raw Play split-install session state.
 */
package com.elrino.artimindchatbox.dynamicfeature

import androidx.annotation.Keep
import com.google.android.play.core.splitinstall.SplitInstallSessionState

@Keep
sealed class ModuleStatus {
    data object Available : ModuleStatus()
    data object Unavailable : ModuleStatus()
    data object Installed : ModuleStatus()
    data class Installing(val progress: Double) : ModuleStatus()
    class SessionState(val sessionState: SplitInstallSessionState) : ModuleStatus()

}
