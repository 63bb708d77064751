// Stand-in: the ad manager of the maker's ad SDK (com.ads.control, not served). No ad network is
// reachable: every load fails at once through the caller's callback and returns an ad that is not
// ready; every show fails and hands on to the next action. No ad is ever shown.
package adsdk;

import admodel.AdError;
import admodel.AdInfo;
import admodel.AdStatus;
import android.app.Activity;
import android.content.Context;

public class AdManager {
    /** Mediation and banner types: 0 is AdMob (1 would be AppLovin MAX). */
    private static final int ADMOB = 0;

    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /** Debug mode only makes the first-open templates log their ad config. */
    private boolean debug = false;

    public boolean isDebug() {
        return debug;
    }

    public void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public int getMediationType() {
        return ADMOB;
    }

    public int getAdType(String adUnitId) {
        return ADMOB;
    }

    public AdInfo load(Context context, String adUnitId, AdCallback callback) {
        return fail(adUnitId, callback);
    }

    public AdInfo loadAd(Context context, String adUnitId, AdCallback callback) {
        return fail(adUnitId, callback);
    }

    public AdInfo loadRewardAd(Context context, String adUnitId, AdCallback callback) {
        return fail(adUnitId, callback);
    }

    public void loadInterstitialAd(Context context, String adUnitId, AdCallback callback) {
        fail(adUnitId, callback);
    }

    public void showAd(Activity activity, AdInfo ad, boolean reload, AdCallback callback) {
        failShow(callback);
    }

    public void showRewardAd(Activity activity, AdInfo ad, boolean reload, AdCallback callback) {
        failShow(callback);
    }

    private AdInfo fail(String adUnitId, AdCallback callback) {
        callback.onAdFailedToLoad(new AdError("No ad loaded for " + adUnitId + ": ad network unavailable"));
        return new AdInfo(AdStatus.AD_LOAD_FAIL);
    }

    private void failShow(AdCallback callback) {
        callback.onAdFailedToShow(new AdError("No ad to show"));
        callback.onNextAction();
    }
}
