/*
 * Writes lastDay with one AppPrefs instance and reads it back with another, so the value must come
 * from storage shared by instances. storagePermission, never written, reads 0.
 */
package prefs

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    @Test
    fun valuesWrittenAreReadBackByANewInstance() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppPrefs(context).lastDay = "2026-12-17"
        assertEquals("2026-12-17", AppPrefs(context).lastDay)
        assertEquals(0, AppPrefs(context).storagePermission)
    }
}
