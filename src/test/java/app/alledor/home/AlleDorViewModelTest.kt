/*
 * Drives the home view model against a local AiBackendServer. It builds the repository over the
 * Room database and NetworkUseCase, sets a service key, and empties the tables and the style
 * cache. It then asks the view model for the catalogue and waits until categoryStyles holds a
 * value. The expected names are those the backend serves: Trending then Portrait, with Portrait
 * holding Sketch and Royal.
 */
package app.alledor.home

import aibackend.AiBackendServer
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.di3.AppModule2
import app.fashion.AlleDorRepository2
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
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
import prefs3.PreferenceRepository

/** Home: the home view model hands the screen the fetched catalogue, category by category. */
@RunWith(RobolectricTestRunner::class)
class AlleDorViewModelTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theHomeScreenBrowsesStylesByCategory() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = AppDatabase.getDatabase(context)
        val repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(),
            db.promptDao(), NetworkUseCase.getInstance())
        // A non-empty key is needed; HomeStylesTest shows that with an empty key no catalogue is
        // fetched.
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        // Room rejects clearAllTables on the main thread, hence IO. Emptying tables and cache
        // means the catalogue comes from the backend, not from rows left by earlier tests.
        runBlocking(Dispatchers.IO) { db.clearAllTables(); repository.clearStyleCache() }
        val viewModel = AlleDorViewModel(repository, SavedStateHandle(), NotificationRepositoryImpl.getInstance(),
            PreferenceRepository(AppModule2.provideAppDataStore(context)))

        viewModel.getAllCategoryAndFendeDex()
        // The fetch finishes asynchronously, so the test polls until categoryStyles is non-null.
        waitFor { viewModel.categoryStyles.value != null }

        val categories = viewModel.categoryStyles.value!!
        assertEquals(listOf("Trending", "Portrait"), categories.map { it.name })
        assertEquals(listOf("Sketch", "Royal"), categories.last().styles.map { it.name })
    }
}
