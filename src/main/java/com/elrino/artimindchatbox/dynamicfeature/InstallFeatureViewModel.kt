/*
 * Tracks installation of two on-demand feature modules through SplitInstallManager and turns the
 * user's selections into one-off UI events. For each module, the manager's progress updates are
 * filtered by module name, mapped to a ModuleStatus and exposed as LiveData. Outcomes that happen
 * once (open an activity, confirmation needed, install failure, error message) all go through the
 * shared eventE LiveData. A selection opens the target activity at once if its module is already
 * installed. Otherwise it checks the module's latest status and raises an event only when that
 * session is waiting for user confirmation.
 */
package com.elrino.artimindchatbox.dynamicfeature

import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.dynamicfeature.Event.ConfirmationNeeded
import com.elrino.artimindchatbox.dynamicfeature.Event.ErrorMessage
import com.elrino.artimindchatbox.dynamicfeature.Event.InstallFailure
import com.elrino.artimindchatbox.dynamicfeature.Event.OpenModule
import com.elrino.artimindchatbox.dynamicfeature.ModuleStatus.Available
import com.elrino.artimindchatbox.dynamicfeature.ModuleStatus.Installed
import com.elrino.artimindchatbox.dynamicfeature.ModuleStatus.Installing
import com.elrino.artimindchatbox.dynamicfeature.ModuleStatus.SessionState
import com.elrino.artimindchatbox.dynamicfeature.ModuleStatus.Unavailable
import com.google.android.play.core.ktx.requestInstall
import com.google.android.play.core.ktx.requestProgressFlow
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * InstallViewModelProviderFactory builds this class by reflection through its single
 * SplitInstallManager constructor.
 */
@Keep
class InstallFeatureViewModel(private val manager: SplitInstallManager) : ViewModel() {

    /**
     * Builds a cold stream for one module name and drops states whose moduleNames lack it.
     * asLiveData collects only while the result has an active observer, so its value stays null
     * until something observes it.
     */
    private fun getStatusLiveDataForModule(moduleName: String): LiveData<ModuleStatus> = manager
        .requestProgressFlow()
        .filter { splitInstallState ->
            splitInstallState.moduleNames().contains(moduleName)
        }
        .map { splitInstallState ->
            when (splitInstallState.status()) {
                SplitInstallSessionStatus.UNKNOWN -> Unavailable.also {
                    Log.v(
                        TAG,
                        "UNKNOWN"
                    )
                }
                SplitInstallSessionStatus.PENDING -> Installing(0.toDouble()).also {
                    Log.v(
                        TAG,
                        "PENDING"
                    )
                }
                // Progress is the downloaded fraction of the total, so 25 of 100 bytes gives
                // Installing(0.25).
                SplitInstallSessionStatus.DOWNLOADING -> Installing(
                    splitInstallState.bytesDownloaded().toDouble() /
                            splitInstallState.totalBytesToDownload().toDouble()
                ).also {
                    Log.v(
                        TAG,
                        "DOWNLOADING ${splitInstallState.bytesDownloaded().toDouble() /
                                splitInstallState.totalBytesToDownload()}"
                    )
                }
                SplitInstallSessionStatus.DOWNLOADED -> Installed.also { Log.v(TAG, "DOWNLOADED") }
                SplitInstallSessionStatus.INSTALLING -> Installing(1.toDouble()).also {
                    Log.v(
                        TAG,
                        "INSTALLING"
                    )
                }
                // This runs for an INSTALLED update on whichever module this stream watches, so an
                // aiAvatar install also sets isVideoFeatureReady.
                SplitInstallSessionStatus.INSTALLED -> Installed.also {
                    Log.v(
                        TAG,
                        "INSTALLED"
                    )
                }.also {
                    isVideoFeatureReady = true
                }
                // A failed session makes the module Available again and passes the whole failed
                // state to observers inside InstallFailure.
                SplitInstallSessionStatus.FAILED -> Available.also { Log.v(TAG, "FAILED") }
                    .also { eventE.value = InstallFailure(splitInstallState) }
                SplitInstallSessionStatus.CANCELED -> Available
                SplitInstallSessionStatus.CANCELING -> Installing(0.toDouble())
                // The raw session state is kept so openActivityInOnDemandModule can later forward
                // it in ConfirmationNeeded.
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> SessionState(
                    splitInstallState
                ).also {
                    Log.v(
                        TAG,
                        "REQUIRES_USER_CONFIRMATION"
                    )
                }
                else -> Unavailable
            }
        }
        // Any failure of the progress flow is reported as a network error
        .catch {
            // After this single Unavailable is emitted, the upstream collection ends, so this
            // module's LiveData receives no further progress.
            val message = "Network Error"
            eventE.value = ErrorMessage(message)
            emit(Unavailable)
        }
        .asLiveData()

    /**
     * Opening a module that is not installed never starts a download here. It only re-raises a
     * pending confirmation, and in every other status it does nothing.
     */
    private fun openActivityInOnDemandModule(moduleName: String, activityName: String) {
        if (manager.installedModules.contains(moduleName)) {
            viewModelScope.launch {
                Log.v(TAG, "open $activityName")
                eventE.value = OpenModule(activityName)
            }
        } else {
            // A module name other than the two known ones throws IllegalArgumentException.
            when (moduleName) {
                VIDEO_AI_MODULE -> videoModuleStatus
                AI_AVATAR_MODULE -> aiAvatarModuleStatus
                else -> throw IllegalArgumentException("Error")
            }.also {
                // Reads the last cached status, which is null if that LiveData has never been
                // observed.
                val status = it.value
                if (status is SessionState) {
                    viewModelScope.launch {
                        val state = status.sessionState
                        eventE.value = ConfirmationNeeded(state)
                    }
                }
            }
        }
    }

    /**
     * Install progress is reported only through the status LiveData. A SplitInstallException from
     * the request becomes an ErrorMessage event carrying the exception's message text.
     */
    private fun requestModuleInstallation(moduleName: String) {
        viewModelScope.launch {
            try {
                manager
                    .requestInstall(listOf(moduleName))
            } catch (e: SplitInstallException) {
                eventE.value = ErrorMessage(e.message.toString())
            }
        }
    }

    /**
     * Single event channel, written on the main thread by viewModelScope coroutines and by the
     * asLiveData collectors.
     */
    val eventE = MutableLiveData<Event>()
    val videoModuleStatus = getStatusLiveDataForModule(VIDEO_AI_MODULE)
    val aiAvatarModuleStatus = getStatusLiveDataForModule(AI_AVATAR_MODULE)
    /**
     * Starts true only if the video module is already installed, and is otherwise set later by the
     * INSTALLED branch.
     */
    var isVideoFeatureReady = manager.installedModules.contains(VIDEO_AI_MODULE)

    fun invokeAiAvatarSelection() =
        openActivityInOnDemandModule(AI_AVATAR_MODULE, AI_AVATAR_PACKAGE)

    fun invokeINVideoSelection() =
        openActivityInOnDemandModule(VIDEO_AI_MODULE, IN_VIDEO_AI_PACKAGE)

    /**
     * The US and IN video entries use the same module and differ only in the activity they ask to
     * open.
     */
    fun invokeUSVideoSelection() =
        openActivityInOnDemandModule(VIDEO_AI_MODULE, US_VIDEO_AI_PACKAGE)

    companion object {
        const val AI_AVATAR_MODULE = "aiAvatar"
        const val VIDEO_AI_MODULE = "aivideo"
        const val US_VIDEO_AI_PACKAGE = "com.ixlaro.aivideo.ui.us.UsVideoTemplateActivity"
        const val IN_VIDEO_AI_PACKAGE = "com.ixlaro.aivideo.ui.india.INVideoTemplateActivity"
        const val AI_AVATAR_PACKAGE = "JaneDoe"
        const val UPDATE_CONFIRMATION_REQ_CODE = 0x45
        const val INSTALL_CONFIRMATION_REQ_CODE = 0x60
        const val TAG = "InstallFeatureViewModel"
    }
}
