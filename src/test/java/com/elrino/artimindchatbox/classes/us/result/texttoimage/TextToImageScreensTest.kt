/*
 * Drives text to image through its screens against the backend. request builds a model whose url
 * points at the backend's image-ai route. resultScreen starts the loading activity with that
 * model, waits for it to finish and checks that it started the US result activity, which it then
 * builds from the same intent. binding reads the data binding of a screen's root view, and
 * shownImage reads the avatar bitmap, which stays null until loaded. The tests compare shown
 * pixels with ImageMath.fromPrompt, check that a failing second generation clears filePath, and
 * follow the check button through downloading and save-success to the share intent.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import aibackend.AiBackendServer
import aibackend.ImageMath
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.ViewGroup
import app.ai.network.NetworkUseCase
import app.editor.state.PhotoManager
import app.ui.binding.ItemPremiumBinding
import app.ui.binding.ProfileCardBinding3
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessTextToImageActivity
import com.elrino.artimindchatbox.classes.india.result.texttoimage.IndiaTextToImageOnDownloadingActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import host.waitFor
import model.TextToImageModel
import ui3.TextToImageLoadingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Text to image on its screens: loading, the result shown, then saved to the gallery and shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToImageScreensTest {
    /**
     * One backend per test instance, stopped in tearDown.
     */
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    /**
     * The path is appended with no slash, so baseUrl has to end in "/" for the route to match.
     */
    private fun request() = TextToImageModel(url = backend.baseUrl + "api/v4/image-ai", model = "sd1.5",
        prompt = "a red fox in snow", style = "sd1.5")

    private fun resultScreen(): UsTextToImageResultActivity {
        // Set on the shared PhotoManager before the loading screen starts, so generation uses a
        // 1:1 frame.
        PhotoManager.instance.aspectRatio = 1 to 1
        val loading = Robolectric.buildActivity(TextToImageLoadingActivity::class.java,
            Intent().putExtra("ARG_MODEL_TEXT_TO_IMAGE", request()).putExtra("ARG_MODEL_NAME", "sd1.5")).setup().get()
        // Finishing is the loading screen's signal that the result screen has been started.
        waitFor { loading.isFinishing }
        val next = shadowOf(loading).nextStartedActivity
        assertEquals(UsTextToImageResultActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(UsTextToImageResultActivity::class.java, next).setup().get()
    }

    /**
     * T is inferred at the call site. getBinding returns null when the root view was not inflated
     * through data binding, and the !! then throws.
     */
    private fun <T : ViewDataBinding> binding(screen: Activity): T =
        DataBindingUtil.getBinding(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * The safe cast turns any non-bitmap drawable into null, so waitFor keeps polling until the
     * generated image is shown.
     */
    private fun shownImage(screen: Activity) =
        (binding<ItemPremiumBinding>(screen).avatarImage.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun aPromptAndAStyleGiveTheImageShownOnTheResultScreen() {
        val result = resultScreen()
        waitFor { shownImage(result) != null }

        val shown = shownImage(result)!!
        // The expected image is generated at the shown size, so the same coordinates refer to the
        // same pixel in both.
        val expected = ImageMath.fromPrompt("a red fox in snow", "sd1.5", shown.width, shown.height)
        // Masking with 0xFFFFFF drops alpha, so only RGB is compared. The two sample points sit
        // near the bottom-left and top-right corners.
        assertEquals(expected.getRGB(5, shown.height - 6) and 0xFFFFFF, shown.getPixel(5, shown.height - 6) and 0xFFFFFF)
        assertEquals(expected.getRGB(shown.width - 4, 3) and 0xFFFFFF, shown.getPixel(shown.width - 4, 3) and 0xFFFFFF)
    }

    @Test
    fun aFailedGenerationAfterAGoodOneGivesNoImage() {
        PhotoManager.instance.aspectRatio = 1 to 1
        // Built directly, with no screen, so filePath and loading can be read right after each
        // call.
        val viewModel = TextToImageLoadingViewModel(NetworkUseCase())
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        viewModel.generatePhoto(context, request(), modelName = "sd1.5", extraInfo = null)
        // Loading turning true is taken as the end of the first generation, after which a file
        // path must be set.
        waitFor { viewModel.loading.value }
        assertNotNull(viewModel.filePath)

        // Points at a route the backend does not serve. The path left by the first, good call must
        // then go back to null.
        viewModel.generatePhoto(context, request().copy(url = backend.baseUrl + "api/v4/missing"), modelName = "sd1.5", extraInfo = null)
        waitFor(5_000) { viewModel.filePath == null }
    }

    @Test
    fun theSavedResultReachesTheSaveSuccessScreenAndIsShared() {
        val result = resultScreen()
        waitFor { shownImage(result) != null }

        // The check button starts the downloading screen for a result, not plainly.
        binding<ItemPremiumBinding>(result).checkImage.performClick()
        val download = shadowOf(result).nextStartedActivityForResult
        assertEquals(IndiaTextToImageOnDownloadingActivity::class.java.name, download.intent.component!!.className)
        val downloading = Robolectric.buildActivity(IndiaTextToImageOnDownloadingActivity::class.java, download.intent).setup().get()
        waitFor { downloading.isFinishing }
        val saved = shadowOf(downloading).resultIntent
        // The downloading screen's code and data are delivered to the result screen by hand, and
        // that delivery is what makes it open the save-success screen.
        shadowOf(result).receiveResult(download.intent, shadowOf(downloading).resultCode, saved)

        val save = shadowOf(result).nextStartedActivity
        assertEquals(SaveSuccessTextToImageActivity::class.java.name, save.component!!.className)
        assertEquals("a red fox in snow", save.getStringExtra("KEY_POSITIVE_PROMPT"))
        // The gallery URI passed to the save-success screen must be the very stream that gets
        // shared.
        val gallery = Uri.parse(save.getStringExtra("intent_key_uri"))
        val success = Robolectric.buildActivity(SaveSuccessTextToImageActivity::class.java, save).setup().get()
        binding<ProfileCardBinding3>(success).imgShareOther.performClick()

        val chooser = shadowOf(success).nextStartedActivity
        // Accepts a send intent either wrapped in a chooser or started directly.
        val send = if (chooser.action == Intent.ACTION_CHOOSER) chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else chooser
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(gallery, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // The shared text must carry the prompt that produced the image.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("a red fox in snow"))
    }
}
