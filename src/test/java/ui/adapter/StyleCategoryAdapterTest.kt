package ui.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.R
import com.main.dalritro.model.StyleCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyleCategoryAdapterTest {
    @Test
    fun selectedCategoryIsHighlightedAndATapReportsItsRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = StyleCategoryAdapter()
        val taps = mutableListOf<Int>()
        adapter.setOnItemChildClickListener { _, _, position -> taps += position }
        adapter.setList(listOf(StyleCategory("1", "Anime"), StyleCategory("2", "Portrait")))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)

        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtCategory)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txtCategory)
        assertEquals("Anime", first.text)
        assertEquals(context.getColor(R.color.category_text_selected), first.currentTextColor)
        assertEquals(context.getColor(R.color.category_text_unselected), second.currentTextColor)
        assertNull(second.background)

        second.performClick()
        assertEquals(listOf(1), taps)
    }
}
