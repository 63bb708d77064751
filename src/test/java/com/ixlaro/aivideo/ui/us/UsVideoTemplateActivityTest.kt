/*
 * Tests the video template screen using an AiBackendServer. It covers template listing, picking a
 * template with its audio download, exporting to the Movies folder, a repeated download and
 * cropping of a history photo. Each test writes solid-colour PNGs into the app cache and builds
 * the launch intent with templateIntent. It starts the backend inside try, so finally always stops
 * it, and reads state from VideoTemplateViewModel through ViewModelProvider. Every test that taps
 * download calls handOverSurface first.
 */
package com.ixlaro.aivideo.ui.us

import aibackend.AiBackendServer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Environment
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.data.model.PhotoGeneratedModel
import com.elrino.artimindchatbox.dynamicfeature.InstallFeatureViewModel
import com.ixlaro.aivideo.ui.view.AiVideoView
import com.main.dalritro.model.StyleModel
import host.waitFor
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsVideoTemplateActivityTest {

    /**
     * Writes a PNG of the given size filled with one colour into the application cache and returns
     * the file; outputStream overwrites a file of the same name.
     */
    private fun photo(name: String, width: Int, height: Int, color: Int) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

    // The extras Navigator.startExternalEditor gives (the original is also the cropped one), with the history.
    private fun templateIntent(origin: File, generated: File, history: ArrayList<PhotoGeneratedModel>) =
        Intent().setClassName(RuntimeEnvironment.getApplication(), InstallFeatureViewModel.US_VIDEO_AI_PACKAGE)
            .putExtra("RATIO_VIDEO_EXTRA", "9:16")
            .putExtra("ORIGIN_PATH_EXTRA", origin.path)
            .putExtra("AI_PATH_EXTRA", generated.path)
            .putExtra("ORIGIN_CROPPED_PATH_EXTRA", origin.path)
            .putParcelableArrayListExtra("HISTORY_GENERATED_EXTRA", history)
            .putExtra("HISTORY_SELECTED_EXTRA", history[0])

    // Robolectric draws no GL, so the preview's surface is handed over here, as the display would.
    private fun handOverSurface(screen: UsVideoTemplateActivity) {
        val preview = screen.findViewById<AiVideoView>(R.id.videoPreview)
        // The listener is only set once the view is ready; waiting for it keeps the calls below
        // from hitting null.
        waitFor { preview.textureView?.surfaceTextureListener != null }
        // The SurfaceTexture is set on the TextureView before the listener hears it is available
        // at 360 by 640, which is 9:16 like the ratio extra.
        val surface = SurfaceTexture(false)
        preview.textureView!!.setSurfaceTexture(surface)
        preview.textureView!!.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 360, 640)
    }

    @Test
    fun theScreenListsTemplatesPlaysThePickedOneWithItsAudioAndExportsIt() {
        // Both sizes are 9:16, as is the ratio extra: 90 by 160 and 180 by 320.
        val origin = photo("origin.png", 90, 160, Color.GRAY)
        val generated = photo("generated.png", 180, 320, Color.RED)
        val history = arrayListOf(PhotoGeneratedModel(StyleModel(name = "Neon"), generated.path))
        val intent = templateIntent(origin, generated, history)
        val backend = AiBackendServer.start()
        try {
            val screen = Robolectric.buildActivity(UsVideoTemplateActivity::class.java, intent).setup().get()
            val viewModel = ViewModelProvider(screen)[VideoTemplateViewModel::class.java]
            val templates = screen.findViewById<RecyclerView>(R.id.rvVideoTemplate)
            // The region's templates the app ships (remote config has given none).
            waitFor { templates.adapter?.itemCount == 2 }
            // The first template plays with the generated photo on its image layer.
            waitFor { viewModel.templateProjectLiveData.value != null }

            // Picking the second one fetches its audio from the backend and puts it in the preview.
            val picked = viewModel.templateListLiveData.value!![1].project
            // The name is kept from the path the item has before the pick. The wait below then
            // sees that path replaced by an absolute local one with the same file name.
            val audioName = picked.items[0].path.substringAfterLast('/')
            templates.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The === check requires the view model to show the very project object read above,
            // and the leading slash marks the downloaded local path.
            waitFor { viewModel.templateProjectLiveData.value === picked && picked.items[0].path.startsWith("/") }
            val audio = File(picked.items[0].path)
            assertEquals(audioName, audio.name)
            // A RIFF header shows real audio data was written, not an empty file.
            assertEquals("RIFF", String(audio.readBytes(), 0, 4))
            val image = picked.layers.first { it.usesImage }
            // The image layer takes the generated photo's 180 by 320 size.
            assertEquals(180 to 320, image.width to image.height)

            // The preview's surface comes; the watch-ad download exports the template to the Movies folder and
            // hands the file to the media scanner.
            handOverSurface(screen)
            screen.findViewById<android.view.View>(R.id.btnWatchAdDownload).performClick()
            val movies = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Artimind")
            // single fails unless exactly one file was exported.
            val video = movies.listFiles()!!.single()
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.path))
            // No encoder here: the engine stand-in writes the clips in segment order, then the audio.
            val clips = picked.segments().sortedBy { it.start() }.map { s -> picked.layers.first { it.id == s.clipId() }.path }
            // reduce concatenates the byte arrays; the list is never empty because the audio is
            // appended.
            val expected = (clips.map { File(it).readBytes() } + audio.readBytes()).reduce { a, b -> a + b }
            assertArrayEquals(expected, video.readBytes())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aSecondDownloadAfterAFinishedExportExportsAgain() {
        val origin = photo("origin.png", 90, 160, Color.GRAY)
        val generated = photo("generated.png", 180, 320, Color.RED)
        val history = arrayListOf(PhotoGeneratedModel(StyleModel(name = "Neon"), generated.path))
        val intent = templateIntent(origin, generated, history)
        val backend = AiBackendServer.start()
        try {
            val screen = Robolectric.buildActivity(UsVideoTemplateActivity::class.java, intent).setup().get()
            val viewModel = ViewModelProvider(screen)[VideoTemplateViewModel::class.java]
            // No template is picked here, so the download exports the first template.
            waitFor { viewModel.templateProjectLiveData.value != null }
            handOverSurface(screen)
            val download = screen.findViewById<android.view.View>(R.id.btnWatchAdDownload)
            val movies = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Artimind")

            download.performClick()
            // Idling runs the export's main-thread work before the dialog and folder are checked.
            shadowOf(Looper.getMainLooper()).idle()
            // The finished export closes its downloading dialog, so the next tap can show it again.
            assertNull(screen.supportFragmentManager.findFragmentByTag("UsDownloadingVideoDialog"))
            val first = movies.listFiles()!!.single()

            // Moving the main looper's clock forward one second runs anything the first export
            // scheduled within that time before the second tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            download.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(screen.supportFragmentManager.findFragmentByTag("UsDownloadingVideoDialog"))
            // Two files show the second tap exported again rather than being ignored; equal
            // lengths show it produced the same amount of data.
            assertEquals(2, movies.listFiles()!!.size)
            assertTrue(movies.listFiles()!!.all { it.length() == first.length() })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aTappedHistoryPhotoReachesTheImageLayerCroppedToTheRatio() {
        val origin = photo("origin.png", 90, 160, Color.GRAY)
        val generated = photo("generated.png", 180, 320, Color.RED)
        // A 200 by 200 square is not 9:16, so it has to be cropped.
        val square = photo("square.png", 200, 200, Color.BLUE)
        val history = arrayListOf(
            PhotoGeneratedModel(StyleModel(name = "Neon"), generated.path),
            PhotoGeneratedModel(StyleModel(name = "Ink"), square.path),
        )
        val intent = templateIntent(origin, generated, history)
        val backend = AiBackendServer.start()
        try {
            val screen = Robolectric.buildActivity(UsVideoTemplateActivity::class.java, intent).setup().get()
            val viewModel = ViewModelProvider(screen)[VideoTemplateViewModel::class.java]
            waitFor { viewModel.templateProjectLiveData.value != null }
            val historyList = screen.findViewById<RecyclerView>(R.id.rcvHistoryGenerated)
            // Waits until the second history row is bound before it is tapped.
            waitFor { historyList.findViewHolderForAdapterPosition(1) != null }

            // The square photo goes on the image layers cropped to 9:16, as a template pick crops it.
            historyList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val image = viewModel.templateProjectLiveData.value!!.layers.first { it.usesImage }
            val bitmap = BitmapFactory.decodeFile(image.path)
            // A 9:16 crop of 200 by 200 keeps the full height of 200 and a width of 200 × 9 / 16 =
            // 112.5, which comes out as 112.
            assertEquals(112 to 200, bitmap.width to bitmap.height)
        } finally {
            backend.stop()
        }
    }
}
