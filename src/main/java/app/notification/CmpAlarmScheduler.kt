/*
 * Schedules alarms that wake the device and broadcast one action to CmpAlarmReceiver at a chosen
 * time of day on the next calendar day. There are two kinds of alarm, a daily one and a next-day
 * one, and each has its own request code so it can be scheduled, replaced or cancelled without
 * touching the other. Each schedule call computes the trigger time, builds the matching
 * PendingIntent and passes both to scheduleAlarm, which picks the AlarmManager call. Call
 * setRepeatInterval before scheduling, because scheduleAlarm reads the interval at that moment.
 */
package app.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.notification.receiver.CmpAlarmReceiver
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration

class CmpAlarmScheduler(private val context: Context) {
    companion object {
        /**
         * The two request codes keep the daily and next-day PendingIntents apart, even though both
         * use the same receiver and action.
         */
        private const val REQUEST_CODE = 250
        private const val NEXT_DAY_REQUEST_CODE = 260
    }

    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    // Returns the given time of day on the following day, in epoch millis
    private fun computeTriggerMillis(hour: Int, minute: Int, second: Int): Long {
        val zone = TimeZone.currentSystemDefault()
        // One day is added in the local zone, then only its date is kept and the time is replaced,
        // so a call at 22:30 with (9, 0, 0) gives 09:00 the next morning, about 10.5 hours later.
        val zonedClock = Clock.System.now().plus(1, DateTimeUnit.DAY, zone)
        val currentZdt = zonedClock.toLocalDateTime(zone)
        // The hour must be 0 to 23, and the minute and second 0 to 59, or this constructor throws
        // IllegalArgumentException.
        val triggerDateTime = LocalDateTime(
            currentZdt.year,
            currentZdt.month,
            currentZdt.dayOfMonth,
            hour,
            minute,
            second
        )
        val triggerZdt = triggerDateTime.toInstant(zone)
        return triggerZdt.toEpochMilliseconds()
    }

    private fun buildDailyPendingIntent(hour: Int, minute: Int, second: Int): PendingIntent {
        val intent = Intent(context, CmpAlarmReceiver::class.java)
        intent.setAction("com.elrino.action.ACTION_SHOW_CMP_NOTIFICATION")
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this request
        // code, so the most recent hour, minute and second are the ones kept.
        intent.putExtras(
            bundleOf(
                "is_notification_daily" to true,
                "is_notification" to true,
                "hour" to hour,
                "minute" to minute,
                "second" to second
            )
        )

        // PendingIntent matching ignores extras, so any call with request code 250 gets this same
        // PendingIntent whatever time it passes.
        return PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private fun buildNextDayPendingIntent(hour: Int, minute: Int, second: Int): PendingIntent {
        val intent = Intent(context, CmpAlarmReceiver::class.java)
        intent.setAction("com.elrino.action.ACTION_SHOW_CMP_NOTIFICATION")
        // These extras differ from the daily ones only in "is_notification" being false and in
        // having no daily flag.
        intent.putExtras(
            bundleOf(
                "is_notification" to false,
                "hour" to hour,
                "minute" to minute,
                "second" to second
            )
        )

        return PendingIntent.getBroadcast(
            context,
            NEXT_DAY_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Zero means one-shot alarms, and any value above zero makes scheduleAlarm use setRepeating.
     */
    private var repeatIntervalMillis = 0L

    /** With an interval set, each alarm repeats at that interval after its first time. */
    fun setRepeatInterval(interval: Duration) {
        // A duration under one millisecond rounds to 0, and a negative one also leaves alarms
        // one-shot, since only values above zero repeat.
        repeatIntervalMillis = interval.inWholeMilliseconds
    }

    fun cancelAll() {
        // The zero times do not matter, because cancel matches by request code and intent and
        // ignores extras, so this cancels whatever time was scheduled.
        alarmManager.cancel(buildDailyPendingIntent(0, 0, 0))
        alarmManager.cancel(buildNextDayPendingIntent(0, 0, 0))
    }

    fun cancelDailyNotification(hour: Int, minute: Int, second: Int) {
        alarmManager.cancel(buildDailyPendingIntent(hour, minute, second))
    }

    fun cancelNextDayLockscreen(hour: Int, minute: Int, second: Int) {
        alarmManager.cancel(buildNextDayPendingIntent(hour, minute, second))
    }

    private fun scheduleAlarm(intent: PendingIntent, triggerAtMillis: Long) {
        if (repeatIntervalMillis > 0) {
            // Repeating alarms skip the exact-alarm check below and fire at inexact times.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, repeatIntervalMillis, intent)
            return
        }
        // canScheduleExactAlarms exists only from API 31, and without that permission an exact
        // call throws SecurityException, so the code falls back to an alarm that may fire late but
        // still runs in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                intent
            )
        } else {
            // This path runs on older versions, or when the permission is granted, and fires at
            // the exact time even in Doze.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                intent
            )
        }
    }

    fun scheduleNextDayLockscreen(hour: Int, minute: Int, second: Int) {
        // Calling this again before the alarm fires replaces the old alarm, because AlarmManager
        // swaps out any alarm whose PendingIntent matches.
        val timeTriggerInMillis = computeTriggerMillis(hour, minute, second)
        val nextDayPendingIntent = buildNextDayPendingIntent(hour, minute, second)
        Log.i("CmpNotification", "scheduleLockscreenDailyInNextDay: timeTriggerInMillis $timeTriggerInMillis")
        scheduleAlarm(nextDayPendingIntent, timeTriggerInMillis)
    }

    fun scheduleDailyNotification(hour: Int, minute: Int, second: Int) {
        val timeTriggerInMillis = computeTriggerMillis(hour, minute, second)
        val pendingIntent = buildDailyPendingIntent(hour, minute, second)
        Log.i("CmpNotification", "scheduleNotificationDaily: timeTriggerInMillis $timeTriggerInMillis")
        scheduleAlarm(pendingIntent, timeTriggerInMillis)
    }
}
