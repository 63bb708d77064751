package app.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.classes.main.splash.SplashActivity
import com.elrino.artimindchatbox.notification.receiver.AlarmReceiver
import com.elrino.artimindchatbox.notification.receiver.CmpAlarmReceiver
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConsentReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // With UMP on and no consent given, the splash sets the two-day reminder and the consent reminders (the daily
    // notification and the next day's lock screen); the daily one, fired, posts the consent
    // notification, which opens the SDK splash; the lock-screen one posts its notification.
    @Test
    fun splashSchedulesTheRemindersAndTheConsentOneIsPostedAndOpensTheSplash() {
        AppPreferences.getInstance().setUserOpenAppCount(1)
        AppPreferences.getInstance().setEnableUmp(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val alarms = shadowOf(splash.getSystemService(AlarmManager::class.java))
        // The splash schedules once the remote config fetch has completed (it fails here).
        waitFor(60_000) { alarms.scheduledAlarms.size >= 3 }

        val intents = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }
        assertTrue(intents.any { it.component!!.className == AlarmReceiver::class.java.name &&
            it.getStringExtra("KEY_NOTIFICATION_TYPE") == "NOTIFICATION_TWO_DAYS" })
        val consent = intents.filter { it.component!!.className == CmpAlarmReceiver::class.java.name }
        assertEquals(setOf(9, 19), consent.map { it.getIntExtra("hour", -1) }.toSet())

        CmpAlarmReceiver().onReceive(context, consent.first { it.getBooleanExtra("is_notification", false) })

        val manager = context.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).getNotification(2200)
        // Posted on a channel that exists (Android 8 and later drop a notification on an unknown channel).
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SDKSplashActivity::class.java.name, tap.component!!.className)
        assertEquals(2200, tap.getIntExtra("KEY_NOTIFICATION_ID", 0))
        // The lock-screen one, fired while the phone is locked, is posted on an existing channel too.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        CmpAlarmReceiver().onReceive(context, consent.first { !it.getBooleanExtra("is_notification", true) })
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification(20000).channelId))
        // The tap's splash starts (it copies the bundled sample photo for the picker).
        Robolectric.buildActivity(SDKSplashActivity::class.java, tap).setup()
        assertTrue(File(context.filesDir, "sample_photo.webp").exists())
    }
}
