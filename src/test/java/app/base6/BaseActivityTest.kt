/*
 * Takes a BaseActivity subclass through Robolectric's setup() and checks that its four creation
 * hooks ran in the order preSetup, postSetup, ready, loaded.
 */
package app.base6

import androidx.databinding.ViewDataBinding
import app.core.LayoutIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * A minimal subclass that inflates LayoutIds.activityEnhanceEdit and only appends each hook's
     * name to calls.
     */
    class Screen : BaseActivity<ViewDataBinding>() {
        val calls = mutableListOf<String>()
        override fun getLayoutResId() = LayoutIds.activityEnhanceEdit
        override fun onPreSetup() { calls += "preSetup" }
        override fun onPostSetup() { calls += "postSetup" }
        override fun onReady() { calls += "ready" }
        override fun onLoaded() { calls += "loaded" }
    }

    @Test
    fun preSetupRunsFirstOfTheCreateHooks() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

        assertEquals(listOf("preSetup", "postSetup", "ready", "loaded"), screen.calls)
    }
}
