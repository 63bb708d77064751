package reminder

import android.content.Context
import app.notification2.NotificationScheduler

/**
 * Once consent is given, the app's daily reminder (the style notification of the day) is scheduled.
 */
class ReminderSetup(private val context: Context) {
    fun start() {
        NotificationScheduler.create(context).scheduleNotification("NOTIFICATION_DAILY")
    }
}
