/*
 * Schedules notification types through the scheduler, reads the pending intents off the shadow
 * alarm manager, and fires them by calling the alarm receiver directly. It then inspects the
 * posted notifications and the intents they carry. Daily reminders are fed as a stored JSON
 * schedule with one entry per weekday at midnight. Where a test needs to see only the alarms set
 * by a later call, it clears the shadow's alarm list first.
 */
package app.notification2

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ChatHomeBinding
import com.elrino.artimindchatbox.notification.lockscreen.LockscreenWidgetActivity
import com.elrino.artimindchatbox.notification.receiver.AlarmReceiver
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import host.bindingOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.DayOfWeek
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationSchedulerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Shadow of the real alarm manager; its scheduled list is what each test reads and clears.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun twoDaysReminderIsSetForTheAlarmReceiverUnlessSwitchedOff() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_TWO_DAYS")

        val alarm = alarms.nextScheduledAlarm!!
        // The pending intent's saved intent is what the receiver would get when the alarm fires.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        assertEquals("NOTIFICATION_TWO_DAYS", intent.getStringExtra("KEY_NOTIFICATION_TYPE"))

        // Cleared so the check below sees only what the second call schedules.
        alarms.scheduledAlarms.clear()
        // With this preference off, the two-day reminder is not scheduled at all.
        AppPreferences.getInstance().setNoti05(false)
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_TWO_DAYS")
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun firedReminderPostsItsNotification() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_TWO_DAYS")
        val intent = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent

        // Calls the receiver directly with the scheduled intent instead of waiting for the alarm.
        AlarmReceiver().onReceive(context, intent)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification, so firing posted nothing extra.
        assertEquals(1, posted.size)

        // Tapping it opens the SDK splash with the reminder's type.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(SDKSplashActivity::class.java.name, tap.component!!.className)
        assertEquals("NOTIFICATION_TWO_DAYS", tap.getStringExtra("KEY_NOTIFICATION_TYPE"))
    }

    @Test
    fun failedPurchaseAndRestoreRemindersAreBothKept() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_SUBSCRIPTION_FAIL")
        // Scheduled after the first type; both must remain, so one does not replace the other.
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_RESTORE_GENERATE_TIMES")

        val types = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("KEY_NOTIFICATION_TYPE") }
        assertEquals(setOf("NOTIFICATION_SUBSCRIPTION_FAIL", "NOTIFICATION_RESTORE_GENERATE_TIMES"), types.toSet())
    }

    @Test
    fun tappingTheFailedPurchaseReminderOpensTheSplashAsThatReminder() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_SUBSCRIPTION_FAIL")
        AlarmReceiver().onReceive(context, shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        val tap = shadowOf(posted.single().contentIntent).savedIntent
        assertEquals("NOTIFICATION_SUBSCRIPTION_FAIL", tap.getStringExtra("KEY_NOTIFICATION_TYPE"))
    }

    // A daily alarm that fires while the phone is offline still sets the next one.
    @Test
    fun dailyAlarmFiredOfflineSetsTheNextOne() {
        // One JSON entry per weekday, each with a single item at 00:00 that carries only the
        // notification text.
        val day = DayOfWeek.entries.joinToString(",") {
            "{\"dayOfWeek\":\"$it\",\"content\":[{\"time\":{\"hour\":0,\"minute\":0},\"notification\":\"Try it\"}]}"
        }
        AppPreferences.getInstance().setNotificationStyleData("[$day]")
        NotificationScheduler.create(context).scheduleNotification()
        val fired = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent
        alarms.scheduledAlarms.clear()
        // Marks the default network inactive before the fired alarm is handled.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        AlarmReceiver().onReceive(context, fired)

        assertNotNull(alarms.nextScheduledAlarm)
    }

    // The daily reminder, fired while the phone is locked, puts the lock-screen widget over the lock screen;
    // tapping the widget opens the splash with the reminder's style.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dailyReminderOnTheLockScreenOpensTheWidgetAndThenTheSplash() {
        // The same weekly data, now with a reminder title and description in each item.
        val day = DayOfWeek.entries.joinToString(",") {
            "{\"dayOfWeek\":\"$it\",\"content\":[{\"time\":{\"hour\":0,\"minute\":0}," +
                "\"reminder\":{\"title\":\"Sunset\",\"description\":\"Golden light\"},\"notification\":\"Try it\"}]}"
        }
        AppPreferences.getInstance().setNotificationStyleData("[$day]")
        // Style id s1 is the one the splash intent must carry at the end.
        AppPreferences.getInstance().setStyleForNotificationDaily("{\"styleId\":\"s1\",\"styleName\":\"Sunset\",\"thumbnailUrl\":\"\"}")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // A locked keyguard and the notification permission are both set before the alarm fires.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        NotificationScheduler.create(context).scheduleNotification()
        AlarmReceiver().onReceive(context, shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent)

        // The lock-screen notification is read by its id, and its full-screen intent must name the
        // widget activity.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(20000)
        val widgetIntent = shadowOf(posted.fullScreenIntent).savedIntent
        assertEquals(LockscreenWidgetActivity::class.java.name, widgetIntent.component!!.className)
        // use closes the activity controller when the block ends.
        Robolectric.buildActivity(LockscreenWidgetActivity::class.java, widgetIntent).setup().use { widget ->
            // Its clock, hour over minute, and the date under them lie apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val screen = bindingOf<ChatHomeBinding>(widget.get())
            assertTrue(screen.captionText.height > 0 && screen.captionText.bottom <= screen.footerText.top &&
                screen.footerText.bottom <= screen.ratingText.top)
            // An ACTION_UP at a point outside the window is enough to start the splash.
            widget.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -10f, -10f, 0))
            val splash = shadowOf(widget.get()).nextStartedActivity
            assertEquals(SDKSplashActivity::class.java.name, splash.component!!.className)
            // s1 comes from the stored daily style, and the type is the daily one, even though the
            // alarm was scheduled without a type.
            assertEquals("s1", splash.getStringExtra("KEY_STYLE_ID"))
            assertEquals("NOTIFICATION_DAILY", splash.getStringExtra("KEY_NOTIFICATION_TYPE"))
        }
    }
}
