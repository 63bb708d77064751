package app.prompt.history

import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsBottomSheetTest {
    /** On a rotation or a process restore the fragment manager re-creates the sheet from its class name alone. */
    @Test
    fun theFragmentManagerCanRecreateTheSheet() {
        val sheet = FragmentFactory().instantiate(javaClass.classLoader!!, AdvancedSettingsBottomSheet::class.java.name)
        assertTrue(sheet is AdvancedSettingsBottomSheet)
    }
}
