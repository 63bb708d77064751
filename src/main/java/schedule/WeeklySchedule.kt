package schedule

import androidx.annotation.StringRes
import com.elrino.artimindchatbox.R
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime

/**
 * One lock-screen reminder slot: its time of day and the string resources of its title and text.
 */
data class HourlyEntry(
    val time: LocalTime,
    @StringRes val notification: Int,
    @StringRes val content: Int
)

data class DayNotifications(
    val day: DayOfWeek,
    val notifications: List<HourlyEntry>
)

/**
 * The lock-screen reminder plan: every day of the week has a slot at each hour, indexed like the
 * hourly items of that day's notification content, all with the lock-screen reminder texts.
 */
object WeeklySchedule {
    fun buildSchedule(): Map<DayOfWeek, List<HourlyEntry>> =
        DayOfWeek.entries.associateWith {
            (0 until 24).map { hour ->
                HourlyEntry(LocalTime(hour, 0), R.string.lockscreen_notification_title, R.string.notification_title)
            }
        }
}
