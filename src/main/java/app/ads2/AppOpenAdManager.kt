/*
 * Loads and shows app-open ads. A load picks one or two ad unit ids from an AdUnitId and turns the
 * callback-based loader of the configured mediation type into a suspending call with a 30-second
 * limit, yielding an AppOpenResult or null. A caller then passes a non-null result to runAdFlow,
 * which hands the show step to the activity and routes it to the SDK matching the result's type.
 */
package app.ads2

import android.content.Context
import ads.appopen.AppOpenAdLoader
import ads.appopen.AppOpenResult
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import adsdk.AdManager
import kotlin.time.Duration.Companion.seconds

object AppOpenAdManager {
    suspend fun loadAdForUnitId(
        activity: AppCompatActivity,
        adUnitId: AdUnitId,
    ): AppOpenResult? {
        // Any AdUnitId subtype other than the two handled here yields null rather than an error.
        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> {
                loadWithTimeout(activity, adUnitId.adUnitId)
            }
            is AdUnitId.AdUnitIdDouble -> {
                loadAppOpenAdHighFloor(activity, adUnitId.adUnitIdHighPriority, adUnitId.adUnitIdLowPriority)

            }
            else -> null
        }
    }

    /**
     * If neither callback fires within 30 seconds, withTimeout cancels the wait and throws
     * TimeoutCancellationException to the caller instead of returning null.
     */
    suspend fun loadWithTimeout(
        activity: AppCompatActivity,
        adUnitId: String
    ): AppOpenResult? = withTimeout(30.seconds){
        // A failed load resumes with null instead of throwing
        suspendCancellableCoroutine { continuation ->
                loadAd(activity, adUnitId, {
                    continuation.resumeIfActive(it)
                }, {
                    continuation.resumeIfActive(null)
                })

        }
    }

    // Tries the high-priority unit first and falls back to the low-priority one
    suspend fun loadAppOpenAdHighFloor(
        activity: AppCompatActivity,
        adUnitIdHighPriority: String,
        adUnitIdLowPriority: String
    ): AppOpenResult? {
        // Only a timeout on the high-priority unit is caught; a timeout on the low-priority
        // fallback propagates to the caller.
        val result = try {
            loadWithTimeout(activity, adUnitIdHighPriority)
        } catch (e: TimeoutCancellationException) {
            null
        }
        // A failed load and a timeout both lead to the low-priority attempt, so the worst case
        // waits about 60 seconds in total.
        return if (result != null) result
        else loadWithTimeout(activity, adUnitIdLowPriority)
    }

    suspend fun runAdFlow(
        activity: AppCompatActivity,
        result: AppOpenResult,
        onDisplayed: () -> Unit,
        onClicked: () -> Unit,
        onDismissed: () -> Unit,
        onShowFailed: () -> Unit,
    ) {
        // showAd runs inside the block given to showWhenResume, so when the ad appears depends on
        // that extension.
        activity.showWhenResume {
            showAd(result, activity, onDisplayed, onClicked, onDismissed, onShowFailed)
        }
    }

    private fun showAd(
        result: AppOpenResult,
        activity: AppCompatActivity,
        onDisplayed: () -> Unit,
        onClicked: () -> Unit,
        onDismissed: () -> Unit,
        onShowFailed: () -> Unit
    ) = when(result){
        is AppOpenResult.AdmobAppOpen -> ads.appopen.AppOpenAdManager.showAd(
            activity,
            result,
            onClicked,
            onDisplayed,
            onDismissed,
            onShowFailed
        )
        is AppOpenResult.MaxAppOpen -> AppOpenAdLoader.showAd2(
            result,
            onClicked,
            onDisplayed,
            onDismissed,
            onShowFailed
        )
    }

    // Dispatches the load to the loader of the configured mediation type
    private fun loadAd(
        context: Context,
        adUnitId: String,
        onLoaded: (AppOpenResult) -> Unit,
        onFailed: (String) -> Unit
    ) {
        // An unknown mediation type throws IllegalArgumentException inside the suspending wrapper,
        // so it reaches the caller of loadWithTimeout rather than resuming with null.
        when(AdManager.getInstance().getMediationType()){
            0 ->
                ads.appopen.AppOpenAdManager.loadAd(
                    context,
                    adUnitId,
                    onLoaded,
                    onFailed
                )
            1 -> AppOpenAdLoader.loadAd(context, adUnitId, onLoaded, onFailed)

            else -> throw IllegalArgumentException("No type for ${AdManager.getInstance().getMediationType()}")
        }
    }
}
