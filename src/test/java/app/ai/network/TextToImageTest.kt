/*
 * Runs the text-to-image call against a local AiBackendServer. The first valid model of the IN
 * catalogue supplies the endpoint domain and the model id. The returned PNG is then compared, by
 * size and at two pixels, with the image ImageMath draws for the same prompt, model name and size.
 */
package app.ai.network

import aibackend.AiBackendServer
import aibackend.ImageMath
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Text to image: a model of the catalogue, a prompt and a style give an image drawn from the prompt and style. */
@RunWith(RobolectricTestRunner::class)
class TextToImageTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    private fun text(value: String) = value.toRequestBody("text/plain".toMediaType())

    @Test
    fun aPromptAndAStyleGiveTheirImage() = runBlocking {
        val useCase = NetworkUseCase.getInstance()
        // The casts and !! make an error result or any missing catalogue field fail the test at
        // once.
        val models = (useCase.fetchCategoryList("IN") as ApiResult.Success).body.data!!.items!!.first().styles!!
        val model = models.first { it.hasDataValid() }

        // The last two numbers, 64 and 96, are the width and height that the size assertion below
        // expects back.
        val result = useCase.generateTextToImageForm(model.domain!!.value + "/api/v4/image-ai", text("a red fox in snow"),
            text("blurry"), 0, text("sd1.5"), text(model.id!!), 20, 7, 42, 64, 96)

        val image = ImageIO.read((result as ApiResult.Success).body.byteStream())
        val expected = ImageMath.fromPrompt("a red fox in snow", "sd1.5", 64, 96)
        assertEquals(64 to 96, image.width to image.height)
        assertEquals(expected.getRGB(5, 90), image.getRGB(5, 90))
        assertEquals(expected.getRGB(60, 3), image.getRGB(60, 3))
    }
}
