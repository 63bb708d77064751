// Stand-in: the callback of the maker's ad SDK (com.ads.control, not served). Every hook is a
// no-op; the stand-in AdManager calls the failure hooks, as no ad ever loads or shows.
package adsdk;

import admodel.AdContent;
import admodel.AdError;
import admodel.NativeAd;

public class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdLoaded(AdContent ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }

    public void onNativeAdLoaded(NativeAd ad) {
    }

    public void onAdFailedToShow(AdError error) {
    }

    public void onNextAction() {
    }

    public void onAdNotShown() {
    }

    public void onAdFinished() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onAdShown() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    /** The priority splash ad is ready to show. */
    public void onAdSplashReady() {
    }

    /** The normal splash interstitial has loaded. */
    public void onNormalInterSplashLoaded() {
    }
}
