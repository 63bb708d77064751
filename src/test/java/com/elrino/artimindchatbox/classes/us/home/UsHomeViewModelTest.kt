/*
 * Builds the text-to-image home view model on the real Room database, preference data store and
 * network use case, all pointed at the backend. It then checks what one call to
 * getInspirationCategoryFromApi leaves behind. The database tables and the shared
 * SelectedModelStore list are emptied first, so rows or models left by earlier tests cannot
 * satisfy the assertions. Categories and prompts are read back through the repository's flows with
 * first().
 */
package com.elrino.artimindchatbox.classes.us.home

import aibackend.AiBackendServer
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.di3.AppModule2
import app.editor.state.SelectedModelStore
import app.fashion.TextToImageRepository
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import host.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs3.PreferenceRepository

/** Text-to-image home: the inspiration categories and their prompts, and the models, come from the backend. */
@RunWith(RobolectricTestRunner::class)
class UsHomeViewModelTest {
    /**
     * One backend per test instance, started at construction and stopped in tearDown.
     */
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun inspirationPromptsAreLoadedByCategory() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = AppDatabase.getDatabase(context)
        // Room rejects clearAllTables on the main thread, so it runs on Dispatchers.IO.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        SelectedModelStore.models.clear()
        val store = PreferenceRepository(AppModule2.provideAppDataStore(context))
        val repository = TextToImageRepository(db.imageDao(), NetworkUseCase.getInstance(), store)
        val viewModel = UsHomeViewModel(repository, NotificationRepositoryImpl.getInstance(), store)

        viewModel.getInspirationCategoryFromApi()
        // Only the model list is awaited. The categories and prompts asserted below must therefore
        // already be stored by the time the models arrive.
        waitFor { SelectedModelStore.models.isNotEmpty() }

        runBlocking {
            val categories = repository.getInspirationCategoryStyle().first()
            assertEquals(listOf("Nature", "City"), categories.map { it.name })
            // Prompts are looked up by the id of the first category, "Nature".
            val prompts = repository.getInspirationStyleByCateId(categories.first().id).first()
            assertEquals(listOf("a misty forest at dawn", "a calm sea under the moon"), prompts.map { it.textPositive })
        }
        assertEquals(listOf("sd1.5", "sdxl"), SelectedModelStore.models.map { it.thumbnail })
    }
}
