package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Interface for handling in-app update events.
 */
interface AppUpdateListener {
    /**
     * Both callbacks receive Play Core's AppUpdateInfo for the update concerned.
     */
    fun onUpdateAvailable(appUpdateInfo: AppUpdateInfo)

    fun onUpdateDownloaded(appUpdateInfo: AppUpdateInfo)
}
