/*
 * Declares the style and daily-notification data operations. Its companion accessor hands out the
 * single NotificationRepositoryImpl object, so every caller shares one repository.
 */
package com.elrino.artimindchatbox.data

import com.elrino.artimindchatbox.data.model.DailyNotificationContent
import com.main.dalritro.model.Style
import com.main.dalritro.model.StyleModel
import notification.NotificationContent

interface NotificationRepository {
    fun getStyleModels(): List<StyleModel>

    suspend fun getStylesFromConfig(): List<Style>

    fun addExcludedStyleId(newId: String)

    fun addExcludedDailyId(newValue: String)

    fun getNotificationConfig(): NotificationContent?

    fun getDailyNotificationContents(): List<DailyNotificationContent>

    fun saveDailyNotificationStyle(styles: List<StyleModel>)

    companion object {
        // Delegates to the implementation's lazily created singleton, so repeated calls return the
        // same object.
        fun getInstance(): NotificationRepository {
            return NotificationRepositoryImpl.getInstance()
        }
    }
}
