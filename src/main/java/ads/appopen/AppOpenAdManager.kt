/*
 * Loads an AdMob app-open ad and passes its load and full-screen events on to listeners held in a
 * ListenerManager. loadAd creates the manager, starts the load and returns the manager at once.
 * AppOpenLoadCallback then wraps the loaded ad, together with that same manager, in an
 * AdmobAppOpen result. showAd registers an ActionListener on the result's manager and shows the
 * ad. FullScreenCallback turns the ad's screen events into listener calls.
 */
package ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenAdManager {
    fun loadAd(
        context: Context,
        adUnitId: String,
        onAdLoaded: (AppOpenResult.AdmobAppOpen) -> Unit,
        onAdFailToLoad: (String) -> Unit
    ): ListenerManager {
        // There is one manager per load. The load callback, the FullScreenCallback and every
        // AdmobAppOpen built from this ad share it, so listeners added to the returned value or to
        // the result hear the same events.
        val listenerManager: ListenerManager = ListenerManager()
        AppOpenAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            AppOpenLoadCallback(listenerManager, onAdLoaded, onAdFailToLoad)
        )
        // AppOpenAd.load is asynchronous, so this returns before the load finishes and callers can
        // still register listeners for onAdLoaded or onLoadFailed.
        return listenerManager
    }

    fun showAd(
        activity: Activity,
        result: AppOpenResult.AdmobAppOpen,
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit
    ) {
        // Registered before show, so the click, impression and close events raised while the ad is
        // on screen reach these lambdas.
        result.listenerManager.addListener(
            ActionListener(
                onAdClick,
                onAdImpression,
                {
                    // Runs on any onAdClosed dispatch, and that includes a failed show:
                    // FullScreenCallback sends onShowFailed and then onAdClosed, so onNextAction
                    // and onAdClose still run, in that order.
                    onNextAction()
                    onAdClose()
                }
            )
        )
        result.appOpenAd.show(activity)
    }

    class ActionListener(
        private val onAdClicked: () -> Unit,
        private val onAdImpression: () -> Unit,
        private val onAdDismissed: () -> Unit
    ) : AppOpenListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            onAdClicked.invoke()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            onAdImpression.invoke()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            onAdDismissed.invoke()
        }
    }

    class AppOpenLoadCallback(
        private val listenerManager: ListenerManager,
        private val loadedCallback: (AppOpenResult.AdmobAppOpen) -> Unit,
        private val failedCallback: (String) -> Unit
    ) : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Listeners hear onLoadFailed and then onAdClosed, so code waiting for a close also
            // moves on when no ad loaded. The direct failedCallback runs last.
            this.listenerManager.dispatch { appOpenListener: AppOpenListener ->
                appOpenListener.onLoadFailed(loadAdError.getMessage())
            }
            this.listenerManager.dispatch { appOpenListener: AppOpenListener ->
                appOpenListener.onAdClosed()
            }
            this.failedCallback.invoke(loadAdError.getMessage())
        }

        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            // Set before the ad is handed out, so events from any later show go to this load's
            // listeners.
            appOpenAd.setFullScreenContentCallback(FullScreenCallback(this.listenerManager))
            this.listenerManager.dispatch { appOpenListener: AppOpenListener ->
                appOpenListener.onAdLoaded(
                    AppOpenResult.AdmobAppOpen(appOpenAd, this.listenerManager)
                )
            }
            this.loadedCallback.invoke(AppOpenResult.AdmobAppOpen(appOpenAd, this.listenerManager))
        }

        /**
         * A dismissal and a failed show both end with an onAdClosed dispatch.
         */
        class FullScreenCallback(private val listenerManager: ListenerManager) :
            FullScreenContentCallback() {

            override fun onAdClicked() {
                super.onAdClicked()
                this.listenerManager.dispatch { it: AppOpenListener ->
                    it.onAdClicked()
                }
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                this.listenerManager.dispatch { it: AppOpenListener ->
                    it.onAdClosed()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                this.listenerManager.dispatch { appOpenListener: AppOpenListener ->
                    appOpenListener.onShowFailed(adError.getMessage())
                }
                this.listenerManager.dispatch { appOpenListener: AppOpenListener ->
                    appOpenListener.onAdClosed()
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                this.listenerManager.dispatch { appOpenListener: AppOpenListener -> appOpenListener.onAdImpression() }
            }
        }
    }
}
