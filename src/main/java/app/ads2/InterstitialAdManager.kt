/*
 * Loads interstitial ads through the AdManager SDK by trying one, two or three ad unit ids in
 * falling priority, and keeps the chosen result in the shared currentAd field. Each attempt turns
 * the SDK's callback-based load into a suspending call under withTimeoutOrNull, and
 * PriorityLoadCallback resumes it with null on failure or with an InterPriority on success.
 * loadInterstitialAd has to finish before showAdOrProceed or showAdIfTypeMatches, which read
 * currentAd and either show it through showInterstitialAd or run onNextAction at once.
 * AdShowCallback passes SDK show events on to the caller's lambdas, clears currentAd on impression
 * and retries showing after a show failure.
 */
package app.ads2

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.adsconfig.AdRemoteConfig
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdContent
import admodel.AdError as AdError2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.ads.store.AnalyticsLogger

object InterstitialAdManager {
    /**
     * Per-attempt load timeout; every single attempt is capped at this value.
     */
    private const val shortTimeoutMillis: Long = 30 * 1000L
    /**
     * Overall budget shared by the three attempts of loadInterstitialAdTripleIds; the double-id
     * path has no overall cap, so it can wait up to two full short timeouts.
     */
    private const val longTimeoutMillis: Long = 60 * 1000L
    /**
     * Written by loadInterstitialAd and by PriorityLoadCallback.onAdLoaded, read by the show
     * methods, and reset to null by clearCurrentAd after an impression.
     */
    private var currentAd: InterPriority? = null

    private suspend fun loadInterstitialAdDoubleIds(
        context: Context,
        adUnitIdHighPriority: String,
        adUnitIdLowPriority: String
    ): InterPriority? {
        val actionName = "loadInterstitial"
        val eventName = "loadInterstitialAdDoubleIds"
        AnalyticsLogger.log(actionName, eventName)
        val adHighInter = loadInterstitialPriority(
            context,
            adUnitId = adUnitIdHighPriority,
            timeoutMillis = shortTimeoutMillis,
            priority = 2
        )
        if (adHighInter != null) {
            return adHighInter
        }
        // Reached only when the high-priority attempt failed or timed out.
        val adLowInter = loadInterstitialPriority(
            context,
            adUnitId = adUnitIdLowPriority,
            timeoutMillis = shortTimeoutMillis,
            priority = 0
        )
        return adLowInter
    }

    private suspend fun loadInterstitialAdTripleIds(
        context: Context,
        adUnitIdHighPriority: String,
        adUnitIdMediumPriority: String,
        adUnitIdLowPriority: String
    ): InterPriority? {
        val actionName = "loadInterstitial"
        val eventName = "loadInterstitialAdTripleIds"
        AnalyticsLogger.log(actionName, eventName)
        // Start of the shared 60-second budget that the later attempts subtract from.
        val startTime = System.currentTimeMillis()
        val adHighInter = loadInterstitialPriority(
            context,
            adUnitId = adUnitIdHighPriority,
            timeoutMillis = shortTimeoutMillis,
            priority = 2
        )
        if (adHighInter != null) {
            return adHighInter
        }
        // Gets the smaller of 30 s and what is left of the 60 s budget; for example, if the high
        // attempt used 12000 ms, this gets min(30000, 48000) = 30000.
        val adMediumInter = loadInterstitialPriority(
            context,
            adUnitId = adUnitIdMediumPriority,
            timeoutMillis = shortTimeoutMillis.coerceAtMost(longTimeoutMillis - (System.currentTimeMillis() - startTime)),
            priority = 1
        )
        if (adMediumInter != null) {
            return adMediumInter
        }
        // If the earlier attempts used 30000 + 30000 ms, this gets min(30000, 0) = 0, and
        // withTimeoutOrNull returns null at once for a non-positive time, so the low id is never
        // requested.
        val adLowInter = loadInterstitialPriority(
            context,
            adUnitId = adUnitIdLowPriority,
            timeoutMillis = shortTimeoutMillis.coerceAtMost(longTimeoutMillis - (System.currentTimeMillis() - startTime)),
            priority = 0
        )
        return adLowInter
    }

    /**
     * Returns null when the time runs out before the callback resumes the continuation. The
     * callback still stays with the SDK, so an ad that loads late can still be written into
     * currentAd by onAdLoaded.
     */
    private suspend fun loadInterstitialPriority(
        context: Context,
        adUnitId: String,
        timeoutMillis: Long,
        priority: Int
    ): InterPriority? {
        return withTimeoutOrNull(
            timeMillis = timeoutMillis
        ) {
            suspendCancellableCoroutine { continuation ->
                AdManager.getInstance().loadInterstitialAd(
                    context,
                    adUnitId,
                    PriorityLoadCallback(
                        adUnitId,
                        priority,
                        continuation
                    )
                )
            }
        }
    }

    private fun clearCurrentAd() {
        currentAd = null
    }

    suspend fun loadInterstitialAd(
        activity: AppCompatActivity,
        adUnitId: AdUnitId
    ): AdContent? {
        // Overwrites currentAd with the result, so a load where every attempt fails or times out
        // sets it back to null.
        currentAd = when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> {
                Log.d("TAG", "loadInterstitialAd: ${adUnitId.adUnitId}")
                loadInterstitialPriority(
                    activity,
                    adUnitId = adUnitId.adUnitId,
                    timeoutMillis = shortTimeoutMillis,
                    priority = 0
                )
            }

            is AdUnitId.AdUnitIdDouble -> {
                Log.d(
                    "TAG",
                    "loadInterstitialAd: ${adUnitId.adUnitIdHighPriority} - ${adUnitId.adUnitIdLowPriority}"
                )
                loadInterstitialAdDoubleIds(
                    activity,
                    adUnitId.adUnitIdHighPriority,
                    adUnitId.adUnitIdLowPriority
                )
            }

            is AdUnitId.AdUnitIdTriple -> {
                Log.d(
                    "TAG",
                    "loadInterstitialAd: ${adUnitId.adUnitIdHighPriority} - ${adUnitId.adUnitIdMediumPriority} ${adUnitId.adUnitIdLowPriority}"
                )
                loadInterstitialAdTripleIds(
                    activity,
                    adUnitId.adUnitIdHighPriority,
                    adUnitId.adUnitIdMediumPriority,
                    adUnitId.adUnitIdLowPriority
                )
            }
        }
        // Hands back only the AdContent; the priority stays inside currentAd.
        return currentAd?.apInterstitialAd
    }

    /**
     * Shows the cached ad only when one exists and showAd is true; otherwise the next action runs
     * right away, on the caller's thread.
     */
    fun showAdOrProceed(activity: AppCompatActivity, showAd: Boolean, onNextAction: () -> Unit) {
        if (currentAd != null && showAd) {
            showInterstitialAd(
                activity,
                adContent = currentAd?.apInterstitialAd,
                onNextAction = onNextAction)
        } else {
            onNextAction()
        }
    }

    fun showAdIfTypeMatches(activity: AppCompatActivity, showAd: Boolean, onNextAction: () -> Unit) {
        // When the types do not match, the next action runs and currentAd is kept for a later
        // call.
        if (currentAd != null && showAd) {
            // Chỉ show QC nếu type quảng cáo là loại show ở time đó
            val adType = currentAd?.apInterstitialAd?.adType
            if (adType == AdRemoteConfig.currentInterstitialType()) {
                showInterstitialAd(
                    activity,
                    adContent = currentAd?.apInterstitialAd,
                    onNextAction = onNextAction)
            } else onNextAction()
        } else {
            onNextAction()
        }
    }

    /**
     * Shows an interstitial ad if available.
     */
    fun showInterstitialAd(
        activity: AppCompatActivity,
        adContent: AdContent?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {}
    ) {
        // Built before the null check, but used only when adContent is present.
        val adShowCallback = AdShowCallback(
            onNextAction = onNextAction,  // Use the provided callback for next action
            onAdImpression = onAdImpression,
            onAdClicked = onAdClicked,
            activity = activity,
            adContent = adContent,
            onAdClose = onAdClose
        )

        if (adContent != null) {
            // Runs in the activity's lifecycleScope, so the coroutine is cancelled when the
            // activity is destroyed; showWhenResume wraps the actual SDK show call.
            activity.lifecycleScope.launch {
                activity.showWhenResume {
                    AdManager.getInstance().showInterstitialAd(activity, adContent, adShowCallback)
                }
            }
        } else {
            // If ad content is not available, directly perform the next action
            onNextAction()
        }
    }

    /**
     * Priority values in use are 2 for high, 1 for medium and 0 for low.
     */
    data class InterPriority(val priority: Int, val apInterstitialAd: AdContent?)

    /**
     * One instance is made per load attempt and resumes that attempt's continuation once the SDK
     * reports success or failure.
     */
    private class PriorityLoadCallback(
        private val adUnitId: String,
        private val priority: Int,
        private val continuation: CancellableContinuation<InterPriority?>
    ) : AdCallback() {
        override fun onAdFailedToLoad(error: AdError2?) {
            super.onAdFailedToLoad(error)
            AnalyticsLogger.log("loadInterstitial", "$adUnitId onAdFailedToLoad")
            continuation.resumeIfActive(null)
        }

        override fun onAdLoaded(ad: AdContent) {
            super.onAdLoaded(ad)
            AnalyticsLogger.log("loadInterstitial", "$adUnitId inters inters loaded")
            // Keeps an already stored ad of equal or higher priority: if currentAd holds priority
            // 2 and a priority-0 load succeeds, the priority-2 entry is returned and the new ad is
            // dropped.
            if (currentAd != null && (currentAd?.priority ?: 0) >= priority) {
                continuation.resumeIfActive(currentAd)
            } else {
                // The new ad replaces a lower-priority entry or an empty one, and the coroutine
                // resumes with it.
                currentAd = InterPriority(priority, ad)
                continuation.resumeIfActive(currentAd)
            }
        }
    }

    /**
     * Created by showInterstitialAd for each show request; it holds the caller's lambdas so a
     * retry can pass them on.
     */
    private class AdShowCallback(
        private val onNextAction: () -> Unit,
        private val onAdImpression: () -> Unit,
        private val onAdClicked: () -> Unit,
        private val activity: AppCompatActivity,
        private val adContent: AdContent?,
        private val onAdClose: () -> Unit
    ) : AdCallback() {

        override fun onAdImpression() {
            super.onAdImpression()
            onAdImpression.invoke()
            AnalyticsLogger.log(
                "showInterstitialAd",
                "onAdImpression()"
            )
            // Clearing after impression stops showAdOrProceed from offering the same ad again;
            // nothing else is loaded in its place until loadInterstitialAd is called.
            clearCurrentAd()
        }

        /**
         * Only the close lambda runs here; the next action comes from onNextAction.
         */
        override fun onAdClosed() {
            super.onAdClosed()
            onAdClose()
        }

        /**
         * Tries to show the same adContent again once the activity is resumed. onAdClose is not
         * passed along, so the retried show uses the default empty close lambda.
         */
        override fun onAdFailedToShow(adError: AdError2?) {
            super.onAdFailedToShow(adError)
            activity
                .lifecycleScope
                .launch {
                    activity.showWhenResume {
                        showInterstitialAd(
                            activity,
                            adContent = adContent,
                            onAdClicked = onAdClicked,
                            onAdImpression = onAdImpression,
                            onNextAction = onNextAction
                        )
                    }
                }
        }

        /**
         * Calls the caller's click lambda before logging; unlike an impression, a click leaves
         * currentAd unchanged.
         */
        override fun onAdClicked() {
            super.onAdClicked()
            onAdClicked.invoke()
            AnalyticsLogger.log(
                "showInterstitialAd",
                "onAdClicked()"
            )
        }

        /**
         * The next action is triggered from the SDK's onNextAction callback, not from onAdClosed.
         */
        override fun onNextAction() {
            super.onNextAction()
            onNextAction.invoke()
            AnalyticsLogger.log(
                "showInterstitialAd",
                "onNextAction()"
            )
        }
    }
}
