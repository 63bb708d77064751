/*
 * Checks OptionsAdapter without a RecyclerView. The test creates a holder in a plain FrameLayout,
 * binds position 1, and checks the item count and the two texts for the second option. It then
 * checks that a button click reports its position only once a listener is set.
 */
package ui2

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.resources2.ResourceIds
import com.elrino.artimindchatbox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionsAdapterTest {

    @Test
    fun bindsEachOptionAndReportsItsPositionOnClick() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val adapter = OptionsAdapter()
        val clicked = mutableListOf<Int>()
        val parent = FrameLayout(context)

        val holder = adapter.onCreateViewHolder(parent, 0)
        // Position 1 is the second option, so the texts checked below are the option_2 strings.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(3, adapter.itemCount)
        assertEquals(context.getString(R.string.option_title_2), holder.itemView.findViewById<TextView>(ResourceIds.messageText).text)
        assertEquals(context.getString(R.string.option_subtitle_2), holder.itemView.findViewById<TextView>(ResourceIds.titleText).text)

        val button = holder.itemView.findViewById<Button>(ResourceIds.confirmButton)
        // This click, made before any listener is set, must not crash and must not be recorded.
        button.performClick()
        adapter.setOnClickListener { clicked += it }
        button.performClick()
        // Only the click made after setOnClickListener is recorded, so the list holds a single 1.
        assertEquals(listOf(1), clicked)
    }
}
