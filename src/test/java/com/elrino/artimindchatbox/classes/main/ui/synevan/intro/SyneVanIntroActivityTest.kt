package com.elrino.artimindchatbox.classes.main.ui.synevan.intro

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import aibackend.AiBackendServer
import app.ads.store.ImagePrefs
import app.loading.LoadingDialog
import app.di2.AppContainer
import app.ui.binding.CardItemBinding2
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.main.synevan.ui.result.SyneVanResultActivity
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import databinding.ExpandEditBinding
import databinding.OutPaintingResultBinding
import expand.edit.ExpandEditViewModel
import host.bindingOf
import host.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyneVanIntroActivityTest {
    @Test
    fun introOpensThePickerWhoseSamplePhotoTheExpandEditorHasExpandedForItsResultScreenWhenPhotoAccessIsRefused() {
        val intro = Robolectric.buildActivity(SyneVanIntroActivity::class.java).setup().get()
        val card = DataBindingUtil.getBinding<CardItemBinding2>(intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The intro names the tool and what it does.
        assertEquals(listOf("Photo Expand", "Extend your photo beyond its edges"), listOf(card.title.text.toString(), card.subtitle.text.toString()))
        card.container.performClick()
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

        // The sample is written out on a background thread first (Glide's first load: slow on a loaded machine).
        var next: Intent? = null
        waitFor(60_000) { next = shadowOf(picker).nextStartedActivity; next != null }
        val editor = next!!
        assertEquals(ExpandEditActivity::class.java.name, editor.component!!.className)
        assertTrue(File(editor.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")!!).isFile)

        // The editor sends the photo, framed at the chosen ratio, to the backend and gets it expanded to fill the
        // frame; the tick hands it on and closes the editor.
        val backend = AiBackendServer.start()
        try {
            AppContainer.services.storage.setServiceApiKey("key-from-remote-config")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            val expand = Robolectric.buildActivity(ExpandEditActivity::class.java, editor).setup().get()
            val viewModel = AppContainer.viewModelCreator.createViewModel(expand, ExpandEditViewModel::class.java)
            waitFor(30_000) { viewModel.bitmapLiveData.value != null }
            val origin = viewModel.bitmapLiveData.value!!
            // The square sample in the 3:2 frame leaves room left and right.
            bindingOf<ExpandEditBinding>(expand).content.rvRatio.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            bindingOf<ExpandEditBinding>(expand).content.btnGenerate.performClick()
            waitFor(30_000) { viewModel.getAfterGenPath() != null }
            val expanded = BitmapFactory.decodeFile(viewModel.getAfterGenPath())
            assertTrue(expanded.width > origin.width * 1.4 && expanded.height == origin.height)
            bindingOf<ExpandEditBinding>(expand).imgApprove.performClick()
            assertEquals(viewModel.getAfterGenPath(), ImagePrefs.currentImage)
            assertTrue(expand.isFinishing)
            // The app, the SDK's observer, opens its expand result screen on the expanded photo.
            val result = shadowOf(expand).nextStartedActivity
            assertEquals(SyneVanResultActivity::class.java.name, result.component!!.className)
            assertEquals(viewModel.getAfterGenPath(), result.getStringExtra("ARG_PHOTO_GENERATED"))
            // Its download button says so (the free user's label).
            val resultScreen = Robolectric.buildActivity(SyneVanResultActivity::class.java, result).setup().get()
            assertEquals("Download", bindingOf<OutPaintingResultBinding>(resultScreen).tvDownloadStandard.text.toString())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theExpandEditorPutsItsLoadingAwayWhenThePhotoCannotBeLoaded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photo = File(app.cacheDir, "broken.png").apply { writeText("not an image") }
        Robolectric.buildActivity(ExpandEditActivity::class.java,
            Intent(app, ExpandEditActivity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", photo.path)).setup()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog)
        // The failed load still reports (no photo), and the loading goes away.
        waitFor(30_000) { !loading.isShowing }
    }
}
