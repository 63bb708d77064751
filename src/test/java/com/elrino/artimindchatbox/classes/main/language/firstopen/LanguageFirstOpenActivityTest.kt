package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ResourceIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.OnboardingAdapterListener
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageFirstOpenActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun choosingALanguageSavesAndAppliesItThenOpensHome() {
        val screen = Robolectric.buildActivity(LanguageFirstOpenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = screen.findViewById<RecyclerView>(ResourceIds.recyclerView)
        val french = (list.adapter as LanguageAdapter).currentList.indexOfFirst { it.languageCode == "fr" }
        list.scrollToPosition(french)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        screen.findViewById<View>(ResourceIds.imgNext).performClick()

        assertEquals("fr", OnboardingAdapterListener(screen).getString("LanguageAppCode", "en"))
        assertEquals("fr", Locale.getDefault().language)
        val next = shadowOf(screen).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("HomeActivity"))
        assertTrue(screen.isFinishing)
    }
}
