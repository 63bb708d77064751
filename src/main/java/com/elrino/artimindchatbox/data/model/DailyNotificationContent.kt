/*
 * Groups a weekday label with the timed notification entries for that day.
 */
package com.elrino.artimindchatbox.data.model

data class DailyNotificationContent(
    val dayOfWeek: String,
    val content: List<HourlyNotificationContent>
)
