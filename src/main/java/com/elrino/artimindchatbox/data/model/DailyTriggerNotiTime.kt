/*
 * Pairs an hour and a minute used as a notification trigger time.
 */
package com.elrino.artimindchatbox.data.model

data class DailyTriggerNotiTime(
    val hour: Int,
    val minute: Int
)
