/*
 * Decides whether camera and storage permissions should still be requested, and launches those
 * requests through launchers supplied by the caller. Grant state is read live from the system,
 * while PermissionPreferences keeps a persisted flag per permission, and both flags default to
 * true. setShouldRequestCamera and onPermissionsResult update those flags after a request, and the
 * shouldRequest properties combine them with the system's rationale answer.
 */
package photopicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher

// <-- Helper class to manage camera and storage permissions.
class PermissionHelper(private val activity: Activity) {

    private val preferences: PermissionPreferences by lazy {
        PermissionPreferences.getInstance(activity)
    }

    // <-- Sets whether to request camera permission
    fun setShouldRequestCamera(value: Boolean) {
        // Passing true always sets the flag. Passing false clears it only when the system would
        // show a rationale; otherwise the stored value stays as it was.
        if (value) {
            preferences.isCameraRequested = true
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            preferences.isCameraRequested = false
        }
    }

    // <-- Determines whether to request camera permission
    val shouldRequestCamera: Boolean
        get() = !CAMERA_PERMISSION_STATUS && (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) || preferences.isCameraRequested)

    // <-- Determines whether to request storage permission
    val shouldRequestStorage: Boolean
        get() = if (STORAGE_PERMISSION_STATUS) false else getStoragePermissions().any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } || preferences.isStorageRequested

    // <-- Retrieves the list of storage permissions based on the Android version
    fun getStoragePermissions(): Array<String> {
        // For example, API 31 or 32 is neither below R nor at or above TIRAMISU, so it reaches the
        // else branch and gets only READ_EXTERNAL_STORAGE. Below R, both read and write are
        // requested.
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    // <-- Check if camera permission is granted
    val CAMERA_PERMISSION_STATUS: Boolean
        get() = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    // <-- Check if storage permissions are granted
    val STORAGE_PERMISSION_STATUS: Boolean
        get() = getStoragePermissions().any { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }


    fun onPermissionsResult(permissions: Map<String, Boolean>) {

        // A single grant counts as success and marks storage as requested. This matches
        // STORAGE_PERMISSION_STATUS, which also needs only one granted entry.
        if (permissions.values.any { it }) {
            preferences.isStorageRequested = true
            return
        }

        // When nothing was granted, the flag is cleared at the first permission the system would
        // explain. If none would, the flag is left unchanged.
        getStoragePermissions().forEach { permission ->
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                preferences.isStorageRequested = false
                return
            }
        }
    }

    /**
     * The settings screen is started through the caller's launcher, so the caller receives the
     * result when the user returns. The URI is built from the app's package name.
     */
    fun openAppSettings(context: FragmentActivity, permissionState: ActivityResultLauncher<Intent>) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, context.supportFragmentManager.fragments.firstOrNull()?.tag)
            permissionState.launch(this)
        }
    }

    // <-- Function to request a specific permission using the provided launcher
    fun launchPermission(permissionLauncher: ActivityResultLauncher<String>, permission: String) {
        permissionLauncher.launch(permission)
    }
    fun requestCameraPermission(permissionLauncher: ActivityResultLauncher<String>) {
        launchPermission(permissionLauncher, Manifest.permission.CAMERA)
    }

    /**
     * Requests the whole version-dependent set from getStoragePermissions in a single launch.
     */
    fun requestStoragePermissions(requestPhotoLauncher: ActivityResultLauncher<Array<String>>) {
        launchPermissions(requestPhotoLauncher, getStoragePermissions())
    }

    fun launchPermissions(
        requestPhotoLauncher: ActivityResultLauncher<Array<String>>,
        permissions: Array<String>
    ) {
        requestPhotoLauncher.launch(permissions)
    }
}
