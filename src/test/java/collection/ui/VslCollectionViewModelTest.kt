/*
 * Drives VslCollectionViewModel from a hand-built SyncSource whose item flow is a
 * MutableStateFlow, idling the main looper after each emission so the collected categories reach
 * uiState before they are read. It also checks that the fitting lock holds while nothing has been
 * paid.
 */
package collection.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.store.FittingPreferences
import app.sync.SyncSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import style.model.StyleCategory
import style.model.StyleItem

@RunWith(RobolectricTestRunner::class)
class VslCollectionViewModelTest {
    @Test
    fun collectionShowsEachCategoryTheStyleSourceSendsAndStaysLockedUnpaid() {
        // One category holding one item; the assertions read only the category names.
        val categories = MutableStateFlow(listOf(StyleCategory("Dress", listOf(StyleItem(1, "Red", "u", "Dress", "c1", "dress")))))
        val source = object : SyncSource {
            override fun observeItems() = categories
            override fun remove(key: String) = Unit
        }
        val viewModel = VslCollectionViewModel(source, FittingPreferences(ApplicationProvider.getApplicationContext()))
        // The view model collects on the main looper, so uiState is stale until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Dress"), viewModel.uiState.value.styleCategories!!.map { it.categoryName })

        // A new, longer list replaces the value. A StateFlow only emits a value unequal to the
        // current one, so appending a category guarantees an emission.
        categories.value = categories.value + StyleCategory("Shirt", emptyList())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Dress", "Shirt"), viewModel.uiState.value.styleCategories!!.map { it.categoryName })
        // The preferences come from the test's fresh application context, so no purchase is
        // recorded and the lock stays on.
        assertTrue(viewModel.isFittingLocked())
    }
}
