/*
 * Tests AlleDorRepository2 against a local AiBackendServer and a cleared Room database. setUp
 * starts the server, empties the tables off the main thread and builds a fresh repository;
 * tearDown stops the server. One test fetches with a service key and checks category order, style
 * names, premium flags, and the secret flag read back through the per-category flow. The other
 * shows that an empty key yields an empty map.
 */
package app.alledor.home

import aibackend.AiBackendServer
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.fashion.AlleDorRepository2
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home: the style catalogue comes from the backend, is kept in the app's database and is browsed by category. */
@RunWith(RobolectricTestRunner::class)
class HomeStylesTest {
    private lateinit var backend: AiBackendServer
    private lateinit var repository: AlleDorRepository2

    @Before
    fun setUp() {
        backend = AiBackendServer.start()
        val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(), db.promptDao(),
            NetworkUseCase.getInstance())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun stylesAreListedUnderTheirCategories() = runBlocking {
        // The key is a shared preference, so each test sets its own before clearing the cache and
        // fetching.
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        repository.clearStyleCache()

        val byCategory = repository.getStylesGroupedByType()
        assertEquals(listOf("Trending", "Portrait"), byCategory.keys.map { it.name })
        val trending = byCategory.values.first()
        assertEquals(listOf("Anime", "Oil Painting", "Golden Hour"), trending.map { it.name })
        // Only the third trending style, Golden Hour, is premium.
        assertEquals(listOf(false, false, true), trending.map { it.premiumType })
        // Portrait is the last key, so its id selects the second category; first() takes only the
        // flow's first emission.
        val portrait = repository.observeStylesByCategory(byCategory.keys.last().id).first()
        assertEquals(listOf("Sketch", "Royal"), portrait.map { it.name })
        assertTrue(portrait.last().isSecretStyle)
    }

    @Test
    fun withoutTheServiceKeyNoCatalogueIsFetched() = runBlocking {
        AppPreferences.getInstance().setServiceApiKey("")
        repository.clearStyleCache()
        assertTrue(repository.getStylesGroupedByType().isEmpty())
    }
}
