package dailynotification

import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.data.model.HourlyNotificationContent
import com.elrino.artimindchatbox.notification.NotificationScheduler

/**
 * Today's daily notification slots, in the order whose index a daily notification carries.
 */
object DailyNotifications {
    fun getAll(): List<HourlyNotificationContent> =
        NotificationScheduler.getDailyContentForToday(App.getAppContext())?.content.orEmpty()
}
