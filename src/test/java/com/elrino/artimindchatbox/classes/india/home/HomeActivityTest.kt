package com.elrino.artimindchatbox.classes.india.home

import aibackend.AiBackendServer
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.alledor.home.AlleDorViewModel
import app.alledor.home.InAlleDorFragment
import app.config9.RepositoryEntryPoint
import app.resources2.ResourceIds
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.notification.receiver.AlarmReceiver
import com.elrino.artimindchatbox.utils.AppPreferences
import com.google.android.material.button.MaterialButton
import com.main.dalritro.model.StyleModel
import dagger.hilt.EntryPoints
import host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Home: the art tab lists the backend's style categories, each with its styles; a style opens its preview; its settings button opens the settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's height, as the start command has it: the banner and both category rows show.
@Config(qualifiers = "w360dp-h720dp")
class HomeActivityTest {
    private lateinit var backend: AiBackendServer
    private val app = ApplicationProvider.getApplicationContext<Application>()

    // As on a first start: the backend, remote config's service key, and no catalogue cached yet (the screen fetches
    // it through the graph).
    @Before
    fun firstStart() {
        backend = AiBackendServer.start()
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        runBlocking { EntryPoints.get(app, RepositoryEntryPoint::class.java).getRepository().clearStyleCache() }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun categoriesFromTheBackendShowTheirStylesAndAStyleOpensItsPreview() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun art() = home.supportFragmentManager.fragments.filterIsInstance<InAlleDorFragment>().singleOrNull()
        fun shown(): List<TextView> {
            val texts = ArrayList<TextView>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotEmpty()) texts.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            art()?.view?.let { walk(it) }
            return texts
        }
        // The bundled banner first (its button and title), then the categories with their styles.
        val categories = listOf("Try this style", "AI Selfie", "Trending", "Anime", "Oil Painting", "Golden Hour", "Portrait", "Sketch", "Royal")
        waitFor(step = Duration.ofMillis(50)) { shown().map { it.text.toString() } == categories }
        val texts = shown()

        // The settings button shows at the top of the tab and opens the settings screen.
        val settings = art()!!.requireView().findViewById<View>(ResourceIds.imgPrevious)
        assertTrue(settings.isShown && settings.width > 0 && settings.height > 0)
        settings.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        var card: View = texts.first { it.text == "Sketch" }
        while (!card.isClickable) card = card.parent as View
        // The card shows the style's image above its name.
        waitFor(step = Duration.ofMillis(50)) { card.findViewById<View>(ResourceIds.draweeImage).height > 0 }
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = art()!!.childFragmentManager.findFragmentByTag("PreviewStyleDialogFragment") as DialogFragment
        waitFor(step = Duration.ofMillis(50)) { preview.view?.isLaidOut == true }

        // The preview shows its close icon; its button says what it does and opens the photo picker for the style.
        assertTrue(preview.requireView().findViewById<View>(R.id.icon).width > 0)
        val tryButton = preview.requireView().findViewById<MaterialButton>(R.id.button)
        assertTrue(tryButton.isShown && tryButton.text.isNotBlank() && tryButton.height > 0)
        tryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(PickPhotoActivity::class.java.name, picker.component!!.className)
        assertEquals("AI_Art", picker.getStringExtra("KEY_OPEN_FEATURE"))
        assertEquals("style-sketch", picker.getStringExtra("KEY_ID_STYLE"))
    }

    // A second banner list (as the reload icon fetches) goes on the pager in place of the first.
    @Test
    fun aReloadedBannerListIsTheOneThePagerShows() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun art() = home.supportFragmentManager.fragments.filterIsInstance<InAlleDorFragment>().singleOrNull()
        fun pager(): ViewPager2? {
            fun find(v: View): ViewPager2? = v as? ViewPager2
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return art()?.view?.let { find(it) }
        }
        waitFor(step = Duration.ofMillis(50)) { pager()?.adapter != null }

        val banners = arrayListOf(StyleModel("style-anime", "banner"), StyleModel("style-sketch", "banner"),
            StyleModel("style-royal", "banner"))
        ViewModelProvider(art()!!)[AlleDorViewModel::class.java].styleModels.value = banners
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, pager()!!.adapter!!.itemCount)
    }

    // First start, remote config unreachable: the home schedules the daily reminder from the bundled
    // remote_notification.json, and the fired alarm posts it with the day's style.
    @Test
    fun homeSchedulesTheDailyReminderFromTheBundledContentAndTheFiredAlarmPostsIt() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val alarms = shadowOf(home.getSystemService(AlarmManager::class.java))
        fun daily() = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }
            .firstOrNull { it.getStringExtra("KEY_NOTIFICATION_TYPE") == "NOTIFICATION_DAILY" }
        waitFor { daily() != null && AppPreferences.getInstance().getStyleForNotificationDaily().isNotEmpty() }

        AlarmReceiver().onReceive(app, daily())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { manager.allNotifications.isNotEmpty() }
        val tap = shadowOf(manager.allNotifications[0].contentIntent).savedIntent
        assertEquals("NOTIFICATION_DAILY", tap.getStringExtra("KEY_NOTIFICATION_TYPE"))
        assertTrue(tap.getStringExtra("KEY_STYLE_ID")!!.startsWith("style-"))
    }
}
