/*
 * Handles alarm broadcasts for the app's notifications. onReceive reads the intent extras and,
 * when offline, only reschedules daily alarms before stopping. Otherwise initDataForNotification
 * fills the instance fields from the extras and, for daily alarms, from today's content and a
 * picked style. Those fields then drive two outputs: a regular notification when the notification
 * preference allows it, and a lock-screen daily notification when the reminder preference is on
 * and the index, hourly content and style are all present. Daily alarms finish by scheduling the
 * next alarm through the notification2 scheduler.
 */
package com.elrino.artimindchatbox.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.iap.SubType
import app.notification2.AppNotificationBuilder
import app.notification2.NotificationScheduler as NotificationSchedulerService
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import dalritro.bitmap.ImagePartFactory
import com.elrino.artimindchatbox.data.model.HourlyNotificationContent
import com.elrino.artimindchatbox.notification.NotificationScheduler
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import notification.NotificationContent
import notify.lockscreen.LockscreenNotifier

class AlarmReceiver : BroadcastReceiver() {

    /**
     * These fields are filled by initDataForNotification and read later in onReceive, so that call
     * must come first.
     */
    private var notificationTitle: String? = null
    private var indexInDay: Int? = null
    private var hourlyContent: HourlyNotificationContent? = null
    private var notificationStyle: NotificationContent? = null
    private var notificationTitleRes: Int? = null
    private var subPackage: SubType? = null

    /**
     * Defaults used when the broadcast extras lack the matching keys.
     */
    private var channelName = "chanel"
    private var notificationDescription = "description"
    private var notificationId = 100008
    private var notificationType = "NOTIFICATION_DAILY"
    companion object{
        private const val TAG = "AlarmReceiver"
    }

    private fun initDataForNotification(context: Context, bundle: Bundle) {
        // Missing string extras keep the field's current value instead of overwriting it with
        // null.
        channelName = bundle.getString("KEY_CHANNEL_NAME")?:channelName
        notificationDescription = bundle.getString("KEY_NOTIFICATION_DESC")?:notificationDescription
        notificationId = bundle.getInt("KEY_NOTIFICATION_ID", 100008)
        notificationType = bundle.getString("KEY_NOTIFICATION_TYPE","NOTIFICATION_DAILY")
        // Bundle.getInt without a default returns 0 for a missing key, so an absent index selects
        // the day's first entry.
        indexInDay = bundle.getInt("KEY_INDEX_NOTIFY_IN_DAY")
        // From API 33 the typed getSerializable is used; older releases use the untyped call with
        // a cast.
        subPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("CURRENT_SUB_PACKAGE", SubType::class.java)
        } else {
            @Suppress("DEPRECATION") bundle.getSerializable("CURRENT_SUB_PACKAGE") as SubType?
        }
        Log.d(TAG, "onReceive: channel: $channelName, des: $notificationDescription, notificationId $notificationId, notificationType $notificationType")

        when (notificationType) {
            "NOTIFICATION_DAILY" -> {
                // Returning here ends only this method, skipping style, title, analytics init and
                // icon setup; hourlyContent stays null, so onReceive shows nothing for a daily
                // alarm but still reschedules.
                val content = NotificationScheduler.getDailyContentForToday(context) ?: return

                // check index in day
                val index = indexInDay ?: return
                // Guards the list access below, e.g. with 3 entries an index of 3 or more stops
                // here.
                if (index >= content.content.size) {
                    Log.i(TAG, "onReceive: out of notification index in day")
                    return
                }

                hourlyContent = content.content[index]
                // This also marks the chosen style as excluded in the repository.
                notificationStyle = NotificationScheduler.pickStyleForAlarm(notificationType)
            }
        }
        Log.i(TAG, "initDataForNotification: picked style : $notificationStyle")
        notificationTitle = context.getString(ResourceIds2.notification_title)
        AnalyticsLogger.initAnalytics(context)

        // Selects the drawable passed to withLargeIcon; daily and unknown types fall to the else
        // branch and get the download icon.
        when (notificationType) {
            "NOTIFICATION_DOWNLOAD" -> {
                notificationTitleRes = DrawableIds.ic_notification_download
            }

            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> {
                notificationTitleRes = DrawableIds.ic_notification_restore_generate_times
            }

            "NOTIFICATION_TWO_DAYS" -> {
                notificationTitleRes = DrawableIds.ic_notification_two_days
            }

            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> {
                notificationTitleRes = DrawableIds.ic_notification_subscription_first_view
            }

            else -> {
                notificationTitleRes = DrawableIds.ic_notification_download
            }
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "AlarmReceiver - onReceive: ")

        val extra = intent?.extras
        // Without extras or a context nothing runs, including the rescheduling.
        if (extra == null || context == null) return

        // Returning here skips the rescheduling at the end, so the next daily alarm is scheduled first.
        if (!ImagePartFactory.isNetworkAvailable(context)) {
            // The type is read straight from the extras because the fields still hold their
            // defaults before initDataForNotification runs.
            if (extra.getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY") == "NOTIFICATION_DAILY") {
                NotificationSchedulerService.create(context).scheduleNotification()
            }
            return
        }

        initDataForNotification(context, extra)

        val isShowNotification = AppPreferences.getInstance().getNotification()

        // Non-daily types are shown whenever the preference is on; a daily alarm also needs an
        // hourly entry from initDataForNotification.
        if (isShowNotification && (notificationType != "NOTIFICATION_DAILY" || hourlyContent != null)) {
            AnalyticsLogger.logDailyNotificationReceived()
            Log.i(TAG, "onReceive: notificationType $notificationType")

            // Title is set twice, first to the generic string and then to the entry's notification
            // text; the extras pass the index under "INDEX_NOTI_IN_DAY", a different key from the
            // one read on input.
            val notificationBuilder =
                AppNotificationBuilder(context)
                    .withTitle(notificationTitle)
                    .withNotificationType(notificationType)
                    .withContentData(notificationStyle)
                    .withTitle(hourlyContent?.notification)
                    .withLargeIcon(notificationTitleRes)
                    .withExtras(
                        bundleOf(
                            "INDEX_NOTI_IN_DAY" to indexInDay,
                            "KEY_NOTIFICATION_ID" to notificationId,
                            "CURRENT_SUB_PACKAGE" to subPackage,
                            "KEY_NOTIFICATION_TYPE" to notificationType,
                        )
                    )
                    .createChannel(channelName, notificationDescription)
            notificationBuilder.show()
        }

        // The non-null assertions in the lock-screen call rely on this check.
        val isContentNotificationAvailable = indexInDay != null && hourlyContent != null && notificationStyle != null
        Log.i(TAG, "onReceive: is content for lock screen available $isContentNotificationAvailable" )

        if (AppPreferences.getInstance().getReminder() && notificationType == "NOTIFICATION_DAILY" && isContentNotificationAvailable) {
            Log.i(TAG, "onReceive: send lock screen")
            AnalyticsLogger.logDailyReminderReceived()
            LockscreenNotifier.sendDailyNotification(
                context,
                notificationStyle,
                hourlyContent!!,
                indexInDay!!,
                bundleOf("CURRENT_SUB_PACKAGE" to subPackage)
            )
        }

        //  lập lịch tiếp
        if (notificationType == "NOTIFICATION_DAILY") {
            // Runs whether or not anything was shown, so the daily chain continues even when
            // preferences are off or content is missing; other types are not rescheduled here.
            val schedulerFactory =
                NotificationSchedulerService.create(context)
            schedulerFactory.scheduleNotification()
        }
    }

}
