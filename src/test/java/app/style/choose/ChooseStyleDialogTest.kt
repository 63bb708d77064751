/*
 * Checks the style chooser sheet against the local fake backend. It first lists two categories,
 * with three styles for the first. Tapping the second category switches the right list to two
 * styles, and tapping the first of those hands the Sketch style to the listener. Before the sheet
 * is shown, a service key is set and the database and style cache are cleared on the IO
 * dispatcher, so the lists are loaded afresh. The backend is started per test instance and stopped
 * after each test.
 */
package app.style.choose

import aibackend.AiBackendServer
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.fashion.createFashionRepository
import app.ui.binding.DualListBinding
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.StyleModel
import host.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Style choice on the generate screen: the sheet lists the categories, a category shows its styles, a style is handed back. */
@RunWith(RobolectricTestRunner::class)
class ChooseStyleDialogTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    /**
     * Measures and lays out the list at a fixed 1080 by 2000 so view holders exist for visible
     * positions. A position without a holder fails on the !!. Idling after the click lets posted
     * updates reach both adapters before the next assertion.
     */
    private fun RecyclerView.tap(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCategoryShowsItsStylesAndTheTappedStyleIsHandedBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(context).clearAllTables()
            context.createFashionRepository().clearStyleCache()
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_ArtimindChatbox)
        var chosen: StyleModel? = null
        // The listener is set before show so the tapped style reaches the local chosen; the
        // callback's second argument is ignored.
        val dialog = ChooseStyleDialogFragment().apply { setOnStyleSelectedListener { style, _ -> chosen = style } }
        dialog.show(activity.supportFragmentManager, "choose_style")
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's layout is inflated through DataBinding, so its binding is read back from the
        // root view.
        val binding = DataBindingUtil.getBinding<DualListBinding>(dialog.requireView())!!

        // Categories arrive asynchronously. waitFor polls until the left list holds its two items
        // before any counts are asserted.
        waitFor { (binding.leftList.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, binding.leftList.adapter!!.itemCount)
        assertEquals(3, binding.rightList.adapter!!.itemCount)

        // Index 1 is the second category; its style list must replace the first category's three
        // styles with two.
        binding.leftList.tap(1)
        assertEquals(2, binding.rightList.adapter!!.itemCount)

        binding.rightList.tap(0)
        assertEquals("Sketch", chosen?.name)
    }
}
