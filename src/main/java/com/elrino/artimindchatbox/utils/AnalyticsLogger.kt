/*
 * Wraps a single Firebase Analytics instance in a process-wide object so that any screen can log
 * events without holding its own reference. initAnalytics must run first; until then every logging
 * method quietly drops its event, because each one reads the shared nullable instance. The helper
 * methods build what gets logged: buildStyleParams returns a Bundle for logEventWithBundle, the
 * daily methods choose an event name from the current weekday, and the token methods split long
 * strings into two parameters before passing them to logEventWithParams.
 */
package com.elrino.artimindchatbox.utils

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.StyleModel
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import java.time.DayOfWeek

object AnalyticsLogger {

    /**
     * Set only by initAnalytics and never cleared, so once it is created it stays for the life of
     * the process.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Builds the bundle without logging it. Category and position are read from PhotoManager and
     * SelectedModelStore at call time, so category_name is null when no category is set.
     * secret_style is stored as a boolean, not as "yes" or "no".
     */
    fun buildStyleParams(style: StyleModel): Bundle {
        val isSecret = style.id == "secret_style_id"
        return bundleOf(
            "style_name" to style.name,
            "category_name" to PhotoManager.instance.category?.name,
            "style_position" to SelectedModelStore.selectedIndex,
            "sub_style" to if (style.isPremiumStyle) "yes" else "no",
            "secret_style" to isSecret
        )
    }

    /**
     * Only four ratios have their own label, and every other RatioEnum value becomes "free". For
     * example, RATIO_9_16 gives "9_16".
     */
    fun getRatioLabel(ratioSize: RatioEnum): String {
        return when (ratioSize) {
            RatioEnum.RATIO_1_1 -> "1_1"
            RatioEnum.RATIO_9_16 -> "9_16"
            RatioEnum.RATIO_4_5 -> "4_5"
            RatioEnum.RATIO_16_9 -> "16_9"
            else -> "free"
        }
    }


    /**
     * Only the first call with the field still null creates the instance, and later calls are
     * ignored. A null context on that first call throws at context!!.
     */
    fun initAnalytics(context: Context?) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        }
    }

    /**
     * The weekday is taken from the device's default time zone at the moment of the call. For
     * example, a Wednesday gives "reminder_user_receive_wednesday", and the else branch can only
     * be Sunday.
     */
    fun logDailyReminderReceived() {
        val dayEnum =
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
        val nameKey = when (dayEnum) {
            DayOfWeek.MONDAY -> "reminder_user_receive_monday"
            DayOfWeek.TUESDAY -> "reminder_user_receive_tuesday"
            DayOfWeek.WEDNESDAY -> "reminder_user_receive_wednesday"
            DayOfWeek.THURSDAY -> "reminder_user_receive_thursday"
            DayOfWeek.FRIDAY -> "reminder_user_receive_friday"
            DayOfWeek.SATURDAY -> "reminder_user_receive_saturday"
            else -> "reminder_user_receive_sunday"
        }
        logEvent(nameKey)
    }

    /**
     * Logs the event with no parameters, and does nothing before initAnalytics.
     */
    fun logEvent(eventName: String) {
        firebaseAnalytics?.logEvent(eventName, null)
    }

    /**
     * Uses the same weekday mapping as logDailyReminderReceived, but with the "noti_user_receive_"
     * prefix.
     */
    fun logDailyNotificationReceived() {
        val dayEnum =
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
        val nameKey = when (dayEnum) {
            DayOfWeek.MONDAY -> "noti_user_receive_monday"
            DayOfWeek.TUESDAY -> "noti_user_receive_tuesday"
            DayOfWeek.WEDNESDAY -> "noti_user_receive_wednesday"
            DayOfWeek.THURSDAY -> "noti_user_receive_thursday"
            DayOfWeek.FRIDAY -> "noti_user_receive_friday"
            DayOfWeek.SATURDAY -> "noti_user_receive_saturday"
            else -> "noti_user_receive_sunday"
        }
        logEvent(nameKey)
    }

    fun logEventWithParam(eventName: String, parameterName: String, parameterValue: String) {
        // Returning early skips building the Bundle when nothing can be logged.
        if (firebaseAnalytics == null) {
            return
        }
        val params = Bundle().apply {
            putString(parameterName, parameterValue)
        }
        firebaseAnalytics?.logEvent(eventName, params)
    }

    /**
     * Each map entry becomes one string parameter. An empty map still logs the event, with an
     * empty bundle.
     */
    fun logEventWithParams(eventName: String, mapParams: Map<String, String>) {
        if (firebaseAnalytics == null) {
            return
        }
        val params = Bundle().apply {
            mapParams.forEach { (key, value) ->
                putString(key, value)
            }
        }
        firebaseAnalytics?.logEvent(eventName, params)
    }

    fun logEventWithBundle(eventName: String, bundle: Bundle) {
        val analytics = firebaseAnalytics ?: return
        analytics.logEvent(eventName, bundle)
    }

    /**
     * A token longer than 100 characters is split at index 100. For example, a 163-character token
     * gives part 1 with 100 characters and part 2 with 63, and part 2 is not capped. A token of
     * 100 or fewer characters goes whole into part 1, and part 2 is the text "EMPTY".
     */
    fun logFcmDeviceToken(token: String) {
        val chunkSize = 100
        val firstHalf: String
        val secondHalf: String
        if (token.length > chunkSize) {
            firstHalf = token.substring(0, chunkSize)
            secondHalf = token.substring(chunkSize)
        } else {
            firstHalf = token
            secondHalf = "EMPTY"
        }
        logEventWithParams(
            "fcm_device_token_mapping",
            mapOf(
                "device_token_part_1" to firstHalf,
                "device_token_part_2" to secondHalf
            )
        )
    }

    /**
     * Logs the id as the single parameter rev_cat_id_mapping under the event rev_cat_id.
     */
    fun logRevenueCatId(revCatId: String) {
        logEventWithParam("rev_cat_id", "rev_cat_id_mapping", revCatId)
    }

    fun logPurchaseSuccess(
        triggerScreenName: String,
        packageId: String,
        purchaseToken: String
    ) {
        // Splits the purchase token with the same 100-character rule as logFcmDeviceToken.
        val chunkSize = 100
        val firstHalf: String
        val secondHalf: String
        if (purchaseToken.length > chunkSize) {
            firstHalf = purchaseToken.substring(0, chunkSize)
            secondHalf = purchaseToken.substring(chunkSize)
        } else {
            firstHalf = purchaseToken
            secondHalf = "EMPTY"
        }

        logEventWithParams(
            "purchase_success",
            mapOf(
                "info_trigger" to triggerScreenName,
                "info_package_id" to packageId,
                "purchase_token_part_1" to firstHalf,
                "purchase_token_part_2" to secondHalf
            )
        )
    }
}
