/*
 * Checks that the detail screen shows the trace it is given. A one-frame report is built and
 * passed as the STACK_TRACE_EXTRA string extra. After full activity setup, the trace view must
 * hold exactly that frame.
 */
package com.ixlaro.easyanr

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.R
import com.ixlaro.easyanr.helpers.GlobalHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ANRDetailActivityTest {
    @Test
    fun showsTheRecordedStackTrace() {
        val report = GlobalHelper.getLog(arrayOf(StackTraceElement("app.Main", "load", "Main.kt", 12)))
        val intent = Intent(ApplicationProvider.getApplicationContext(), ANRDetailActivity::class.java)
            .putExtra("STACK_TRACE_EXTRA", report)
        Robolectric.buildActivity(ANRDetailActivity::class.java, intent).setup().use { controller ->
            val text = controller.get().findViewById<TextView>(R.id.tv_stack_trace).text.toString()
            assertEquals("at app.Main.load(Main.kt:12)", text)
        }
    }
}
