package com.elrino.artimindchatbox.classes.main.ui.synevan.intro

import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding2
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyneVanIntroActivityTest {
    @Test
    fun introOpensThePickerWhoseSamplePhotoGoesToTheExpandEditorWhenPhotoAccessIsRefused() {
        val intro = Robolectric.buildActivity(SyneVanIntroActivity::class.java).setup().get()
        DataBindingUtil.getBinding<CardItemBinding2>(intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .container.performClick()
        assertTrue(intro.isFinishing)
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The picker asks for photo access; refused, its grid holds the camera, an access cell and the sample.
        val asked = shadowOf(picker).lastRequestedPermission
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val grid = picker.findViewById<RecyclerView>(R.id.rcvListPhoto)
        assertEquals(3, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        picker.findViewById<TextView>(R.id.txtNext).performClick()

        val end = System.currentTimeMillis() + 10_000
        var editor = shadowOf(picker).nextStartedActivity
        while (editor == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            editor = shadowOf(picker).nextStartedActivity
        }
        assertEquals(ExpandEditActivity::class.java.name, editor.component!!.className)
        assertTrue(File(editor.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")!!).isFile)
    }
}
