/*
 * Binds a trigger time to its reminder content and notification text.
 */
package com.elrino.artimindchatbox.data.model

data class HourlyNotificationContent(
    val time: DailyTriggerNotiTime,
    val reminder: ReminderContent,
    val notification: String
)
