package notification

import com.main.dalritro.model.StyleModel

/**
 * The style a daily notification shows: stored as JSON in the preferences and read back by the alarm, which shows
 * its image.
 */
data class NotificationContent(
    val styleId: String?,
    val styleName: String,
    val thumbnailUrl: String,
) {
    companion object {
        fun fromStyleModel(style: StyleModel) = NotificationContent(style.id, style.name, style.thumbnails["key"].orEmpty())
    }
}
