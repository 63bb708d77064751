package com.elrino.artimindchatbox

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.resources2.LayoutIds
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ArtimindChatbox)

    @Test
    fun layoutInflatesByRFieldAndByTheHoldersNumber() {
        val byR = LayoutInflater.from(context).inflate(R.layout.activity_main, null)
        val byHolder = LayoutInflater.from(context).inflate(LayoutIds.ACTIVITY_MAIN, null)
        assertEquals("layout/activity_main_0", byR.tag)
        assertEquals(byR.tag, byHolder.tag)
    }

    @Test
    fun materialViewTakesTheAppTheme() {
        val button = MaterialButton(context)
        assertEquals(0xFF6200EE.toInt(), button.backgroundTintList!!.getColorForState(button.drawableState, 0))
    }
}
