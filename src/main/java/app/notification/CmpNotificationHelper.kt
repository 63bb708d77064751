/*
 * Builds and posts the app's notifications. One is a custom-layout notification in two text
 * variants that opens SDKSplashActivity, and the other is a high-priority full-screen notification
 * that launches LockscreenWidgetActivity. Creating a helper registers a channel whose id is the
 * app name followed by 2200. Both custom-layout variants build that same channel id and post under
 * notification id 2200, so showing one replaces the other. The full-screen notification goes
 * through LockscreenNotifier under its own id, and only when the screen is off or locked.
 */
package app.notification

import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.notification.lockscreen.LockscreenWidgetActivity
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import notify.lockscreen.LockscreenNotifier
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.resources2.ResourceIds2

class CmpNotificationHelper(private val context: Context) {
    companion object {
        /**
         * The value is used three ways: as the channel id suffix, as the notification id for both
         * custom-layout variants, and as the KEY_NOTIFICATION_ID extra in every intent built here.
         */
        private const val CHANNEL_ID = 2200
        private const val KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID"
        private const val REQUEST_CODE_PENDING_INTENT = 250
        private const val LOCKSCREEN_NOTIFICATION_ID = 20000
    }

    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The channel is created at construction so it exists before any notify call, since Android 8
     * and later drop notifications posted to a missing channel.
     */
    init {
        createChannel()
    }

    private fun createChannel() {
        val name = context.getString(ResourceIds2.app_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // With an app name of "X" the id is "X2200". Re-creating a channel with an existing id
        // updates its name and description but keeps its importance.
        val channel = NotificationChannel(name + CHANNEL_ID, name + "CmpNotification", importance)
        channel.description = "$name Cmp Notification"
        notificationManager.createNotificationChannel(channel)
    }

    fun showLockscreenNotification() {
        val powerManager = context.getSystemService(PowerManager::class.java)
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)
        val isScreenOn = powerManager.isInteractive
        // isLocked is false whenever the screen is off, so the check below relies on isScreenOn
        // alone for that case: screen off is shown, screen on and locked is shown, and screen on
        // and unlocked returns.
        val isLocked = isScreenOn && keyguardManager.isKeyguardLocked
        // Only shown while the screen is off or locked
        if (isScreenOn && !isLocked) {
            return
        }

        val lockScreenIntent = Intent(context, LockscreenWidgetActivity::class.java)
        lockScreenIntent.putExtras(
            bundleOf(
                "is_cmp_lockscreen" to true,
                KEY_NOTIFICATION_ID to CHANNEL_ID
            )
        )
        // NEW_TASK is required to start an activity from a context that is not an activity.
        lockScreenIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // This intent is immutable, unlike the others here. With request code 0 and
        // FLAG_UPDATE_CURRENT, each call refreshes the extras of one shared PendingIntent.
        val lockscreenPendingIntent = PendingIntent.getActivity(
            context, 0, lockScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This channel id is the package name plus "default", not the id registered in
        // createChannel, and the notification is posted only after
        // LockscreenNotifier.createChannel runs below.
        val lockscreenChannel = context.getPackageName() + "default"
        val builder = NotificationCompat.Builder(context, lockscreenChannel)
            .setSmallIcon(DrawableIds.ic_notification)
            .setContentTitle(context.getString(ResourceIds2.lockscreen_notification_title))
            .setContentText(context.getString(ResourceIds2.cmp_notification_description))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setFullScreenIntent(lockscreenPendingIntent, true)

        // Any earlier notification with id 20000 is cancelled before a new one is posted under the
        // same id.
        LockscreenNotifier.cancelNotification(context, LOCKSCREEN_NOTIFICATION_ID)
        LockscreenNotifier.createChannel(context)
        LockscreenNotifier.postNotification(context, LOCKSCREEN_NOTIFICATION_ID, builder.build())
    }

    fun showCmpNotification(isOngoing: Boolean) {
        // Both layouts must contain views with ids tvTitle and tvDescription, because
        // setTextViewText targets them by id.
        val contentExpand = RemoteViews(context.getPackageName(), LayoutIds.notification_expanded)
        val contentCollapsed = RemoteViews(context.getPackageName(), LayoutIds.notification_collapsed)

        val title = context.getString(ResourceIds2.cmp_notification_title)
        val description = context.getString(ResourceIds2.cmp_notification_description)

        contentExpand.setTextViewText(ResourceIds.tvTitle, title)
        contentExpand.setTextViewText(ResourceIds.tvDescription, description)

        contentCollapsed.setTextViewText(ResourceIds.tvTitle, title)
        contentCollapsed.setTextViewText(ResourceIds.tvDescription, description)

        val intent = Intent(context, SDKSplashActivity::class.java)
        intent.putExtra(KEY_NOTIFICATION_ID, CHANNEL_ID)

        // This shares request code 250 and its target activity with the promo variant, and
        // matching ignores extras, so both variants reuse one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context, REQUEST_CODE_PENDING_INTENT, intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val systemImportantNotification = NotificationCompat.Builder(context, context.getString(ResourceIds2.app_name) + CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_notification)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomBigContentView(contentExpand)
            .setCustomContentView(contentCollapsed)
            .setOngoing(isOngoing)
            .build()
        // The id 2200 is the same one the promo variant uses, so whichever variant is posted last
        // replaces the other.
        notificationManager.notify(CHANNEL_ID, systemImportantNotification)
    }

    /**
     * Works like showCmpNotification, except that it shows the promo title and description
     * strings.
     */
    fun showCmpPromoNotification(isOngoing: Boolean) {
        val contentExpand = RemoteViews(context.getPackageName(), LayoutIds.notification_expanded)
        val contentCollapsed = RemoteViews(context.getPackageName(), LayoutIds.notification_collapsed)

        val title = context.getString(ResourceIds2.cmp_promo_title)
        val description = context.getString(ResourceIds2.cmp_promo_description)

        contentExpand.setTextViewText(ResourceIds.tvTitle, title)
        contentExpand.setTextViewText(ResourceIds.tvDescription, description)

        contentCollapsed.setTextViewText(ResourceIds.tvTitle, title)
        contentCollapsed.setTextViewText(ResourceIds.tvDescription, description)

        val intent = Intent(context, SDKSplashActivity::class.java)
        intent.putExtra(KEY_NOTIFICATION_ID, CHANNEL_ID)

        val pendingIntent = PendingIntent.getActivity(
            context, REQUEST_CODE_PENDING_INTENT, intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val systemImportantNotification = NotificationCompat.Builder(context, context.getString(ResourceIds2.app_name) + CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_notification)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomBigContentView(contentExpand)
            .setCustomContentView(contentCollapsed)
            .setOngoing(isOngoing)
            .build()
        notificationManager.notify(CHANNEL_ID, systemImportantNotification)
    }
}
