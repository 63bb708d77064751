/*
 * Sets up billing, analytics, remote config and paywall colors for the tools screen, and later
 * starts billing with package IDs read from the paywall config. initWithConfig must run first,
 * because it stores the Application that syncRemoteConfig needs and fills VslConfigStore. init is
 * the same call with the default style, and setListener only stores the callback in
 * VslConfigStore.
 */
package app.vsl

import android.app.Application
import analytics6.AnalyticsLoggerHolder
import billing.AppConfig
import billing.PackageItem
import app.config7.BillingRemoteConfigHolder
import app.paywall2.BillingLogger
import app.paywall2.PayWallConfigColors
import app.paywall2.PayWallConfigLoader
import app.paywall2.PayWallSystemColors
import prefs2.BillingViewPrefs
import app.answer.AnswerCallback
import com.elrino.billing.model.style.VslToolsStyleConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object VslSdk {

    /**
     * Set by initWithConfig. While it is null, syncRemoteConfig applies remote values but does not
     * start billing.
     */
    private var application: Application? = null

    fun init(
        application: Application,
        policyUrl: String,
        termUrl: String,
    ) {
        // A null config leaves VslConfigStore.styleConfig at its default.
        initWithConfig(
            application = application,
            policyUrl = policyUrl,
            termUrl = termUrl,
            config = null,
        )
    }

    fun initWithConfig(
        application: Application,
        policyUrl: String,
        termUrl: String,
        config: VslToolsStyleConfig?,
    ) {
        this.application = application
        BillingViewPrefs.getInstance().init(application, application.packageName)
        BillingRemoteConfigHolder.getInstance().init(application)
        AnalyticsLoggerHolder.analyticsLogger.init(application)

        FirebaseApp.initializeApp(application)

        VslConfigStore.termUrl = termUrl
        VslConfigStore.policyUrl = policyUrl

        PayWallSystemColors.loadSystem(application.applicationContext)
        PayWallConfigColors.loadConfig(application.applicationContext)

        // Only a non-null config replaces the stored style, so a later call with null keeps
        // whatever style was set before.
        config?.let { VslConfigStore.styleConfig = it }

        BillingLogger.logInfo("SDK_Version", "Using version 1.1.1-alpha02")
    }

    fun setListener(listener: AnswerCallback?) {
        VslConfigStore.listener = listener
    }

    fun syncRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        BillingRemoteConfigHolder.getInstance().applyRemoteConfig(remoteConfig)
        application?.let { context ->
            // Subscriptions use billing type 2, the lifetime purchase type 1
            val packageItems = PayWallConfigLoader.loadConfig(context.applicationContext)
                ?.packages
                ?.let { packages ->
                    buildList {
                        // Packages are added in a fixed order: weekly, monthly, quarterly, yearly,
                        // lifetime. Any package without idPackage is skipped, and a missing
                        // trialId becomes an empty string. Example: a weekly package with an ID
                        // and no trial, plus a yearly package with an ID, gives two items, both of
                        // type 2.
                        packages.weekly?.let { item ->
                            item.idPackage?.let { add(PackageItem(it, item.trialId ?: "", 2)) }
                        }
                        packages.monthly?.let { item ->
                            item.idPackage?.let { add(PackageItem(it, item.trialId ?: "", 2)) }
                        }
                        packages.quarterly?.let { item ->
                            item.idPackage?.let { add(PackageItem(it, item.trialId ?: "", 2)) }
                        }
                        packages.yearly?.let { item ->
                            item.idPackage?.let { add(PackageItem(it, item.trialId ?: "", 2)) }
                        }
                        packages.lifetime?.let { item ->
                            item.idPackage?.let { add(PackageItem(it, item.trialId ?: "", 1)) }
                        }
                    }
                }
                ?: emptyList()
            // This runs even when the paywall config or its packages are missing, with an empty
            // list, and billing is enabled either way.
            AppConfig.getInstance().initBilling(context, packageItems)
            AppConfig.getInstance().setEnabled(true)
        }
    }
}
