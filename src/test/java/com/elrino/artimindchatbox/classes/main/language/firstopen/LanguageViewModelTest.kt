/*
 * Checks that the language view model saves the chosen language's code and display name into the
 * preferences store and clears the first-login flag. The values are read back through a second
 * OnboardingAdapterListener on the same context.
 */
package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.OnboardingAdapterListener

@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {

    @Test
    fun chosenLanguageIsSavedWhereTheAppReadsItAndFirstLoginCleared() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = LanguageViewModel().apply { sharedPrefsApi = OnboardingAdapterListener(context) }
        viewModel.selectLanguage("fr")
        // After selectLanguage("fr"), the test treats the list's first entry as French; the saved
        // "fr" code confirms it.
        val french = viewModel.uiState.value.listLanguage.first()
        viewModel.selectItem(french)
        viewModel.saveLanguage(context)
        viewModel.clearFirstLogin()

        // BaseActivity reads the code from the same store to apply it to every screen.
        val store = OnboardingAdapterListener(context)
        assertEquals("fr", store.getString("LanguageAppCode", "en"))
        // The stored name is the resolved string of the item's name resource, not the resource id.
        assertEquals(context.getString(french.languageNameStrId), store.getString("LanguageAppName", ""))
        assertFalse(store.getBoolean("FIST_LOGIN", true))
    }
}
