/*
 * Holds the Firebase Analytics handle and a session start stamp. initialize must run before
 * logEvent, or the lateinit field throws.
 */
package app.analytics7

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

object FirebaseTracker {
    /**
     * Stays 0 until startSession is called.
     */
    private var sessionStartTime: Long = 0L
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    fun getSessionStartTime(): Long = sessionStartTime

    fun initialize() {
        firebaseAnalytics = Firebase.analytics
    }

    fun startSession() {
        sessionStartTime = System.currentTimeMillis()
    }

    /** 上报事件，参数均以字符串写入 */
    fun logEvent(eventName: String, params: Map<String, String>) {
        // Each value is stored with putString, so numbers arrive in Firebase as text.
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
