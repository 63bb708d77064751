/*
 * Title and description text for a reminder, with no behavior.
 */
package com.elrino.artimindchatbox.data.model

data class ReminderContent(
    val title: String,
    val description: String
)
