package com.elrino.visionlab.controllersdk

import android.content.Context
import com.elrino.artimindchatbox.App

/**
 * Kept across launches: when the app was first launched and how many sessions have started since.
 */
class SessionStore private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("vsl_controller_session", Context.MODE_PRIVATE)

    /** 0 until the first launch has been recorded. */
    fun getFirstLaunchTime(): Long = prefs.getLong(KEY_FIRST_LAUNCH_TIME, 0L)

    fun setFirstLaunchTime(time: Long) {
        prefs.edit().putLong(KEY_FIRST_LAUNCH_TIME, time).apply()
    }

    fun getSessionCount(): Int = prefs.getInt(KEY_SESSION_COUNT, 0)

    /** Counts one more session; the splash calls it once per launch. */
    fun startSession() {
        prefs.edit().putInt(KEY_SESSION_COUNT, getSessionCount() + 1).apply()
    }

    companion object {
        private const val KEY_FIRST_LAUNCH_TIME = "first_launch_time"
        private const val KEY_SESSION_COUNT = "session_count"

        @Volatile
        private var instance: SessionStore? = null

        fun getInstance(): SessionStore = instance ?: synchronized(this) {
            instance ?: SessionStore(App.getAppContext()).also { instance = it }
        }
    }
}
