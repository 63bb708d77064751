package app.restore.permission

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher as d_2

/**
 * Permission checks and requests; the caller supplies the result launchers.
 */
interface PermissionHandler {
    fun isPermissionGranted(): Boolean
    fun isManageAllGranted(): Boolean
    fun requestPermissions(resultLauncher: d_2<Array<String>>)
    fun registerIntentCallback(resultLauncher: d_2<Intent>)
    fun isSettingsOpened(): Boolean
    fun canShowRationale(): Boolean
}
