/*
 * Checks the style chooser's view model on its own, after a cleared database and style cache and
 * with a service key set. It must offer the categories Trending and Portrait and preselect the
 * first, which shows three styles. Selecting the last category must switch the styles to Sketch
 * and Royal. The test treats a non-empty replay cache on signal as the sign that the catalogue has
 * loaded, and reads the lists only after that.
 */
package app.style.choose

import aibackend.AiBackendServer
import androidx.test.core.app.ApplicationProvider
import app.fashion.createFashionRepository
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.elrino.artimindchatbox.utils.AppPreferences
import host.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Style choice: the stored catalogue is offered category by category, the first one selected. */
@RunWith(RobolectricTestRunner::class)
class ChooseStyleViewModelTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun stylesAreChosenWithinACategory() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(context).clearAllTables()
            context.createFashionRepository().clearStyleCache()
        }

        val viewModel = ChooseStyleViewModel(context)
        waitFor { viewModel.signal.replayCache.isNotEmpty() }

        assertEquals(listOf("Trending", "Portrait"), viewModel.categories.map { it.name })
        assertEquals(listOf("Anime", "Oil Painting", "Golden Hour"), viewModel.filteredStyles.map { it.name })
        // Selection goes by category id, so the last category's id is passed rather than its
        // position.
        viewModel.selectCategory(viewModel.categories.last().id)
        assertEquals(listOf("Sketch", "Royal"), viewModel.filteredStyles.map { it.name })
    }
}
