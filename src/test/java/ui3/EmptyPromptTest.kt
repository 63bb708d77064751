/*
 * Checks, under Robolectric, that this view model reports generation as unavailable for a
 * whitespace-only prompt and available for a typed one, and that its request carries the typed
 * prompt trimmed.
 */
package ui3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.di3.AppModule2
import app.fashion.TextToImageRepository
import com.elrino.artimindchatbox.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs3.PreferenceRepository

/** Text to image: an empty (or blank) prompt cannot be generated; a typed one goes into the request. */
@RunWith(RobolectricTestRunner::class)
class EmptyPromptTest {
    @Test
    fun aBlankPromptKeepsGenerateOffAndATypedOneIsSent() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val store = PreferenceRepository(AppModule2.provideAppDataStore(context))
        val vm = PositivePromptViewModel(TextToImageRepository(AppDatabase.getDatabase(context).imageDao(), NetworkUseCase.getInstance(), store),
            NetworkUseCase.getInstance(), store)

        var canGenerate: Boolean? = null
        // The collector runs on the main looper, so a new value lands only after the looper is
        // idled; until then canGenerate stays null.
        val watch = CoroutineScope(Dispatchers.Main).launch { vm.getCanGenerate().collect { canGenerate = it } }

        vm.setKeywordText("   ")
        // Idling runs the queued collection, so the assertion sees the value for this prompt.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, canGenerate)

        vm.setKeywordText("  a red fox in snow ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, canGenerate)
        // Stops the collector so it does not outlive the test.
        watch.cancel()
        // The two leading spaces and the one trailing space are dropped; the spaces between words
        // stay.
        assertEquals("a red fox in snow", vm.buildGenerateRequest().prompt)
    }
}
