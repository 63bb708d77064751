/*
 * Checks the storage permission helper after a refusal. A fresh helper wants to request storage.
 * After every storage permission is refused, the rationale flag is turned off. The helper must
 * then report storage as not granted and stop requesting it. openAppSettings must then start the
 * system's app-details screen for this package.
 */
package photopicker

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    @Test
    fun refusedStorageStopsAskingAndLeadsToTheAppSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = PermissionHelper(activity)
        assertTrue(helper.shouldRequestStorage)

        // Refused while the system would still explain: the next request goes through settings.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true)
        // Every permission the helper asks for is mapped to false, so the result is a full
        // refusal.
        helper.onPermissionsResult(helper.getStoragePermissions().associateWith { false })
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, false)
        assertFalse(helper.STORAGE_PERMISSION_STATUS)
        assertFalse(helper.shouldRequestStorage)

        val launcher = activity.activityResultRegistry.register("settings", ActivityResultContracts.StartActivityForResult()) {}
        // The launcher is registered before this call because the helper starts settings through
        // it.
        helper.openAppSettings(activity, launcher)
        val settings: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data URI carries the package name as its scheme-specific part, so this check ties
        // the settings screen to this app.
        assertEquals(activity.packageName, settings.data!!.schemeSpecificPart)
    }
}
