/*
 * Logs stored in-app and subscription purchases once the billing client wrapper for the given
 * version has finished its queries. initialize builds a wrapper from V2PurchaseRegistry or
 * V5PurchaseRegistry and runs an INAPP query. Its completion callback either chains a SUBS query
 * or logs straight away. Logging reads the matching registry's inAppPurchases and subscriptions
 * collections, hands them to PurchaseEventLogger and then clears them. Each step first checks
 * ExceptionReporter's crashing flag and reports any Throwable instead of letting it escape.
 */
package app.billing2

import android.content.Context
import app.billing2.BillingTypes.BillingClientVersion
import app.billing2.BillingTypes.HistoryItem
import appstore.StoreInfo
import com.facebook.internal.FeatureManager
import crashhandling.ExceptionReporter
import java.util.concurrent.atomic.AtomicBoolean

object PurchaseLogger {
    // Set once creating the billing client wrapper has failed; later calls then do nothing.
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, version: BillingClientVersion) {
        if (ExceptionReporter.isObjectCrashing(PurchaseLogger::class.java)) {
            return
        }
        try {
            if (initialized.get()) return
            val wrapper = when (version) {
                BillingClientVersion.V2_V4 -> {
                    V2PurchaseRegistry.createWrapper(context)
                }

                BillingClientVersion.V5_V7 -> {
                    V5PurchaseRegistry.createWrapper(context)
                }

                else -> null
            } ?: run {
                // A version outside the two handled ones, or a registry that returns no wrapper,
                // ends up here; setting the flag makes every later initialize call return at once.
                initialized.set(true)
                return
            }
            // Subscriptions are queried only when subscription auto-logging is enabled and, on an
            // alternate store, only with V2_V4; for example, an alternate store on V5_V7 takes the
            // in-app-only branch below.
            if (FeatureManager.isEnabled(FeatureManager.Feature.AndroidIAPSubscriptionAutoLogging) &&
                (!StoreInfo.isAlternateStore() || version == BillingClientVersion.V2_V4)
            ) {
                // The SUBS query starts only from the INAPP completion callback, so logging waits
                // for both queries to call back.
                wrapper.queryPurchases(HistoryItem.INAPP) {
                    querySubscriptions(
                        wrapper,
                        version,
                        context
                    )
                }
            } else {
                wrapper.queryPurchases(HistoryItem.INAPP) {
                    logInAppPurchases(
                        version,
                        context
                    )
                }
            }
        } catch (e: Throwable) {
            ExceptionReporter.reportException(e, PurchaseLogger::class.java)
        }
    }

    /**
     * Second stage of the chain: runs the SUBS query on the same wrapper and logs when that query
     * completes.
     */
    private fun querySubscriptions(
        wrapper: BillingQueryRunner,
        version: BillingClientVersion,
        context: Context
    ) {
        if (ExceptionReporter.isObjectCrashing(PurchaseLogger::class.java)) {
            return
        }
        try {
            wrapper.queryPurchases(HistoryItem.SUBS) { logSubscriptions(version, context) }
        } catch (e: Throwable) {
            ExceptionReporter.reportException(e, PurchaseLogger::class.java)
        }
    }

    /**
     * Ends the subscription chain, but through logPurchases it logs both registry collections, not
     * only subscriptions.
     */
    private fun logSubscriptions(version: BillingClientVersion, context: Context) {
        if (ExceptionReporter.isObjectCrashing(PurchaseLogger::class.java)) {
            return
        }
        try {
            val packageName = context.packageName
            logPurchases(version, packageName)
        } catch (e: Throwable) {
            ExceptionReporter.reportException(e, PurchaseLogger::class.java)
        }
    }

    /**
     * Does the same work as logSubscriptions; it is reached when no SUBS query was run.
     */
    private fun logInAppPurchases(version: BillingClientVersion, context: Context) {
        if (ExceptionReporter.isObjectCrashing(PurchaseLogger::class.java)) {
            return
        }
        try {
            val packageName = context.packageName
            logPurchases(version, packageName)
        } catch (e: Throwable) {
            ExceptionReporter.reportException(e, PurchaseLogger::class.java)
        }
    }

    /**
     * Logs in-app purchases and then subscriptions from the registry that matches the version,
     * passing true only for subscriptions; every version other than V2_V4 reads
     * V5PurchaseRegistry.
     */
    private fun logPurchases(version: BillingClientVersion, packageName: String) {
        if (ExceptionReporter.isObjectCrashing(this)) {
            return
        }
        try {
            // When this returns true, startLogging and stopLogging bracket both logPurchases
            // calls, and the same flag is also passed to each call.
            val needToCheckLogging = PurchaseEventLogger.isLoggingEnabled()
            if (needToCheckLogging) {
                PurchaseEventLogger.startLogging()
            }
            if (version == BillingClientVersion.V2_V4) {
                val registry = V2PurchaseRegistry
                PurchaseEventLogger.logPurchases(
                    registry.inAppPurchases,
                    registry.sessionId,
                    false,
                    packageName,
                    version,
                    needToCheckLogging
                )
                PurchaseEventLogger.logPurchases(
                    registry.subscriptions,
                    registry.sessionId,
                    true,
                    packageName,
                    version,
                    needToCheckLogging
                )
                // Clearing after logging stops a later run from logging the same entries again; if
                // a logPurchases call throws, the catch skips these clears and the collections
                // keep their contents.
                registry.inAppPurchases.clear()
                registry.subscriptions.clear()
            } else {
                val registry = V5PurchaseRegistry
                PurchaseEventLogger.logPurchases(
                    registry.inAppPurchases,
                    registry.sessionId,
                    false,
                    packageName,
                    version,
                    needToCheckLogging
                )
                PurchaseEventLogger.logPurchases(
                    registry.subscriptions,
                    registry.sessionId,
                    true,
                    packageName,
                    version,
                    needToCheckLogging
                )
                registry.inAppPurchases.clear()
                registry.subscriptions.clear()
            }
            if (needToCheckLogging) {
                PurchaseEventLogger.stopLogging()
            }
        } catch (e: Throwable) {
            ExceptionReporter.reportException(e, this)
        }
    }
}
