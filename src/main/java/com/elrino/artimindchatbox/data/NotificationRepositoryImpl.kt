/*
 * Reads and writes notification style data kept as JSON strings in AppPreferences. It parses them
 * with Gson into models, or into DTOs that are converted by mapper classes. The two add methods
 * grow two excluded-ID sets. saveDailyNotificationStyle reads both sets, picks one random style
 * that neither set contains, and stores it as the daily content that getNotificationConfig later
 * parses. A volatile, double-checked singleton supplies the shared instance.
 */
package com.elrino.artimindchatbox.data

import android.util.Log
import com.elrino.artimindchatbox.data.dto.DailyNotificationContentDto
import com.elrino.artimindchatbox.data.dto.RemoteConfigStyleDto
import com.elrino.artimindchatbox.data.model.DailyNotificationContent
import com.elrino.artimindchatbox.utils.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.main.dalritro.model.Style
import com.main.dalritro.model.StyleModel
import mapper.DailyNotificationMapper
import mapper.RemoteConfigStyleMapper
import notification.NotificationContent

class NotificationRepositoryImpl : NotificationRepository {
    private val TAG = NotificationRepository::class.java.simpleName

    override fun getStyleModels(): List<StyleModel> {
        var raw = AppPreferences.getInstance().getStyleForYouConfig()
        // Fall back to loadStyleForYouConfigJson() when nothing is stored
        if (raw.isEmpty()) {
            raw = AppPreferences.getInstance().loadStyleForYouConfig()
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds RemoteConfigStyleDto objects rather than untyped maps.
        val listType = object : TypeToken<List<RemoteConfigStyleDto>>() {}.type
        val remoteStyles: List<RemoteConfigStyleDto> = Gson().fromJson(raw, listType)
        return remoteStyles.map { RemoteConfigStyleMapper().map(it) }
    }

    override suspend fun getStylesFromConfig(): List<Style> {
        val stylesJson = AppPreferences.getInstance().getBannerStyleConfig()
        val type = object : TypeToken<ArrayList<Style>>() {}.type
        return Gson().fromJson(stylesJson, type)
    }

    override fun addExcludedStyleId(newId: String) {
        val currentIds =
            AppPreferences.getInstance().getSelectedStyleAndGenFail()
                ?.toMutableSet() ?: mutableSetOf()
        // A duplicate returns early, so preferences are rewritten only when the set actually
        // grows.
        if (currentIds.contains(newId)) return
        currentIds.add(newId)
        AppPreferences.getInstance().setSelectedStyleAndGenFail(currentIds)
    }

    override fun addExcludedDailyId(newValue: String) {
        // If no set is stored yet, a new set is started with newValue.
        val current = AppPreferences.getInstance().getExclusionStyleIdForDailyNoti()?.toMutableSet()
            ?: mutableSetOf()
        // Set semantics ignore a repeated value, but unlike addExcludedStyleId this method writes
        // the set back every time.
        current.add(newValue)
        AppPreferences.getInstance().setExclusionStyleIdForDailyNoti(current)
    }

    override fun getNotificationConfig(): NotificationContent? {
        val notificationContent = AppPreferences.getInstance().getStyleForNotificationDaily()
        return Gson().fromJson(notificationContent, NotificationContent::class.java)
    }

    override fun getDailyNotificationContents(): List<DailyNotificationContent> {
        val json = AppPreferences.getInstance().getNotificationStyleData()
        // Null or empty stored data gives an empty list without calling Gson.
        if (json.isNullOrEmpty()) return emptyList()
        val type = object : TypeToken<List<DailyNotificationContentDto>>() {}.type
        val dtoList: List<DailyNotificationContentDto> = Gson().fromJson(json, type)
        return dtoList.map { dto -> DailyNotificationMapper().map(dto) }
    }

    override fun saveDailyNotificationStyle(styles: List<StyleModel>) {
        val styleGenerateFail =
            AppPreferences.getInstance().getSelectedStyleAndGenFail()?.toList() ?: emptyList()
        val styleDailyNoti =
            AppPreferences.getInstance().getExclusionStyleIdForDailyNoti()?.toList() ?: emptyList()
        // Duplicates across the two sets are harmless because only membership is checked. For
        // example, a fail set of {a}, a daily set of {b} and styles a, b, c leave only c eligible.
        val allExclusion = styleGenerateFail + styleDailyNoti

        val eligibleStyles =
            styles.filter { style -> style.id !in allExclusion }

        // When every style is excluded, the previously stored daily content is left unchanged.
        if (eligibleStyles.isNotEmpty()) {
            val randomStyle = eligibleStyles.random()
            Log.d("Notification", "setupStyleForNotificationDaily: ${randomStyle.id}")
            AppPreferences.getInstance().setStyleForNotificationDaily(
                Gson().toJson(NotificationContent.fromStyleModel(randomStyle)),
            )
        } else {
            Log.d("Notification", "setupStyleForNotificationDaily: empty")
        }
    }

    companion object {
        @Volatile
        private var instance: NotificationRepositoryImpl? = null

        fun getInstance(): NotificationRepositoryImpl =
            instance ?: synchronized(NotificationRepositoryImpl::class.java) {
                instance ?: NotificationRepositoryImpl().also { instance = it }
            }
    }
}
