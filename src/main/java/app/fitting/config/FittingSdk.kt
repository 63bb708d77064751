/*
 * Holds process-wide state for the fitting feature: a dependency container, a config and an
 * optional tracker, and forwards calls to them. Call init first, because container is lateinit and
 * setAdsApiKey, openEditFittings and applyRemoteConfig throw if it is unset. init stores the
 * config, builds the container once, starts Firebase, attaches console and Firebase analytics
 * listeners, and then pushes the current remote config into the auth store. The open, preload,
 * generated and log methods pass their arguments to navigator and do nothing while it is null.
 */
package app.fitting.config

import aigenerate.setup.AiGenerateSdk
import android.app.Activity
import android.app.Application
import android.content.Context
import analytics4.EventTracker
import app.analytics5.AnalyticsManager
import app.analytics6.ConsoleAnalyticsListener
import app.analytics6.FirebaseAnalyticsListener
import app.di4.AppContainer
import app.feature.AppDependencies
import app.fitting.EditFittingArg
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference

object FittingSdk {
    lateinit var container: AppDependencies

    lateinit var config: FittingConfig

    var navigator: EventTracker? = null

    private fun initAnalytics(context: Context) {
        AnalyticsManager.getOrCreate()
            .addPlugin(ConsoleAnalyticsListener())
            .addPlugin(
                FirebaseAnalyticsListener(
                    FirebaseAnalytics.getInstance(context)
                )
            )
    }

    /**
     * Locks on the object, so concurrent init calls run one at a time and the isInitialized check
     * cannot build two containers.
     */
    @Synchronized
    fun init(application: Application, config: FittingConfig) {
        FittingSdk.config = config

        // A repeated init replaces config but keeps the existing container.
        if (!::container.isInitialized) {
            container = AppContainer(application)
        }

        // FirebaseRemoteConfig.getInstance below needs the default Firebase app, so initialization
        // must come first.
        FirebaseApp.initializeApp(application.applicationContext)

        initAnalytics(application.applicationContext)

        // Must follow the container setup because applyRemoteConfig reads container.authStore.
        applyRemoteConfig(FirebaseRemoteConfig.getInstance())
    }

    fun openFitting(
        pathOrigin: String,
        optionType: String,
        activity: Activity,
        path: String,
        styleList: String
    ) {
        navigator?.trackEvent(
            WeakReference(activity),
            path,
            pathOrigin,
            optionType,
            styleList
        )
    }

    fun release() {
        navigator?.flush()
    }

    fun preloadFitting(activity: Activity, pathOrigin: String) {
        navigator?.trackImpression(WeakReference(activity),pathOrigin)
    }

    fun onGenerated(activity: Activity, pathOrigin: String, pathAfterGenerated: String) {
        navigator?.trackScreen(activity,pathOrigin,pathAfterGenerated)
    }

    fun logFittingEvent(option: String, style: String) {
        navigator?.trackError("fitting",option, style)
    }

    fun logFittingResult(
        option: String,
        status: String,
        failReason: String,
        extra: String?,
        duration: Long
    ) {
        // status is passed as the first argument, ahead of option.
        navigator?.trackTimedEvent(status,option, failReason, extra, duration)
    }

    fun setAdsApiKey() {
        AiGenerateSdk.instance.setApiKey(container.promptStore.getApiKey())
    }

    fun openEditFittings(context: Context, argEdit: EditFittingArg, arg: EntryPointArg) {
        // The language is stored before the activity starts.
        container.promptStore.setLanguage(arg.languageCode)
        VslEditFittingsActivity.start(context, argEdit)
    }

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        container.authStore.applyRemoteConfig(
            remoteConfig
        )
    }
}
