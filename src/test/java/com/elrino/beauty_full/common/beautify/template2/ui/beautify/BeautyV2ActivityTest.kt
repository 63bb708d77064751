/*
 * Robolectric end-to-end test of the beautify flow against a local AiBackendServer. The router
 * opens the preview, where the first tool is tapped to open an editor for result. The third option
 * is picked there, any ad dialog is passed, and the test waits for success. The editor's result is
 * delivered back to the preview by hand. The preview's compare touch and save are then checked
 * down to the saved pixel. The helpers onWifi, open and tap are shared: open builds whatever
 * activity an intent names, and tap waits for a list row to be bound before clicking it.
 */
package com.elrino.beauty_full.common.beautify.template2.ui.beautify

import aibackend.AiBackendServer
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ai2.EditFeature
import app.core.VslBeautyModule
import beautify.edit.ResultState
import com.elrino.artimindchatbox.R
import data.repository.PreferenceStore
import enhance.result.EnhanceResultViewModel
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautyV2ActivityTest {
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun pickedPhotoComesBackWithTheChosenEyesLevelAndIsSaved() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Both the test application and the Context registered in Koin report Wi-Fi, since a
        // feature may check connectivity through either one.
        listOf(app, GlobalContext.get().get<Context>()).forEach(::onWifi)
        // The backend key that the remote config stores.
        GlobalContext.get().get<PreferenceStore>().setName("key")
        val face = File(app.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 200, 200)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        VslBeautyModule.getBeautyRepository().openFeatureWithFlag(caller, face.path, EditFeature.BEAUTIFY, false)
        // The router's started intent becomes the preview activity.
        val preview = open(shadowOf(caller).nextStartedActivity)
        // The bundled tools start with eyes; its editor lists Natural, Bright and Vivid (90).
        tap(preview.findViewById(R.id.recyclerTools), 0)
        // The for-result variant keeps the request intent, which receiveResult needs later to
        // match the reply.
        val toEditor = shadowOf(preview).nextStartedActivityForResult
        val editor = open(toEditor.intent)
        // Index 2 is the third entry of Natural, Bright and Vivid, so Vivid is picked.
        tap(editor.findViewById(R.id.recycler), 2)
        // Past the free generations the watch-ad dialog comes first; the ad stand-in fails and the generation goes on.
        editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.requireView()?.findViewById<View>(R.id.tvButton)?.performClick()
        val state = editor.getViewModel<EnhanceResultViewModel>().getProcessStateFlow()
        // The test polls for up to 15 000 ms until the editor's process state becomes Success.
        waitFor(15_000) { state.value is ResultState.Success }
        editor.findViewById<View>(R.id.btnClose).performClick()
        // Close sets the editor's result code and intent. They are then passed back to the preview
        // as if the activity result had arrived, which must happen after the close.
        shadowOf(preview).receiveResult(toEditor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val compare = preview.findViewById<View>(R.id.imgCompareOrigin)
        // Pressing on the compare view hides it (GONE), and lifting the touch shows it again.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.GONE, compare.visibility)
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.VISIBLE, compare.visibility)
        preview.findViewById<View>(R.id.btnSave).performClick()
        // Save counts as finished once a path has been handed to the media scanner.
        waitFor(15_000) { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }

        // single() also checks that exactly one file was saved.
        val saved = File(ShadowMediaScannerConnection.getSavedPaths().single())
        assertTrue(saved.path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path))
        // Vivid eyes (90) brighten the highlights by 36.
        assertEquals(Color.rgb(236, 236, 236), BitmapFactory.decodeFile(saved.path).getPixel(4, 4))
    }

    /**
     * Gives the context's active network a Wi-Fi transport through the Robolectric shadow.
     */
    private fun onWifi(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    /**
     * The class comes from the intent at runtime, so the cast is unchecked. The double bang throws
     * if the intent names no component.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): AppCompatActivity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()

    /**
     * Rows bind asynchronously, so this waits up to 15 000 ms for the row, clicks it, then idles
     * the main looper so handlers posted by the click run.
     */
    private fun tap(list: RecyclerView, position: Int) {
        waitFor(15_000) { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

}
