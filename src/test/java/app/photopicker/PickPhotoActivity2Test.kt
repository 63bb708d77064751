/*
 * Checks that the photo picker, once READ_MEDIA_IMAGES is granted through Robolectric's shadow
 * application, hides both its empty message and its manage-permission view after a refresh. The
 * activity is launched with the KEY_OPEN_FEATURE extra set and its queued main-looper work is
 * drained. updatePickerState is then called directly, and the looper is drained again so posted
 * view changes land before the two visibilities are compared.
 */
package app.photopicker

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickPhotoActivity2Test {
    /** With photo access granted, a refresh of the picker shows no "allow access" message or button. */
    @Test
    fun aRefreshWithAccessGrantedShowsNoAccessPrompt() {
        val app = RuntimeEnvironment.getApplication()
        // The grant comes before the activity is built, so even the picker's first state is
        // computed with access granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picker = Robolectric.buildActivity(
            PickPhotoActivity::class.java, Intent(app, PickPhotoActivity::class.java).putExtra("KEY_OPEN_FEATURE", "Enhance")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        picker.updatePickerState()
        // Both visibilities are compared as one list, so a failure shows the pair together.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.GONE),
            listOf(picker.findViewById<View>(R.id.emptyMessage).visibility, picker.findViewById<View>(R.id.managerPermission).visibility))
    }
}
