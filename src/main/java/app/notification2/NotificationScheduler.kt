/*
 * Schedules one-shot broadcast alarms for each known notification type and cancels them together
 * with the shown notification. scheduleNotification asks NotificationTimeCalculator for a local
 * trigger time that depends on the type. scheduleAlarm then filters by the per-type preference
 * switch and by premium status, adds channel, id and type extras to the bundle, and hands it to
 * AlarmManager through a PendingIntent aimed at AlarmReceiver. createPendingIntent gives every
 * known type a fixed request code, so scheduling and cancelling the same type address the same
 * alarm. Dismissal targets the id returned by AppNotificationBuilder.getId(), whatever the type.
 */
package app.notification2

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.billing.PremiumGate
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.notification.NotificationScheduler as NotificationContentProvider
import com.elrino.artimindchatbox.notification.receiver.AlarmReceiver
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import notification.NotificationTypes

/**
 * Holds only the context, and every call reads the clock, preferences and premium state again, so
 * create can build a fresh instance wherever one is needed.
 */
class NotificationScheduler(private val context: Context) {

    private val timeCalculator = NotificationTimeCalculator()
    /**
     * Resolved on the first dismissal, so callers that only schedule never look up the
     * notification service.
     */
    private val notificationManagerLazy = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Types not handled in the when below get no time and are dropped without an alarm. The
     * caller's bundle is mutated: it gets the daily index here and the channel, id and type extras
     * in scheduleAlarm.
     */
    fun scheduleNotification(
        notificationType: String = "NOTIFICATION_DAILY",
        intentData: Bundle = bundleOf()
    ) {
        Log.i(tag, "MyNotificationManager - scheduleNotificationAlarm: notificationType $notificationType")
        Log.i(tag, "MyNotificationManager - sendBroadcast")

        // Read before the time is chosen and passed on to become the KEY_NOTIFICATION_ID extra.
        val notificationId = AppNotificationBuilder.getId()

        val scheduledTime = when (notificationType) {
            "NOTIFICATION_SUBSCRIPTION_EXPIRE" ->
                timeCalculator.nextAfterDelay(30.toDuration(DurationUnit.MINUTES))

            "NOTIFICATION_TWO_DAYS" ->
                timeCalculator.nextMorningTime()

            "NOTIFICATION_RESTORE_GENERATE_TIMES" ->
                timeCalculator.nextLateNightTime()

            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" ->
                timeCalculator.nextAfterDelay(10L.toDuration(DurationUnit.MINUTES))

            "NOTIFICATION_DAILY" -> {
                // Without today's daily content there is nothing to show, so this returns before
                // logging; otherwise the index travels with the alarm under
                // KEY_INDEX_NOTIFY_IN_DAY.
                val indexOfNotifyInDay = indexOfCurrentContent() ?: return
                intentData.putInt("KEY_INDEX_NOTIFY_IN_DAY", indexOfNotifyInDay)
                // Can still be null, and the elvis check below then schedules nothing.
                timeCalculator.nextDailyTime(context, indexOfNotifyInDay)
            }

            "NOTIFICATION_SUBSCRIPTION_FAIL" ->
                timeCalculator.nextAfterDelay(10L.toDuration(DurationUnit.MINUTES))

            "NOTIFICATION_SUBSCRIPTION_CONTINUE" ->
                timeCalculator.nextAfterDelay(10L.toDuration(DurationUnit.MINUTES))

            "NOTIFICATION_DOWNLOAD" ->
                timeCalculator.nextAfterDelay(30L.toDuration(DurationUnit.MINUTES))

            else -> null
        }
        // Nullable reads, because an unhandled type or a missing daily time leaves scheduledTime
        // null and the log then shows null fields.
        val day = scheduledTime?.dayOfMonth
        val hour = scheduledTime?.hour
        val minute = scheduledTime?.minute
        val second = scheduledTime?.second
        Log.i(
            tag,
            "scheduleNotificationAlarm: next time to show notification " +
                    "$notificationType: day of month $day - hour $hour - minute $minute - second $second",
        )
        scheduledTime ?: return
        scheduleAlarm(intentData, scheduledTime, notificationId, notificationType)
    }

    /**
     * The gates run in order: the per-type switch, then premium suppression, then the request-code
     * lookup. Any gate that fails returns without touching AlarmManager.
     */
    private fun scheduleAlarm(
        intentData: Bundle,
        dateTime: LocalDateTime,
        notificationId: Int,
        notificationType: String
    ) {
        //remote config
        val isEnabled = isNotificationEnabled(notificationType)
        Log.i(tag, "scheduleAlarm: remote check notification $notificationType is $isEnabled")
        if (!isEnabled) return

        // Premium users get none of the types listed by
        // NotificationTypes.getAllNotificationTypes(), while a type outside that list still
        // schedules.
        if (PremiumGate.getInstance().isPremium()) {
            if (notificationType in NotificationTypes.getAllNotificationTypes()) {
                return
            }
        }
        // These extras are carried by the PendingIntent's intent. FLAG_UPDATE_CURRENT makes a
        // reschedule of the same type replace the earlier alarm's extras.
        intentData.putString("KEY_CHANNEL_NAME", "mind_sync_notification_chanel")
        intentData.putString("KEY_NOTIFICATION_DESC", "mind_sync_notification_alarm")
        intentData.putInt("KEY_NOTIFICATION_ID", notificationId)
        intentData.putString("KEY_NOTIFICATION_TYPE", notificationType)
        val calendarTip: LocalDateTime = dateTime

        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmPendingIntent = createPendingIntent(
            notificationType = notificationType,
            intentData = intentData
        ) ?: return
        // The local date-time is read in the zone in force now; for example, 2 Mar 09:00 in UTC+7
        // becomes the epoch millis of 02:00 UTC that day.
        val triggerMillis= calendarTip.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // From Android 12, exact alarms need the exact-alarm permission. Without it, the inexact
        // call still fires in idle mode, but the system may deliver it later than the trigger
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmMgr.canScheduleExactAlarms()) {
                Log.d(
                    tag, "scheduleNotificationAlarm: " +
                            "setExactAndAllowWhileIdle triggerMillis $triggerMillis"
                )
                alarmMgr.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerMillis,
                    alarmPendingIntent
                )
            } else {
                Log.d(
                    tag, "scheduleNotificationAlarm: " +
                            "setAndAllowWhileIdle triggerMillis $triggerMillis"
                )
                // Exact alarms are not permitted, fall back to an inexact alarm
                alarmMgr.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerMillis,
                    alarmPendingIntent
                )
            }
        } else {
            Log.d(
                tag, "scheduleNotificationAlarm: " +
                        "setExactAndAllowWhileIdle triggerMillis $triggerMillis"
            )
            alarmMgr.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerMillis,
                alarmPendingIntent
            )
        }
    }

    /**
     * Rebuilds the PendingIntent with the same request code, target and action. Extras take no
     * part in PendingIntent matching, so the empty bundle still finds the scheduled alarm. Unknown
     * types do nothing.
     */
    fun cancelAlarm(notificationType: String) {
        val alarmPendingIntent = createPendingIntent(
            notificationType = notificationType
        ) ?: return
        val alarmMgr: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.cancel(alarmPendingIntent)
    }

    /**
     * Clears the six subscription, restore and download alarms, and leaves NOTIFICATION_DAILY and
     * NOTIFICATION_TWO_DAYS scheduled.
     */
    fun cancelSubscriptionNotifications() {
        cancelAndDismiss("NOTIFICATION_SUBSCRIPTION_FAIL")
        cancelAndDismiss("NOTIFICATION_SUBSCRIPTION_EXPIRE")
        cancelAndDismiss("NOTIFICATION_SUBSCRIPTION_FIRST_VIEW")
        cancelAndDismiss("NOTIFICATION_SUBSCRIPTION_CONTINUE")
        cancelAndDismiss("NOTIFICATION_RESTORE_GENERATE_TIMES")
        cancelAndDismiss("NOTIFICATION_DOWNLOAD")
    }

    /**
     * The dismissal does not depend on the type: it removes whichever notification carries the
     * shared id.
     */
    fun cancelAndDismiss(notificationType: String) {
        cancelAlarm(notificationType)
        dismissNotification()
    }

    /**
     * The type is only logged, and the effect is the same as dismissNotification.
     */
    fun cancelNotification(notificationType: String) {
        Log.i(tag, "cancelNotificationByType: $notificationType")
        dismissNotification()
    }

    fun dismissNotification() {
        getNotificationManager().cancel(AppNotificationBuilder.getId())
    }

    private fun getNotificationManager(): NotificationManager = notificationManagerLazy.value

    /**
     * Distinct request codes keep one alarm slot per type. Scheduling NOTIFICATION_DOWNLOAD twice
     * replaces the first alarm instead of adding a second, while DOWNLOAD and DAILY alarms can
     * exist side by side.
     */
    private fun createPendingIntent(
        notificationType: String,
        intentData: Bundle = bundleOf(),
        flags: Int = PendingIntent.FLAG_UPDATE_CURRENT
    ): PendingIntent? {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        // Request code per notification type; -1 marks an unknown type
        val id = when (notificationType) {
            "NOTIFICATION_DAILY" -> 10
            "NOTIFICATION_DOWNLOAD" -> 30
            "NOTIFICATION_SUBSCRIPTION_FAIL" -> 0
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> 40
            "NOTIFICATION_SUBSCRIPTION_EXPIRE" -> 50
            "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> 70
            "NOTIFICATION_TWO_DAYS" -> 60
            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> 20
            else -> -1
        }
        if (id == -1) return null
        alarmIntent.setAction("com.elrino.action.ACTION_SHOW_NOTIFICATION")
        alarmIntent.putExtras(intentData)
        // FLAG_IMMUTABLE is combined with the caller's flags because Android 12 and later require
        // every PendingIntent to declare its mutability.
        return PendingIntent.getBroadcast(
            context, id, alarmIntent, PendingIntent.FLAG_IMMUTABLE or flags
        )
    }

    /**
     * Branches are tried top to bottom, so DOWNLOAD uses getNoti03 before the subscription set is
     * checked. Unknown types yield false, which stops scheduleAlarm.
     */
    private fun isNotificationEnabled(notificationType: String): Boolean {
        return when (notificationType) {
            "NOTIFICATION_DAILY" -> true
            "NOTIFICATION_DOWNLOAD" -> AppPreferences.getInstance().getNoti03()
            in NotificationTypes.getSubscriptionTypes() -> AppPreferences.getInstance().getNoti04()
            "NOTIFICATION_TWO_DAYS" -> AppPreferences.getInstance().getNoti05()
            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> AppPreferences.getInstance().getNoti06()
            else -> false
        }
    }

    /**
     * Gives the position of the current hourly entry in today's daily list, 0 when no hourly entry
     * applies now, and null when there is no daily content. nextDailyTime reads the same two
     * sources and branches the same way.
     */
    private fun indexOfCurrentContent(): Int? {
        val dailyContent = NotificationContentProvider.getDailyContentForToday(context)
        val hourlyContent = NotificationContentProvider.getHourlyContentForNow(context)

        return if (dailyContent == null) {
            null
        } else if (hourlyContent == null) {
            0
        } else {
            dailyContent.content.indexOf(hourlyContent)
        }
    }

    companion object {

        private const val tag = "MyNotificationManager"

        /**
         * Plain factory that does the same as calling the constructor.
         */
        fun create(context: Context): NotificationScheduler {
            return NotificationScheduler(context)
        }
    }
}
