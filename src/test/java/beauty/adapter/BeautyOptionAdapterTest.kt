/*
 * Checks that BeautyOptionAdapter rebinds rows after a new list shifts them. Three options are
 * submitted, then a fourth is inserted in front with index 0 selected. A click on the row at
 * position 2 must then report b with index 2, and only row 0 may show the selected title colour.
 * The RecyclerView sits in a real activity and is laid out by hand at 1080 by 1920 inside waitFor.
 * This lets the asynchronous list update settle and the view holders exist before they are read.
 */
package beauty.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.arch.BeautyStyleItem
import app.arch.ColorConfig
import app.arch.IconConfig
import app.arch.IdHolder
import app.arch.ModuleFactory
import app.arch.Placeholder
import app.databinding.BeautyOptionBinding
import host.waitFor
import model.BeautyItemModel
import model.ParameterValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The beauty options' row list: after a new list moves rows, each row's click and title colour follow its new place. */
@RunWith(RobolectricTestRunner::class)
class BeautyOptionAdapterTest {
    /**
     * A fixed ModuleFactory whose ColorConfig holds GRAY, BLACK and RED. The assertions expect RED
     * on the selected row's title and GRAY on the others; BLACK is not checked.
     */
    private val uiConfig = object : ModuleFactory<ColorConfig, BeautyStyleItem, IconConfig, IdHolder, Placeholder?>() {
        override val config = ColorConfig(Color.GRAY, Color.BLACK, Color.RED)
        override val router = BeautyStyleItem()
        override val session = IconConfig(0, 0, 0, 0)
        override val slot = IdHolder(0)
        override val state: Placeholder? = null
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Options differ only by name; each has an empty second field and IntValue 0.
     */
    private fun item(name: String) = BeautyItemModel(name, "", ParameterValue.IntValue(0))

    @Test
    fun rowsMovedByAnInsertedOptionReportAndHighlightTheirNewPlace() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = BeautyOptionAdapter(uiConfig)
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(recycler)
        val clicks = mutableListOf<Pair<String, Int>>()
        adapter.onItemClick = { item, index -> clicks += item.name to index }
        // Runs inside each waitFor pass so rows get view holders after each change to the
        // adapter's list.
        fun layout() = recycler.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        fun row(position: Int) = BeautyOptionBinding.bind(recycler.findViewHolderForAdapterPosition(position)!!.itemView)

        adapter.submitStyles(listOf(item("a"), item("b"), item("c")), 0)
        waitFor { layout(); adapter.itemCount == 3 && recycler.findViewHolderForAdapterPosition(2) != null }
        // "x" comes in first and is the selected one; "a", "b" and "c" move down by one.
        adapter.submitStyles(listOf(item("x"), item("a"), item("b"), item("c")), 0)
        waitFor { layout(); adapter.itemCount == 4 && recycler.findViewHolderForAdapterPosition(3) != null }

        // Row 2 now holds b, which sat at index 1 before the insert. The reported index must be 2,
        // its new place.
        row(2).root.performClick()
        assertEquals(listOf("b" to 2), clicks)
        assertEquals(listOf(Color.RED, Color.GRAY, Color.GRAY, Color.GRAY),
            (0..3).map { (row(it).tvTitleOption as TextView).currentTextColor })
    }
}
