/*
 * Loads an app-open ad and turns its SDK callbacks into events on a ListenerManager. The manager
 * is created for each load and returned at once. When the SDK reports a loaded ad, the caller gets
 * an AppOpenResult.MaxAppOpen that holds the ad and that same manager. showAd2 then adds a
 * listener to that manager before calling showAd, so events during the show reach the caller's
 * lambdas. A load failure goes both to onAdFailToLoad and to any listeners already added to the
 * manager.
 */
package ads.appopen

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

object AppOpenAdLoader {
    fun loadAd(
        context: Context,
        adUnitId: String,
        onAdLoaded: (AppOpenResult.MaxAppOpen) -> Unit,
        onAdFailToLoad: (error: String) -> Unit
    ): ListenerManager {
        val listenerManager = ListenerManager()
        val appOpenAd = MaxAppOpenAd(adUnitId, context)
        // The listener is set before loadAd() runs, so it is in place for every callback of this
        // load; the manager is returned before the load completes.
        appOpenAd.setListener(object : MaxAdListener {
            override fun onAdClicked(ad: MaxAd) {
                listenerManager.dispatch {
                    it.onAdClicked()
                }
            }

            // A failed show also dispatches onAdClosed, so the onNextAction passed to showAd2
            // still runs and the flow moves on without an ad.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                listenerManager.dispatch {
                    it.onShowFailed(error.message)
                }
                listenerManager.dispatch {
                    it.onAdClosed()
                }
            }

            override fun onAdDisplayed(ad: MaxAd) {
                listenerManager.dispatch {
                    it.onAdImpression()
                }
            }

            // onAdClosed is dispatched before onAdDismissed, so in showAd2 onNextAction runs
            // before onAdClose.
            override fun onAdHidden(ad: MaxAd) {
                listenerManager.dispatch {
                    it.onAdClosed()
                }
                listenerManager.dispatch {
                    it.onAdDismissed()
                }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                onAdFailToLoad.invoke(error.message)
                listenerManager.dispatch {
                    it.onLoadFailed(error.message)
                }
                listenerManager.dispatch {
                    it.onAdClosed()
                }
            }

            override fun onAdLoaded(ad: MaxAd) {

                onAdLoaded.invoke(
                    AppOpenResult.MaxAppOpen(
                        appOpenAd,
                        listenerManager
                    )
                )

            }
        })
        appOpenAd.loadAd()
        return listenerManager
    }

    fun showAd2(
        result: AppOpenResult.MaxAppOpen,
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit
    ) {
        // The listener is added before showAd() so that this show's impression, click and close
        // callbacks reach the lambdas.
        result.listenerManager.addListener(object : AppOpenListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                onAdClick.invoke()
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                onAdClose.invoke()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                onAdImpression.invoke()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                onNextAction.invoke()
            }
        })
        result.appOpenAd.showAd()

    }
}
