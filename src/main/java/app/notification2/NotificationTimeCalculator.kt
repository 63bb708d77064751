/*
 * Turns the current clock into the local date-time at which a notification should fire, always in
 * the device's current default time zone. Each method reads the clock itself and keeps no state.
 * NotificationScheduler converts the returned LocalDateTime back to an instant in the same zone
 * before passing it to AlarmManager.
 */
package app.notification2

import android.content.Context
import com.elrino.artimindchatbox.notification.NotificationScheduler as NotificationContentProvider
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NotificationTimeCalculator {

    /**
     * For example, 10:50 local plus a 30 minute delay gives 11:20. Because the delay is added to
     * the instant, a daylight-saving shift in between moves the wall-clock result by the size of
     * the shift.
     */
    fun nextAfterDelay(delay: Duration): LocalDateTime {
        val now = Clock.System.now()
        val nextInstant = now.plus(delay)
        return nextInstant.toLocalDateTime(TimeZone.currentSystemDefault())
    }

    /**
     * Expects indexOfNotifyInDay to be a valid position in today's daily list, as
     * indexOfCurrentContent produces it. With no hourly entry and a first entry at 08:00, the
     * result is tomorrow 08:00:00. With an hourly entry at index 2 timed 14:30, the result is
     * today 14:30:00.
     */
    fun nextDailyTime(context: Context, indexOfNotifyInDay: Int): LocalDateTime? {
        val now = Clock.System.now()
        val nowDateTime = now.toLocalDateTime(TimeZone.currentSystemDefault())

        val dailyContent = NotificationContentProvider.getDailyContentForToday(context)
        val hourlyContent = NotificationContentProvider.getHourlyContentForNow(context)

        if (dailyContent == null) {
            return null
        } else if (hourlyContent == null) {
            // Adding one calendar day in the zone keeps the date correct across daylight-saving
            // changes, and only the date part is used.
            val nextDay = now.plus(
                1, DateTimeUnit.DAY,
                TimeZone.currentSystemDefault()
            ).toLocalDateTime(TimeZone.currentSystemDefault())

            return LocalDateTime(
                year = nextDay.year,
                month = nextDay.month,
                dayOfMonth = nextDay.dayOfMonth,
                hour = dailyContent.content[indexOfNotifyInDay].time.hour,
                minute = dailyContent.content[indexOfNotifyInDay].time.minute,
                second = 0
            )
        } else {
            return LocalDateTime(
                year = nowDateTime.year,
                month = nowDateTime.month,
                dayOfMonth = nowDateTime.dayOfMonth,
                hour = dailyContent.content[indexOfNotifyInDay].time.hour,
                minute = dailyContent.content[indexOfNotifyInDay].time.minute,
                second = 0
            )
        }
    }

    // 48 hours from now, moved to 9:00 of that day or of the day after if 9:00 has passed
    fun nextMorningTime(): LocalDateTime {
        val zoneInfo = TimeZone.currentSystemDefault()
        val currentDateTime = nextAfterDelay(2880L.toDuration(DurationUnit.MINUTES))

        // Seconds are ignored, so 09:00:40 still counts as not passed. Called Mon 14:00, this
        // gives Wed 14:00, which is past 9:00, so the result is Thu 09:00. Called Mon 07:30, it
        // gives Wed 09:00.
        return if (currentDateTime.hour <= 9 && (currentDateTime.hour != 9 || currentDateTime.minute <= 0)) {
            LocalDateTime(
                year = currentDateTime.year,
                month = currentDateTime.month,
                dayOfMonth = currentDateTime.dayOfMonth,
                hour = 9,
                minute = 0,
                second = 0
            )
        } else {
            // The day is added through the instant in the zone, so the result is 09:00 of the next
            // calendar day.
            LocalDateTime(
                    year = currentDateTime.year,
                    month = currentDateTime.month,
                    dayOfMonth = currentDateTime.dayOfMonth,
                    hour = 9,
                    minute = 0,
                    second = 0
                ).toInstant(zoneInfo).plus(
                1, DateTimeUnit.DAY,
                TimeZone.currentSystemDefault()
            ).toLocalDateTime(zoneInfo)
        }
    }

    /**
     * Always lands on the next calendar day at 23:59:59; for example, a call on Mon 08:00 or Mon
     * 23:59 returns Tue 23:59:59.
     */
    fun nextLateNightTime(): LocalDateTime {
        val now = Clock.System.now()
        val nowDateTime = now.toLocalDateTime(TimeZone.currentSystemDefault())

        val lateNightDateTime = LocalDateTime(
            year = nowDateTime.year,
            month = nowDateTime.month,
            dayOfMonth = nowDateTime.dayOfMonth,
            hour = 23,
            minute = 59,
            second = 59
        ).toInstant(TimeZone.currentSystemDefault())

        val nextDay = lateNightDateTime.plus(
            1, DateTimeUnit.DAY,
            TimeZone.currentSystemDefault()
        ).toLocalDateTime(TimeZone.currentSystemDefault())

        return nextDay
    }
}
