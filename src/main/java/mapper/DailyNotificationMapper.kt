package mapper

import com.elrino.artimindchatbox.data.dto.DailyNotificationContentDto
import com.elrino.artimindchatbox.data.model.DailyNotificationContent

/**
 * Turns one day of the notification plan into its model; a day without entries has none.
 */
class DailyNotificationMapper {
    fun map(dto: DailyNotificationContentDto) = DailyNotificationContent(dto.dayOfWeek.orEmpty(), dto.content.orEmpty())
}
