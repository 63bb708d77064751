/*
 * Declares checks on permission and settings state, plus two request paths: one through a launcher
 * of permission arrays and one through an Intent launcher.
 */
package app.restore.permission

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface PermissionHandler {
    fun isPermissionGranted(): Boolean
    fun isManageAllGranted(): Boolean
    fun requestPermissions(resultLauncher: ActivityResultLauncher<Array<String>>)
    fun registerIntentCallback(resultLauncher: ActivityResultLauncher<Intent>)
    fun isSettingsOpened(): Boolean
    fun canShowRationale(): Boolean
}
