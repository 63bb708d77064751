/*
 * Supplies content for the app's notifications. Daily content comes from NotificationRepository
 * and falls back to parsing a bundled JSON asset when the repository returns none.
 * getDailyContentForToday picks the entry whose dayOfWeek matches the device's current weekday,
 * and getHourlyContentForNow scans that entry's hourly items for the first one later than now.
 * pickStyleForAlarm fetches a style config for daily alarms and also records its id as excluded in
 * the repository, so each call changes repository state. buildWeeklySchedule separately converts
 * WeeklySchedule's generated schedule into DayNotifications.
 */
package com.elrino.artimindchatbox.notification

import android.content.Context
import android.util.Log
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.dto.DailyNotificationContentDto
import com.elrino.artimindchatbox.data.model.DailyNotificationContent
import com.elrino.artimindchatbox.data.model.HourlyNotificationContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import mapper.DailyNotificationMapper
import schedule.DayNotifications
import schedule.HourlyEntry
import notification.NotificationContent
import schedule.WeeklySchedule

object NotificationScheduler {

    private val TAG = NotificationScheduler::class.java.simpleName

    // Loads the bundled notification content from assets
    private fun loadDailyContentFromAssets(context: Context): List<DailyNotificationContent> {
        // Reads the asset into a buffer sized by available(), decodes it as UTF-8, and parses it
        // through a TypeToken so Gson builds a typed DTO list before each DTO is mapped to the
        // model.
        return try {
            val stream = context.assets.open("remote_notification.json")
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            val json = String(buffer, Charsets.UTF_8)
            val listType = object : TypeToken<List<DailyNotificationContentDto>>() {}.type
            val dtos: List<DailyNotificationContentDto> = Gson().fromJson(json, listType)
            dtos.map { DailyNotificationMapper().map(it) }
        } catch (e: Exception) {
            // Any failure while opening, reading or parsing yields an empty list, so callers treat
            // it the same as having no content.
            e.printStackTrace()
            emptyList()
        }
    }

    private fun loadDailyContent(context: Context): List<DailyNotificationContent> {
        // Repository content takes precedence; the asset is parsed only when the repository list
        // is empty, and this runs again on every call.
        return NotificationRepository.getInstance().getDailyNotificationContents().ifEmpty {
            loadDailyContentFromAssets(context)
        }
    }

    // Schedule building
    fun buildWeeklySchedule(): List<DayNotifications> {
        val generatedSchedule = WeeklySchedule.buildSchedule()
        // Each (day, notifications) pair becomes a DayNotifications whose entries copy time,
        // notification and content one to one.
        return generatedSchedule.map { (day, notifications) ->
            DayNotifications(
                day = day,
                notifications = notifications.map {
                    HourlyEntry(it.time, it.notification, it.content)
                }
            )
        }
    }

    // retrieve daily content matching current day
    fun getDailyContentForToday(context: Context): DailyNotificationContent? {
        val nowInstant = Clock.System.now()
        val daily = loadDailyContent(context)

        // Empty content returns null before any time lookup.
        if (daily.isEmpty()) return null
        val zone = TimeZone.currentSystemDefault()
        val nowDateTime = nowInstant.toLocalDateTime(zone)

        Log.d(TAG, "scheduleNotificationAlarm: nowDateTime.dayOfWeek.toString() ${nowDateTime.dayOfWeek} ")
        daily.forEach {
            Log.d(TAG, "scheduleNotificationAlarm:  it.dayOfWeek ${it.dayOfWeek}")
            // Compares the stored string to the enum name case-insensitively, e.g. "monday"
            // matches MONDAY; the first matching entry wins, and no match returns null.
            if (it.dayOfWeek.equals(nowDateTime.dayOfWeek.toString(), ignoreCase = true)) return it
        }
        return null
    }

    fun getHourlyContentForNow(context: Context): HourlyNotificationContent? {
        val nowInstant = Clock.System.now()
        val daily = loadDailyContent(context)
        if (daily.isEmpty()) return null
        val zone = TimeZone.currentSystemDefault()
        val nowDateTime = nowInstant.toLocalDateTime(zone)

        Log.d(TAG, "scheduleNotificationAlarm: nowDateTime.dayOfWeek.toString() ${nowDateTime.dayOfWeek} ")
        // getDailyContentForToday loads the content again and takes its own clock reading,
        // separate from the one above.
        val content = getDailyContentForToday(context) ?: return null
        content.content.forEach {
            // Returns the first item, in list order, whose hour:minute is strictly after now; e.g.
            // at 10:30 with items 09:00, 10:30, 11:00 it returns 11:00, and after the last item it
            // returns null.
            if (nowDateTime.hour < it.time.hour ||
                (it.time.hour == nowDateTime.hour && nowDateTime.minute < it.time.minute)) {
                return it
            }
        }
        return null
    }

    // Picks the notification style for the given alarm type
    fun pickStyleForAlarm(notificationType: String): NotificationContent? {
        Log.i(TAG,"pickStyleForAlarm: notificationId $notificationType")
        var style: NotificationContent? = null
        val repository = NotificationRepository.getInstance()
        // Only "NOTIFICATION_DAILY" picks a style; any other type returns null.
        when (notificationType) {
            "NOTIFICATION_DAILY" -> {
                val pick = repository.getNotificationConfig()
                pick?.let {
                    // Adding the picked style's id to the excluded daily ids is a side effect that
                    // happens on every successful pick.
                    repository.addExcludedDailyId(it.styleId.orEmpty())
                    style = it
                }
            }
        }
        Log.i(TAG, "pickStyleForAlarm: $style")
        return style
    }
}
