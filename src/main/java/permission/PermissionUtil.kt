package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import photopicker.PermissionHelper

/** Whether the screen may read the user's photos (any of the storage permissions of this Android version). */
object PermissionUtil {
    fun hasPermission(activity: Activity): Boolean =
        PermissionHelper(activity).getStoragePermissions().any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
}
