/*
 * Tests the style category list. The first test binds two categories into a hand-sized
 * RecyclerView, checks that the first row is highlighted without a tap, and checks that tapping
 * the second row reports position 1. The second test fills the text-to-image screen from a local
 * backend. It taps the second category and expects that category's inspirations. It then opens the
 * first inspiration's preview dialog and taps its count view, which must put the inspiration's
 * text into the prompt.
 */
package ui.adapter

import aibackend.AiBackendServer
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.resources2.ResourceIds
import app.ui.binding.DraweeCardBinding
import app.ui.binding.TextToImageBinding
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel
import com.elrino.artimindchatbox.classes.us.text2image.fragment.TextToImageFragment
import host.waitFor
import com.elrino.artimindchatbox.R
import com.main.dalritro.model.StyleCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StyleCategoryAdapterTest {
    @Test
    fun selectedCategoryIsHighlightedAndATapReportsItsRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = StyleCategoryAdapter()
        val taps = mutableListOf<Int>()
        // The listener records each reported position, so the later check can compare the whole
        // list of taps.
        adapter.setOnItemChildClickListener { _, _, position -> taps += position }
        adapter.setList(listOf(StyleCategory("1", "Anime"), StyleCategory("2", "Portrait")))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        // A measure spec of 0 is UNSPECIFIED mode with size 0; the layout call then gives the list
        // 1080 by 400 pixels, so both rows get view holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)

        // The !! fails the test if a row was not laid out.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtCategory)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txtCategory)
        assertEquals("Anime", first.text)
        // Position 0 is highlighted with no tap at all, so the adapter starts with the first
        // category selected.
        assertEquals(context.getColor(R.color.category_text_selected), first.currentTextColor)
        assertEquals(context.getColor(R.color.category_text_unselected), second.currentTextColor)
        assertNull(second.background)

        // The click on the row's text view reaches the child-click listener with row 1.
        second.performClick()
        assertEquals(listOf(1), taps)
    }

    @Test
    fun onTheTextToImageScreenATappedCategoryListsItsInspirationsAndATriedOneFillsThePrompt() {
        val backend = AiBackendServer.start()
        try {
            // MainActivity only hosts the fragment; commitNow below adds it synchronously, so its
            // view exists when the binding is read.
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val form = TextToImageFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
            // The !! fails if the fragment's view was inflated without data binding.
            val binding = DataBindingUtil.getBinding<TextToImageBinding>(form.requireView())!!
            // The catalogue fetch that the splash makes on a first start (the call of the screen's retry button).
            ViewModelProvider(form)[UsHomeViewModel::class.java].getInspirationCategoryFromApi()
            // A frame of the app's clock goes by for each look, so the lists lay out.
            fun rows(list: RecyclerView, id: Int) = ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS).let {
                (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                    .filter { it.findViewById<TextView>(id) != null }
            }
            // Each call goes through rows, so every read of the texts advances the main looper by
            // one 16 ms frame first.
            fun texts(list: RecyclerView, id: Int) = rows(list, id).map { it.findViewById<TextView>(id).text.toString() }
            // The first wait is given 20_000 because the catalogue comes over the network from the
            // local backend.
            waitFor(20_000) { texts(binding.styleList, R.id.txtCategory) == listOf("Nature", "City") }
            waitFor { texts(binding.keywordList, ResourceIds.txtTextPositive) == listOf("a misty forest at dawn", "a calm sea under the moon") }

            // Row 1 is "City", per the order awaited above.
            rows(binding.styleList, R.id.txtCategory)[1].performClick()
            waitFor { texts(binding.keywordList, ResourceIds.txtTextPositive) == listOf("a neon street in the rain") }
            // The row is looked up again after the tap, because the rows can be re-bound.
            val city = rows(binding.styleList, R.id.txtCategory)[1].findViewById<TextView>(R.id.txtCategory)
            assertEquals(form.requireContext().getColor(R.color.category_text_selected), city.currentTextColor)
            rows(binding.keywordList, ResourceIds.txtTextPositive)[0].performClick()
            // The preview is the most recent dialog shown, opened by the tap on the first
            // inspiration.
            val preview = ShadowDialog.getLatestDialog()
            // The count view's click in the dialog's bound layout puts the inspiration text into
            // the prompt field checked next.
            DataBindingUtil.getBinding<DraweeCardBinding>(preview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.count.performClick()
            assertEquals("a neon street in the rain", binding.positivePromptView.getCurrentText())
        } finally {
            // The backend is stopped even when a wait or assertion fails.
            backend.stop()
        }
    }
}
