/*
 * Checks the premium lock that the generate-loading view model derives from the current style and
 * the purchased flag. Each test builds the style repository on the real database and network use
 * case, sets an API key and clears the style cache before looking styles up. Each test then puts a
 * style from the catalogue on the shared PhotoManager and calls loadIntentExtras with an empty
 * intent; isPremiumLocked is read only after that. tearDown resets the purchased flag, since
 * AppConfig is a process-wide instance and a paid state would otherwise carry into later tests.
 */
package com.elrino.artimindchatbox.classes.us.loading

import aibackend.AiBackendServer
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.editor.state.PhotoManager
import app.fashion.AlleDorRepository2
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.elrino.artimindchatbox.utils.AppPreferences
import billing.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Premium: a style the catalogue marks premium stays locked at generation while billing answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumStyleTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() {
        AppConfig.getInstance().setPurchased(false)
        backend.stop()
    }

    @Test
    fun premiumStylesAreLockedForAnUnpaidUserAndFreeOnesAreNot() = runBlocking {
        val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext<Context>())
        val repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(), db.promptDao(),
            NetworkUseCase.getInstance())
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        repository.clearStyleCache()
        val vm = UsGenerateLoadingViewModel(repository, NetworkUseCase.getInstance())

        // The style reaches the view model only through the shared PhotoManager, not through the
        // intent.
        PhotoManager.instance.styleModel = repository.getStyleModel("style-gold")
        vm.loadIntentExtras(Intent())
        assertTrue(vm.isPremiumLocked())

        PhotoManager.instance.styleModel = repository.getStyleModel("style-anime")
        // loadIntentExtras is called again after each style change, so the lock is recomputed for
        // the new style.
        vm.loadIntentExtras(Intent())
        assertFalse(vm.isPremiumLocked())
    }

    // A paid user (set by the test; the store stand-in never answers paid) gets the premium style.
    @Test
    fun premiumStylesOpenForAPaidUser() = runBlocking {
        val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext<Context>())
        val repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(), db.promptDao(),
            NetworkUseCase.getInstance())
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        repository.clearStyleCache()
        val vm = UsGenerateLoadingViewModel(repository, NetworkUseCase.getInstance())
        // Purchased is set after the view model is built but before loadIntentExtras, so the flag
        // that counts is the one in place at load time.
        AppConfig.getInstance().setPurchased(true)

        PhotoManager.instance.styleModel = repository.getStyleModel("style-gold")
        vm.loadIntentExtras(Intent())
        assertFalse(vm.isPremiumLocked())
    }
}
