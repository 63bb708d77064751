/*
 * Builds and posts a custom-layout Android notification whose look and tap target depend on a type
 * string. Callers set up the builder through createChannel and the chained with* calls, then call
 * show, which picks one show method per type. Each show method fills a collapsed and an expanded
 * RemoteViews from string and drawable resources, gets a PendingIntent from createPendingIntent,
 * and passes all three to buildNotification. It then posts the result stored in the shared
 * notification field under notificationId. The daily type instead waits for a thumbnail bitmap
 * from Glide and posts from its callback, and all configuration must come before show because the
 * show methods read the fields when they run.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import notification.NotificationContent
import androidx.core.os.bundleOf
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.resources2.ResourceIds2

/**
 * Holds mutable builder state, so one instance reflects whatever values were set last; the with*
 * methods return this for chaining and have no visible effect until show runs.
 */
class AppNotificationBuilder(private val context: Context) {

    /**
     * Resolved once at construction from the given context and used both to register the channel
     * and to post every notification.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Single channel shared by all notification types
    private val channelId: String = "${context.packageName}_10001"

    /**
     * Read only by the daily type, where the style name is appended to it; the other types take
     * their titles from string resources.
     */
    private var title: String? = null
    /**
     * Optional drawable for the icon view in the download, restore and two-days types; restore and
     * two-days also set it on the expanded view. When it is null the layout's own image stays.
     */
    private var largeIconRes: Int? = null

    // Store the entire notification content data
    private var contentData: NotificationContent? = null

    // Notification type for determining how to show the notification
    private var notificationType: String = "NOTIFICATION_DAILY"
    /**
     * Copied into the tap intent, with an empty bundle used when this is null. createPendingIntent
     * writes its keys into this same bundle, and the daily type replaces it with a bundle that
     * holds only the style id.
     */
    private var extras: Bundle? = null
    /**
     * Passed as the notify id for every type, so posting any type replaces whatever was last
     * posted under the same id.
     */
    private var notificationId: Int = 100008

    companion object {
        private val TAG = AppNotificationBuilder::class.java.simpleName

        /**
         * Returns the same constant as the field's default, so calling withNotificationType leaves
         * the id at that value.
         */
        fun getId(): Int {
            return 100008
        }
    }


    /**
     * Registers the shared channel with default importance. On Android O and later, notifications
     * posted to a channel id that was never created are not shown, so this must run before show
     * there.
     */
    fun createChannel(channelName: String, descriptionText: String): AppNotificationBuilder {

        val importance: Int = NotificationManager.IMPORTANCE_DEFAULT


        val channel =
            NotificationChannel(channelId, channelName, importance).apply {
                description = descriptionText
            }


        // Creating a channel whose id already exists does not add a second channel; the existing
        // one is kept, with its name and description updated.
        notificationManager.createNotificationChannel(channel)
        return this
    }


    fun withExtras(data: Bundle): AppNotificationBuilder {
        this.extras = data
        return this
    }

    fun withTitle(title: String?): AppNotificationBuilder {
        this.title = title
        return this
    }

    /**
     * Any string is accepted here, but show only posts for the eight types it matches; any other
     * type posts nothing.
     */
    fun withNotificationType(type: String): AppNotificationBuilder {
        this.notificationType = type
        this.notificationId = getId()
        return this
    }

    fun withLargeIcon(drawableRes: Int?): AppNotificationBuilder {
        this.largeIconRes = drawableRes
        return this
    }


    /**
     * Required for the daily type, whose style name, thumbnail and style id come from here.
     */
    fun withContentData(content: NotificationContent?): AppNotificationBuilder {
        // Only the daily path reads this. With null, showDailyNotification returns before it
        // builds any views.
        this.contentData = content
        return this
    }




    /**
     * Builds the tap action that opens SDKSplashActivity with the given extras plus three keys for
     * the click source, id and type. The keys are put into the passed bundle itself, so a bundle
     * set through withExtras gains them too.
     */
    private fun createPendingIntent(notificationType: String, extras: Bundle): PendingIntent {
        val intent = Intent(context, SDKSplashActivity::class.java)
        // Include notification ID and type in the intent
        extras.putString("KEY_CLICK_FROM", "notification")
        extras.putInt("KEY_NOTIFICATION_ID", notificationId)
        extras.putString("KEY_NOTIFICATION_TYPE", notificationType)

        intent.putExtras(extras)
        // NEW_TASK allows the start from a non-activity context. CLEAR_TASK, which only takes
        // effect together with NEW_TASK, clears the task the activity would join before it is
        // launched.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Request code depends on the notification type

        return PendingIntent.getActivity(
            context,
            getIdForType(notificationType),
            intent,
            // FLAG_UPDATE_CURRENT: If a matching PendingIntent already exists,
            // its extras are replaced with the ones of the new intent.
            PendingIntent.FLAG_UPDATE_CURRENT
                    or
                    PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Request code for the PendingIntent. Two intents for the same activity with the same request
     * code match as one PendingIntent, so with FLAG_UPDATE_CURRENT the newer extras overwrite the
     * older ones. For example, SUBSCRIPTION_FIRST_VIEW and SUBSCRIPTION_EXPIRE both give 10004,
     * while DAILY, SUBSCRIPTION_FAIL and any unlisted type all give 10001.
     */
    private fun getIdForType(type: String): Int = when (type) {
        "NOTIFICATION_DAILY" -> 10001
        "NOTIFICATION_SUBSCRIPTION_FAIL" -> 10001
        "NOTIFICATION_SUBSCRIPTION_EXPIRE" -> 10004
        "NOTIFICATION_TWO_DAYS" -> 10005
        "NOTIFICATION_RESTORE_GENERATE_TIMES" -> 10006
        "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> 10004
        "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> 10007
        "NOTIFICATION_DOWNLOAD" -> 10003
        else -> 10001
    }


    /**
     * Assigned by buildNotification and read right after it by notify. Reading it before any
     * buildNotification call throws UninitializedPropertyAccessException.
     */
    private lateinit var notification: android.app.Notification

    /**
     * DecoratedCustomViewStyle has the system draw its standard header and frame around the two
     * custom views, which fill only the content area.
     */
    private fun buildNotification(collapseView:RemoteViews,expandedView: RemoteViews, pendingIntent: PendingIntent) {
        notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableIds.smallIcon)


            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.DecoratedCustomViewStyle()
            )
            .setCustomContentView(collapseView)
            .setCustomBigContentView(expandedView)
            .setAutoCancel(false)
            .build()

        // These flags are ORed onto the built Notification, not set through the builder. They mark
        // it ongoing and not clearable, and with setAutoCancel(false) a tap does not dismiss it
        // either.
        notification.flags = notification.flags or
                Notification.FLAG_NO_CLEAR or   // Prevent user from clearing
                Notification.FLAG_ONGOING_EVENT // Mark as ongoing
    }




    /**
     * Uses the shared small and big layouts and makes the overlay image visible on both. The
     * collapsed icon is fixed to DrawableIds.largeIcon, so largeIconRes is not read here.
     */
    private fun showSubscriptionContinueNotification() {
        val collapsed = RemoteViews(context.packageName, LayoutIds.smallLayout)
        val title = context.getString(ResourceIds2.continueTitle)
        val description = context.getString(ResourceIds2.continueBody)
        val buttonText = context.getString(ResourceIds2.actionButton)

        // Set small layout
        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)

        val expanded = RemoteViews(context.packageName, LayoutIds.bigLayout)
        collapsed.setImageViewResource(ResourceIds.iconImage, DrawableIds.largeIcon)
        expanded.setImageViewResource(ResourceIds.bannerImage, DrawableIds.expandedImage)
        collapsed.setViewVisibility(ResourceIds.overlayImage, View.VISIBLE)
        expanded.setViewVisibility(ResourceIds.overlayImage, View.VISIBLE)
        collapsed.setImageViewResource(ResourceIds.overlayImage, DrawableIds.overlayImage)
        expanded.setImageViewResource(ResourceIds.overlayImage, DrawableIds.overlayImage)
        expanded.setTextViewText(ResourceIds.titleText, title)
        expanded.setTextViewText(ResourceIds.contentText, description)
        expanded.setTextViewText(ResourceIds.actionText, buttonText)

        // A missing extras bundle becomes an empty one, so the intent still carries the three keys
        // that createPendingIntent adds.
        val pendingIntent = createPendingIntent(
            "NOTIFICATION_SUBSCRIPTION_CONTINUE",
            extras ?: bundleOf()
        )
        buildNotification(collapsed, expanded,pendingIntent)

        // buildNotification has to come first, because it is what assigns the notification field
        // read here.
        notificationManager.notify(notificationId, notification)
    }


    // Download notification
    private fun showDownloadNotification() {
        // Same small layout as the other types but its own expanded layout, with no banner or
        // overlay set. The collapsed icon comes from largeIconRes only when one was given.
        val collapsed = RemoteViews(context.packageName, LayoutIds.smallLayout)
        val title = context.getString(ResourceIds2.downloadTitle)
        val description = context.getString(ResourceIds2.downloadBody)
        val buttonText = context.getString(ResourceIds2.downloadButton)

        // Set small layout
        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)

        // Set large icon from resource
        largeIconRes?.let { iconRes ->
            collapsed.setImageViewResource(ResourceIds.iconImage, iconRes)
        }

        val expanded = RemoteViews(context.packageName, LayoutIds.downloadBigLayout)
        expanded.setTextViewText(ResourceIds.titleText, title)
        expanded.setTextViewText(ResourceIds.contentText, description)
        expanded.setTextViewText(ResourceIds.actionText, buttonText)

        val pendingIntent =
            createPendingIntent("NOTIFICATION_DOWNLOAD", extras ?: bundleOf())
        buildNotification(collapsed, expanded, pendingIntent)
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Inflates the same layout for both views, so collapsed and expanded look the same. It sets no
     * icon, banner or button text.
     */
    private fun showSubscriptionExpireNotification() {
        val collapsed = RemoteViews(context.packageName, LayoutIds.expireLayout)
        val title = context.getString(ResourceIds2.expireTitle)
        val description = context.getString(ResourceIds2.expireBody)

        // Set small layout (expire layout uses the same for both collapsed and expanded)
        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)

        val expanded = RemoteViews(context.packageName, LayoutIds.expireLayout)
        expanded.setTextViewText(ResourceIds.titleText, title)
        expanded.setTextViewText(ResourceIds.contentText, description)

        val pendingIntent = createPendingIntent(
            "NOTIFICATION_SUBSCRIPTION_EXPIRE",
            extras ?: bundleOf()
        )
        buildNotification(collapsed, expanded, pendingIntent)
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Sets the same views and drawables as the continue type. Only the title and body strings
     * differ, and both use the same button text.
     */
    private fun showSubscriptionFailNotification() {
        // Small content view setup
        val collapsed = RemoteViews(context.packageName, LayoutIds.smallLayout)
        val title = context.getString(ResourceIds2.failTitle)
        val description = context.getString(ResourceIds2.failBody)
        val buttonText = context.getString(ResourceIds2.actionButton)

        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)
        collapsed.setImageViewResource(ResourceIds.iconImage, DrawableIds.largeIcon)

        // Large content view setup
        val expanded = RemoteViews(context.packageName, LayoutIds.bigLayout)
        expanded.setImageViewResource(ResourceIds.bannerImage, DrawableIds.expandedImage)
        expanded.setTextViewText(ResourceIds.titleText, title)
        collapsed.setViewVisibility(ResourceIds.overlayImage, View.VISIBLE)
        expanded.setViewVisibility(ResourceIds.overlayImage, View.VISIBLE)
        collapsed.setImageViewResource(ResourceIds.overlayImage, DrawableIds.overlayImage)
        expanded.setImageViewResource(ResourceIds.overlayImage, DrawableIds.overlayImage)
        expanded.setTextViewText(ResourceIds.contentText, description)
        expanded.setTextViewText(ResourceIds.actionText, buttonText)

        val pendingIntent = createPendingIntent(
            "NOTIFICATION_SUBSCRIPTION_FAIL",
            extras ?: bundleOf()
        )
        buildNotification(collapsed, expanded, pendingIntent)
        notificationManager.notify(notificationId, notification)
    }


    // First view promotion notification
    private fun showSubscriptionFirstViewNotification() {
        val collapsed = RemoteViews(context.packageName, LayoutIds.smallLayout)
        val title = context.getString(ResourceIds2.firstViewTitle)
        val description = context.getString(ResourceIds2.firstViewBody)
        val buttonText = context.getString(ResourceIds2.firstViewButton)

        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)
        collapsed.setImageViewResource(ResourceIds.iconImage, DrawableIds.largeIcon)

        val expanded = RemoteViews(context.packageName, LayoutIds.firstViewBigLayout)
        expanded.setImageViewResource(ResourceIds.bannerImage, DrawableIds.firstViewImage)
        expanded.setTextViewText(ResourceIds.titleText, title)
        expanded.setTextViewText(ResourceIds.contentText, description)
        expanded.setTextViewText(ResourceIds.actionText, buttonText)

        val pendingIntent = createPendingIntent(
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW",
            extras ?: bundleOf()
        )
        buildNotification(collapsed, expanded, pendingIntent)
        notificationManager.notify(notificationId, notification)
    }

    // Restore notification display implementation
    private fun showRestoreGenerateNotification() {
        // Small content view setup
        val collapsed = RemoteViews(context.packageName, LayoutIds.smallLayout)
        // Unlike the fail and continue types, no fixed drawables are set. The icon comes only from
        // largeIconRes, on both views, and the expanded view gets no banner.
        val title = context.getString(ResourceIds2.restoreTitle)
        val description = context.getString(ResourceIds2.restoreBody)
        val buttonText = context.getString(ResourceIds2.restoreButton)

        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)

        // Large content view setup
        val expanded = RemoteViews(context.packageName, LayoutIds.bigLayout)

        // Set large icon from resource if provided
        largeIconRes?.let { iconRes ->
            collapsed.setImageViewResource(ResourceIds.iconImage, iconRes)
            expanded.setImageViewResource(ResourceIds.iconImage, iconRes)
        }

        expanded.setTextViewText(ResourceIds.titleText, title)
        expanded.setTextViewText(ResourceIds.contentText, description)
        expanded.setTextViewText(ResourceIds.actionText, buttonText)

        val pendingIntent = createPendingIntent(
            "NOTIFICATION_RESTORE_GENERATE_TIMES",
            extras ?: bundleOf()
        )
        buildNotification(collapsed, expanded, pendingIntent)
        notificationManager.notify(notificationId, notification)
    }

    // Two days notification display implementation
    private fun showTwoDaysNotification() {
        // Small content view setup
        val collapsed = RemoteViews(context.packageName, LayoutIds.smallLayout)
        // Follows the restore type, with largeIconRes on both views, and adds a fixed banner image
        // to the expanded view.
        val title = context.getString(ResourceIds2.twoDaysTitle)
        val description = context.getString(ResourceIds2.twoDaysBody)
        val buttonText = context.getString(ResourceIds2.twoDaysButton)

        collapsed.setTextViewText(ResourceIds.titleText, title)
        collapsed.setTextViewText(ResourceIds.contentText, description)

        // Large content view setup
        val expanded = RemoteViews(context.packageName, LayoutIds.bigLayout)

        // Set large icon from resource if provided
        largeIconRes?.let { iconRes ->
            collapsed.setImageViewResource(ResourceIds.iconImage, iconRes)
            expanded.setImageViewResource(ResourceIds.iconImage, iconRes)
        }

        expanded.setImageViewResource(ResourceIds.bannerImage, DrawableIds.twoDaysImage)
        expanded.setTextViewText(ResourceIds.titleText, title)
        expanded.setTextViewText(ResourceIds.contentText, description)
        expanded.setTextViewText(ResourceIds.actionText, buttonText)

        val pendingIntent = createPendingIntent(
            "NOTIFICATION_TWO_DAYS",
            extras ?: bundleOf()
        )
        buildNotification(collapsed, expanded, pendingIntent)
        notificationManager.notify(notificationId, notification)
    }


    private fun showDailyNotification(notificationType: String) {
        // A null content makes the method return with nothing logged or posted.
        val data = contentData ?: return
        val contentTitle = data.styleName
        // The result is a Spanned with the style name bold and coloured after the title.
        // RemoteViews takes it as a CharSequence, so the styling shows in both text views.
        val resultTitle = if (notificationType == "NOTIFICATION_DAILY") {
            Html.fromHtml("$title <b><font color='#B685DC'>$contentTitle</font></b>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            title
        }
        Log.i(TAG, "showNotificationWithStyle: title: $resultTitle")

        // Create small content view for collapsed state
        val smallContentView = RemoteViews(
            context.packageName,
            LayoutIds.dailySmallLayout
        )
        smallContentView.setTextViewText(ResourceIds.titleText, resultTitle)

        // Create big content view for expanded state
        val largeContentView = RemoteViews(
            context.packageName,
            LayoutIds.dailyBigLayout
        )
        largeContentView.setTextViewText(ResourceIds.titleText, resultTitle)

        // A null or blank URL means no image request starts, and the method ends without posting
        // anything.
        val imageUrl = contentData?.thumbnailUrl

        // The notification is only shown once the image has been loaded
        if (!imageUrl.isNullOrBlank()) {
            // Glide loads in the background and delivers onResourceReady on the main thread, so
            // the notification is posted after show has already returned.
            Glide.with(context)
                .asBitmap()
                .load(contentData?.thumbnailUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {


                        // The bitmap is stored inside each RemoteViews and sent to the system with
                        // the notification. The same icon view id in both daily layouts then shows
                        // it.
                        smallContentView.setImageViewBitmap(ResourceIds.iconImage, resource)
                        largeContentView.setImageViewBitmap(ResourceIds.iconImage, resource)

                        // Replaces any bundle given through withExtras, so the daily tap intent
                        // carries only the style id plus the keys createPendingIntent adds. The !!
                        // expects contentData to still be non-null when the load finishes, as it
                        // was when the method began.
                        extras = bundleOf(
                            "KEY_STYLE_ID" to contentData!!.styleId
                        )


                        val pendingIntent =
                            createPendingIntent(notificationType, extras ?: bundleOf())
                        buildNotification(smallContentView, largeContentView, pendingIntent)
                        // Uses the type passed into the method, which gives request code 10001 for
                        // the daily type.
                        notificationManager.notify(notificationId, notification)
                    }

                    // Only onResourceReady posts. A failed load goes to onLoadFailed, which is not
                    // overridden, so in that case no notification appears.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // No implementation needed
                    }
                })
        }
    }


    /**
     * Logs the id and type, then hands off to the matching show method. The daily branch may post
     * later from the image callback, and an unmatched type falls through without posting.
     */
    fun show() {
        Log.i(
            TAG,
            "showNotification: notification id: $notificationId, notification type: $notificationType"
        )

        // Check notification content type and display appropriate notification
        when (notificationType) {
            "NOTIFICATION_DAILY" -> showDailyNotification(notificationType)
            "NOTIFICATION_DOWNLOAD" -> showDownloadNotification()
            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> showRestoreGenerateNotification()
            "NOTIFICATION_TWO_DAYS" -> showTwoDaysNotification()
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> showSubscriptionFirstViewNotification()
            "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> showSubscriptionContinueNotification()
            "NOTIFICATION_SUBSCRIPTION_FAIL" -> showSubscriptionFailNotification()
            "NOTIFICATION_SUBSCRIPTION_EXPIRE" -> showSubscriptionExpireNotification()
        }
    }

}
