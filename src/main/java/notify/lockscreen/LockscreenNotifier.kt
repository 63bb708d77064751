/*
 * Posts a full-screen, high-priority notification that opens LockscreenWidgetActivity when a daily
 * message arrives while the screen is off or locked. sendDailyNotification creates the channel,
 * picks today's title and text resources from the weekly schedule by index, and adds style and
 * routing extras to the caller's bundle. showLockscreenNotification then wraps the bundle in a
 * PendingIntent and replaces any earlier notification with id 20000. It posts through
 * postNotification, which drops the notification without the POST_NOTIFICATIONS permission.
 */
package notify.lockscreen

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.elrino.artimindchatbox.data.model.HourlyNotificationContent
import com.elrino.artimindchatbox.notification.NotificationScheduler
import com.elrino.artimindchatbox.notification.lockscreen.LockscreenWidgetActivity
import notification.NotificationContent
import app.resources2.DrawableIds
import model.StyleItem
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object LockscreenNotifier {

    /**
     * The channel id is the package name plus "default", the same id that
     * showLockscreenNotification receives. Creating a channel that already exists is allowed, so
     * calling this before every post does not fail.
     */
    fun createChannel(context: Context) {
        val channel = NotificationChannel(
            context.packageName + "default",
            "Default",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC // hiện trên lock screen
            description = "Default notification channel"
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    fun sendDailyNotification(
        context: Context,
        messageContent: NotificationContent?,
        content: HourlyNotificationContent,
        index: Int,
        noyiExtra: Bundle
    ) {
        // A null messageContent shows nothing and skips the lock check and every bundle change.
        messageContent?.let { message ->
            val powerManager = context.getSystemService(PowerManager::class.java)
            val km = context.getSystemService(KeyguardManager::class.java)

            // Check xem màn hình đang bật hay không
            val isPowerInteractive = !powerManager.isInteractive || km.isKeyguardLocked
            Log.i(
                "AppNotificationManager",
                "sendLockscreenWidgetNotification: isPowerInteractive $isPowerInteractive"
            )

            if (isPowerInteractive) {
                createChannel(context)

                val rightNow = Clock.System.now()
                val timeInfo = TimeZone.currentSystemDefault()
                val dayOfWeek = rightNow.toLocalDateTime(timeInfo).dayOfWeek
                val weeklySchedule = NotificationScheduler.buildWeeklySchedule()
                // Throws if the weekly schedule has no entry for today's day of week. The index
                // must also be a valid position in that day's list, or the next two lines throw.
                val todayNotis =
                    weeklySchedule.firstOrNull { it.day == dayOfWeek }!!
                val contentResId: Int = todayNotis.notifications[index].notification
                val descriptionResId: Int = todayNotis.notifications[index].content

                // These extras are written into the caller's bundle and reach
                // LockscreenWidgetActivity as intent extras.
                noyiExtra.putInt("INDEX_NOTI_IN_DAY", index)
                noyiExtra.putInt("KEY_NOTIFICATION_ID", 100008)
                noyiExtra.putString(
                    "KEY_NOTIFICATION_TYPE",
                    "NOTIFICATION_DAILY"
                )
                noyiExtra.putParcelable(
                    "KEY_STYLE_OBJ",
                    StyleItem(
                        message.styleId,
                        content.reminder.title,
                        content.reminder.description,
                        message.thumbnailUrl,
                        message.styleName
                    )
                )

                showLockscreenNotification(
                    context.packageName + "default",
                    context,
                    noyiExtra,
                    context.getString(contentResId),
                    context.getString(descriptionResId),
                )
            }
        }
    }

    private fun showLockscreenNotification(
        channelId: String,
        context: Context,
        bundle: Bundle,
        title: String,
        message: String
    ) {

        val fullScreenIntent = Intent(context, LockscreenWidgetActivity::class.java).apply {
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every post reuses one PendingIntent, whose
        // extras are replaced by the newest bundle. FLAG_IMMUTABLE stops receivers from altering
        // it.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context,
            0,
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableIds.icNotification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setFullScreenIntent(fullScreenPendingIntent, true)

        // Cancelling the fixed id 20000 first removes the previous lockscreen notification, so
        // only the latest one remains.
        cancelNotification(context, 20000)
        Log.i("AppNotificationManager", "buildNotification: send noti lock")
        postNotification(context, 20000, builder.build())

    }

    /**
     * Returns without posting and without any signal when the permission is missing, so callers
     * cannot tell whether the notification appeared.
     */
    fun postNotification(context: Context, id: Int, notification: Notification) {
        val manager = NotificationManagerCompat.from(context)

        // Check quyền POST_NOTIFICATIONS trước khi notify (Android 13+)
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        manager.notify(id, notification)
    }

    /**
     * Cancelling an id that has no active notification does nothing.
     */
    fun cancelNotification(context: Context, id: Int) {
        val manager = NotificationManagerCompat.from(context)
        manager.cancel(id)
    }
}
