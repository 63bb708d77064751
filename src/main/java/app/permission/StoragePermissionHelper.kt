package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import prefs.AppPrefs

/**
 * Requests can only be shown when context is an Activity; otherwise only the counter changes.
 */
class StoragePermissionHelper(private val context: Context) {
    private val prefs = AppPrefs(context)
    companion object {
        private val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    /**
     * Checks if the device is running Android Q or newer.
     *
     * This property evaluates to `true` if the device's SDK version is
     * greater than or equal to `Build.VERSION_CODES.Q`.
     *
     * @return `true` for Android Q and above, `false` otherwise.
     */
    private val isAndroidQOrNewer get() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

    /**
     * Handles permission requests by either opening the settings page or requesting permissions.
     *
     * If at least two attempts have already been made, opens the app settings page. Otherwise, requests the specified permissions.
     *
     * @param permissions Array of permission strings to request.
     */
    private fun requestOrOpenSettings(permissions: Array<String>) {
        // After two system prompts the user is sent to the app's settings page instead, where the
        // permission can still be granted.
        val attempts = prefs.storagePermission
        if (attempts >= 2) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // The counter is incremented before the request, even when context is not an Activity
            // and no dialog appears.
            prefs.storagePermission = attempts + 1
            (context as? Activity)?.let {
                // Request code 100 identifies this result in the Activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(it, permissions, 100)
            }
        }
    }

    /**
     * Checks if a specific permission is granted.
     *
     * @param context The context to check permission in
     * @param permission The permission string to check (e.g., Manifest.permission.WRITE_EXTERNAL_STORAGE)
     * @return `true` if the permission is granted, `false` otherwise
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if storage permission is granted on Android versions below Q.
     *
     * On Android Q and above, this method always returns `true` as scoped storage is used.
     * For older versions, it checks `WRITE_EXTERNAL_STORAGE` permission status and requests it if necessary.
     *
     * @return `true` if storage permission is granted or scoped storage is used, `false` otherwise.
     */
    fun hasStoragePermission(): Boolean {
        // On Q and newer no check or prompt is made and this always returns true.
        if (isAndroidQOrNewer || isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true
        } else {
            // Returns false at once; the user's answer arrives later, so callers must check again
            // after responding.
            requestOrOpenSettings(STORAGE_PERMISSIONS)
            return false
        }
    }
}
