/*
 * Checks that a layout inflates the same way through the R field and through LayoutIds' constant.
 * It also checks that a project activity takes its colorPrimary from the app theme.
 */
package com.elrino.artimindchatbox

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.resources2.LayoutIds
import android.util.TypedValue
import com.ixlaro.easyanr.ANRDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ArtimindChatbox)

    @Test
    fun layoutInflatesByRFieldAndByTheHoldersNumber() {
        val byR = LayoutInflater.from(context).inflate(R.layout.activity_main, null)
        val byHolder = LayoutInflater.from(context).inflate(LayoutIds.ACTIVITY_MAIN, null)
        // The root carries the data-binding tag, so equal tags show that both ids name the same
        // layout.
        assertEquals("layout/activity_main_0", byR.tag)
        assertEquals(byR.tag, byHolder.tag)
    }

    @Test
    fun projectActivityShowsUnderTheAppTheme() {
        val activity = Robolectric.buildActivity(ANRDetailActivity::class.java).setup().get()
        val primary = TypedValue()
        // resolveRefs true follows references, so data holds the final colour rather than a
        // resource id.
        activity.theme.resolveAttribute(R.attr.colorPrimary, primary, true)
        assertEquals(0xFF6200EE.toInt(), primary.data)
    }
}
