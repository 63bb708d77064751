package app.notification2

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.notification.receiver.AlarmReceiver
import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationSchedulerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun twoDaysReminderIsSetForTheAlarmReceiverUnlessSwitchedOff() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_TWO_DAYS")

        val alarm = alarms.nextScheduledAlarm!!
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        assertEquals("NOTIFICATION_TWO_DAYS", intent.getStringExtra("KEY_NOTIFICATION_TYPE"))

        alarms.scheduledAlarms.clear()
        AppPreferences.getInstance().setNoti05(false)
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_TWO_DAYS")
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun firedReminderPostsItsNotification() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_TWO_DAYS")
        val intent = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent

        AlarmReceiver().onReceive(context, intent)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
    }
}
