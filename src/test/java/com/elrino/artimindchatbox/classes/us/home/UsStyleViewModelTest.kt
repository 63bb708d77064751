/*
 * Checks the home grid's style filter on eight plain styles, s1 to s8. Category index 1 gets the
 * same list back. Index 0 gets one extra style with id secret_style_id placed after the first
 * five, so nine entries are shown.
 */
package com.elrino.artimindchatbox.classes.us.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config9.RepositoryEntryPoint
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.StyleModel
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home grid's styles of a category, with the secret style on (its default). */
@RunWith(RobolectricTestRunner::class)
class UsStyleViewModelTest {
    private val styles = (1..8).map { StyleModel(id = "s$it", name = "Style $it") }
    /**
     * The repository comes from the Hilt entry point on the application, so this field's
     * construction relies on the app's Hilt component being in place.
     */
    private val viewModel = UsStyleViewModel(
        EntryPoints.get(ApplicationProvider.getApplicationContext<Application>(), RepositoryEntryPoint::class.java).getRepository(),
        AppPreferences.getInstance(),
    )

    @Test
    fun aLaterCategoryKeepsAllItsStyles() {
        assertEquals(styles, viewModel.filterStyles(styles, 1))
    }

    @Test
    fun theFirstCategoryGetsTheSecretStyleAsSixth() {
        val shown = viewModel.filterStyles(styles, 0)
        assertEquals(listOf("s1", "s2", "s3", "s4", "s5", "secret_style_id", "s6", "s7", "s8"), shown.map { it.id })
    }
}
