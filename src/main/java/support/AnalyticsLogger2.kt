/*
 * Sends named splash, onboarding and LFO screen events to Firebase Analytics through one shared
 * instance that init sets up. View and flow events carry no parameters, while each method that
 * takes a time attaches it under the key engagement_time. Every log call does nothing until init
 * has run, so events fired earlier are dropped rather than queued.
 */
package support

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger2 {

    /**
     * Null until init; every log method reaches it through a safe call.
     */
    private var analytics: FirebaseAnalytics? = null

    fun init(context: Context?) {
        // Only the first call creates the instance; later calls are ignored, even with a different
        // context.
        if (analytics == null) {
            // A null context on the first call throws NullPointerException here.
            analytics = FirebaseAnalytics.getInstance(context!!)
        }
    }

    /**
     * The complete_* event names are distinct from the *_complete names further down, so the two
     * forms are logged as separate events.
     */
    fun logCompleteLfo1() {
        analytics?.logEvent("complete_lfo1", null)
    }

    fun logCompleteLfo2() {
        analytics?.logEvent("complete_lfo2", null)
    }

    fun logCompleteLfoFlow() {
        analytics?.logEvent("complete_lfo_flow", null)
    }

    /**
     * The time is stored as a long in the event bundle, in whatever unit the caller measured.
     */
    fun logCompleteOb1(engagementTime: Long) {
        analytics?.logEvent("complete_ob1", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logCompleteOb2(engagementTime: Long) {
        analytics?.logEvent("complete_ob2", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logCompleteOb3(engagementTime: Long) {
        analytics?.logEvent("complete_ob3", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logCompleteOb4(engagementTime: Long) {
        analytics?.logEvent("complete_ob4", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logCompleteObFlow() {
        analytics?.logEvent("complete_ob_flow", null)
    }

    fun logInterSplashComplete(engagementTime: Long) {
        analytics?.logEvent("inter_splash_complete", bundleOf(
            "engagement_time" to engagementTime))
    }

    /**
     * Pairs with logInterSplashComplete: this one marks the view, the other marks completion with
     * its time.
     */
    fun logInterSplashView() {
        analytics?.logEvent("inter_splash_view", null)
    }

    fun logLfo1Complete(engagementTime: Long) {
        analytics?.logEvent("lfo1_complete", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logLfo1View() {
        analytics?.logEvent("lfo1_view", null)
    }

    fun logLfo2Complete(engagementTime: Long) {
        analytics?.logEvent("lfo2_complete", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logLfo2Exit() {
        analytics?.logEvent("lfo2_exit", null)
    }

    fun logLfo2View() {
        analytics?.logEvent("lfo2_view", null)
    }

    fun logOb1Complete(engagementTime: Long) {
        analytics?.logEvent("ob1_complete", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logOb1View() {
        analytics?.logEvent("ob1_view", null)
    }

    fun logOb2Complete(engagementTime: Long) {
        analytics?.logEvent("ob2_complete", bundleOf("engagement_time" to engagementTime))
    }

    fun logOb2View() {
        analytics?.logEvent("ob2_view", null)
    }

    fun logOb3Complete(engagementTime: Long) {
        analytics?.logEvent("ob3_complete", bundleOf(
            "engagement_time" to engagementTime))
    }

    fun logOb3View() {
        analytics?.logEvent("ob3_view", null)
    }

    fun logOb4Complete(engagementTime: Long) {
        analytics?.logEvent("ob4_complete", bundleOf("engagement_time" to engagementTime))
    }

    fun logOb4View() {
        analytics?.logEvent("ob4_view", null)
    }

    fun logSplashComplete(engagementTime: Long) {
        analytics?.logEvent("splash_complete", bundleOf("engagement_time" to engagementTime))
    }

    fun logSplashView() {
        analytics?.logEvent("splash_view", null)
    }
}
