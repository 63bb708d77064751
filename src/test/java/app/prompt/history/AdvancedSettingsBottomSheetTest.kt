package app.prompt.history

import aibackend.AiBackendServer
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.texttoimage.InTextToImageFragment
import app.ui.binding.PromptSettingsBinding
import com.elrino.artimindchatbox.classes.main.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The text-to-image form's advanced settings: the sheet opens with its seek bar thumbs, and is there again after the screen is re-created (rotation, process restore). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdvancedSettingsBottomSheetTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }

    private fun sheetOf(host: MainActivity) = host.supportFragmentManager.fragments.filterIsInstance<InTextToImageFragment>().single()
        .childFragmentManager.findFragmentByTag("AdvancedSettingsBottomSheet") as AdvancedSettingsBottomSheet?

    @Test
    fun theOpenSheetShowsItsThumbsAndIsRestoredWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, InTextToImageFragment()).commitNow()
        idle()
        val form = controller.get().supportFragmentManager.fragments.filterIsInstance<InTextToImageFragment>().single()
        DataBindingUtil.getBinding<PromptSettingsBinding>(form.requireView())!!.promptContainer.performClick()
        idle()
        assertNotNull(sheetOf(controller.get())!!.createThumbDrawable(7))

        controller.recreate()
        idle()
        assertNotNull(sheetOf(controller.get())!!.createThumbDrawable(7))
    }
}
