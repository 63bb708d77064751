package com.elrino.artimindchatbox.data.dto

import com.elrino.artimindchatbox.data.model.HourlyNotificationContent
import com.google.gson.annotations.SerializedName

/**
 * One day of the notification plan as remote config or the bundled asset gives it.
 */
data class DailyNotificationContentDto(
    @SerializedName("dayOfWeek") val dayOfWeek: String? = null,
    @SerializedName("content") val content: List<HourlyNotificationContent>? = null,
)
