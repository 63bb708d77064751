/*
 * Handles consent-related alarms with three flows chosen by intent extras: a one-off promo
 * notification, a daily notification that reschedules itself, and a daily lock-screen notification
 * that also reschedules. Each flow runs only when its AppPreferences flag allows it, and the daily
 * flows schedule the next occurrence at the same hour, minute and second through
 * CmpAlarmScheduler.
 */
package com.elrino.artimindchatbox.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.notification.CmpAlarmScheduler
import app.notification.CmpNotificationHelper
import com.elrino.artimindchatbox.utils.AppPreferences

class CmpAlarmReceiver : BroadcastReceiver() {

    companion object {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("CmpAlarmReceiver", "onReceive: ")
        if (context == null || intent == null) return

        // retrieve flag is notification
        val isNotification = intent.extras?.getBoolean("is_notification") ?: true
        Log.i("CmpAlarmReceiver", "onReceive: is notification $isNotification")

        if (isNotification) {
            // is notification -> check normal flow or daily flow

            if (intent.extras?.getBoolean("is_notification_daily") == false) {
                // normal flow
                val isAllowOpenCMP = AppPreferences.getInstance().getNotiRequestConsent15Config()
                if (isAllowOpenCMP) {
                    CmpNotificationHelper(context).showCmpPromoNotification(true)
                }
            } else {
                // daily flow
                val isAllowOpenCMP = AppPreferences.getInstance().getNotiRequestConsentDaily()
                if (isAllowOpenCMP) {
                    // The 9:00:00 defaults apply only when extras are null; a missing key in
                    // present extras reads as 0.
                    val hour = intent.extras?.getInt("hour") ?: 9
                    val minute = intent.extras?.getInt("minute") ?: 0
                    val second = intent.extras?.getInt("second") ?: 0
                    Log.i(
                        "CmpAlarmReceiver",
                        "onReceive: schedule next time $hour, $minute. $second"
                    )

                    CmpNotificationHelper(context).showCmpNotification(true)

                    // reschedule
                    CmpAlarmScheduler(context).scheduleDailyNotification(hour, minute, second)
                }
            }
        } else {
            // is not notification -> lock screen daily flow
            Log.i("CmpAlarmReceiver", "onReceive: show lock screen")
            val isAllowLockScreen = AppPreferences.getInstance().getLockScreenRequestConsentDaily()
            if (isAllowLockScreen) {
                CmpNotificationHelper(context).showLockscreenNotification()

                // The 19:00:00 defaults likewise apply only to null extras; missing keys otherwise
                // give 0.
                val hour = intent.extras?.getInt("hour") ?: 19
                val minute = intent.extras?.getInt("minute") ?: 0
                val second = intent.extras?.getInt("second") ?: 0

                CmpAlarmScheduler(context).scheduleNextDayLockscreen(
                    hour,
                    minute,
                    second
                )
            }
        }
    }
}
