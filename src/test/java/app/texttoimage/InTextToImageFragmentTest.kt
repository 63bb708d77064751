package app.texttoimage

import aibackend.AiBackendServer
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.prompt.history.AdvancedSettingsBottomSheet
import app.ui.binding.PromptSettingsBinding
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageLoadingActivity
import host.nextStarted
import host.waitFor
import java.time.Duration
import model.TextToImageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Text to image on its form (in a Hilt activity: the India home hosts it by type only): with an empty prompt Generate stays off; a prompt opens the loading screen with it.
 * Its advanced settings open with their seek bar thumbs, and are there again after the screen is re-created (rotation, process restore);
 * a confirm popup, whose actions a re-creation loses, closes then.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InTextToImageFragmentTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }

    private fun openForm(host: MainActivity): PromptSettingsBinding {
        val form = InTextToImageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        idle()
        return DataBindingUtil.getBinding<PromptSettingsBinding>(form.requireView())!!
    }

    /** Types the prompt, taps Generate once it is on, and gives the screen that opens. */
    private fun generate(host: MainActivity, binding: PromptSettingsBinding, prompt: String): Intent {
        binding.promptView.setTryTextPrompt(prompt)
        waitFor(step = Duration.ofMillis(50)) { binding.primaryButton.isEnabled }
        binding.primaryButton.performClick()
        return nextStarted(host, Duration.ofMillis(50))!!
    }

    @Test
    fun anEmptyPromptKeepsGenerateOffAndATypedOneOpensTheLoadingScreen() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = openForm(host)
        assertFalse(binding.primaryButton.isEnabled)

        val loading = generate(host, binding, "a red fox in snow")
        assertEquals(TextToImageLoadingActivity::class.java.name, loading.component!!.className)
        val request = loading.getParcelableExtra("ARG_MODEL_TEXT_TO_IMAGE", TextToImageModel::class.java)!!
        assertEquals("a red fox in snow", request.prompt)
    }

    @Test
    fun aSecondPromptOpensTheLoadingScreenAgainNotTheFirstPromptsImage() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = openForm(host)
        assertEquals(TextToImageLoadingActivity::class.java.name, generate(host, binding, "a red fox in snow").component!!.className)
        // Time enough for the cancelled first request to have come back, had it kept running.
        repeat(4) { idle() }

        val next = generate(host, binding, "a blue whale at night")
        assertEquals(TextToImageLoadingActivity::class.java.name, next.component!!.className)
        assertEquals("a blue whale at night", next.getParcelableExtra("ARG_MODEL_TEXT_TO_IMAGE", TextToImageModel::class.java)!!.prompt)
    }

    @Test
    fun advancedSettingsOpenWithTheirThumbsAndComeBackWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openForm(controller.get()).promptContainer.performClick()
        idle()
        assertNotNull(advancedSettings(controller.get()).createThumbDrawable(7))

        controller.recreate()
        idle()
        assertNotNull(advancedSettings(controller.get()).createThumbDrawable(7))
    }

    @Test
    fun aConfirmPopupClosesWhenTheScreenIsRecreatedInsteadOfComingBackBlankAndDoingNothing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openForm(controller.get()).keywordView.showConfirmRemoveDialog(controller.get().supportFragmentManager)
        idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("PopUpConfirmAction"))

        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("PopUpConfirmAction"))
    }

    private fun advancedSettings(host: MainActivity) = host.supportFragmentManager.fragments.filterIsInstance<InTextToImageFragment>().single()
        .childFragmentManager.findFragmentByTag("AdvancedSettingsBottomSheet") as AdvancedSettingsBottomSheet
}
