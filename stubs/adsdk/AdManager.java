// Stand-in: the ad manager of the maker's ad SDK (com.ads.control, not served). No ad network is
// reachable: every load returns a loading ad that fails at once, on the main thread right after the
// call, through the caller's callback; every show fails and hands on to the next action. No ad is
// ever shown.
package adsdk;

import admodel.AdContent;
import admodel.AdError;
import admodel.AdInfo;
import admodel.AdStatus;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;

public class AdManager {
    /** Mediation and banner types: 0 is AdMob (1 would be AppLovin MAX). */
    private static final int ADMOB = 0;

    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /** The ad config: every user is on the free tier (0), the one that is shown ads. */
    public AdConfig getConfig() {
        return new AdConfig();
    }

    public static class AdConfig {
        public int getTier() {
            return 0;
        }
    }

    /** Native ads are off: no native ad can load. */
    public boolean isNativeAdEnabled() {
        return false;
    }

    /** No app-open ad while the user is away in a purchase flow: the resume switch is turned off. */
    public void pauseAppOpenAd() {
        com.ads.control.admob.AppOpenManager.getInstance().disableAppResume();
    }

    public void resumeAppOpenAd() {
        com.ads.control.admob.AppOpenManager.getInstance().enableAppResume();
    }

    /** The selection screens' names for the two above. */
    public void enableAppResume() {
        resumeAppOpenAd();
    }

    public void disableAppResume() {
        pauseAppOpenAd();
    }

    /** With no callback to fail through, a banner load or an interstitial show does nothing. */
    public void loadBannerAd() {
    }

    public void showInterstitialAd() {
    }

    /** Debug mode only makes the first-open templates log their ad config. */
    private boolean debug = false;

    /** Whether native ads take the app's own layouts; the stand-in SDK uses its default one. */
    public boolean isCustomNativeLayout() {
        return false;
    }

    public boolean useOnboardingNativeLayout() {
        return isCustomNativeLayout();
    }

    public boolean isEnabled() {
        return isCustomNativeLayout();
    }

    public boolean isAdEnabled() {
        return isCustomNativeLayout();
    }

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

    public void showInterstitialAd(Activity activity, AdContent ad, AdCallback callback) {
        failShow(callback);
    }

    public void showRewardAd(Activity activity, AdInfo ad, boolean reload, AdCallback callback) {
        failShow(callback);
    }

    /** Loads the splash interstitial; it fails at once. */
    public void loadSplash(Activity activity, String adUnitId, long timeoutMs, long minTimeMs,
            boolean showWhenLoaded, AdCallback callback) {
        fail(adUnitId, callback);
    }

    /** Loads the priority splash interstitial and the normal one behind it; both fail, reported once. */
    public void loadSplashPriority(Activity activity, String priorityAdUnitId, String adUnitId, long timeoutMs,
            long minTimeMs, boolean showWhenLoaded, AdCallback callback) {
        fail(priorityAdUnitId + ", " + adUnitId, callback);
    }

    /** The splash that last asked to show its ad: the show a pause holds back, which a resume retries. */
    private WeakReference<Activity> splashShown = new WeakReference<>(null);

    public void showSplash(Activity activity, AdCallback callback) {
        splashShown = new WeakReference<>(activity);
        failShow(callback);
    }

    public void showSplashPriority(Activity activity, AdCallback callback) {
        splashShown = new WeakReference<>(activity);
        failShow(callback);
    }

    /** Retries, after delayMs, the splash show held back while paused; nothing when this splash asked for none. */
    public void resumeSplash(Activity activity, AdCallback callback, long delayMs) {
        if (splashShown.get() == activity) failShow(callback, delayMs);
    }

    public void resumeSplashPriority(Activity activity, AdCallback callback, long delayMs) {
        if (splashShown.get() == activity) failShow(callback, delayMs);
    }

    /** Skips the app-open ad on the next return to the app; none is ever shown here. */
    public void disableAdResumeOnce() {
    }

    /** Drops the splash ad state; no splash ad is ever held. */
    public void resetSplash() {
    }

    /** The user leaves for a share: no app-open ad on the way back (the resume stand-in's flag). */
    public void trackShareClick() {
        ads.request.AppAnalytics.getInstance().logShareClick();
    }

    private AdInfo fail(String adUnitId, AdCallback callback) {
        AdInfo ad = new AdInfo(AdStatus.AD_LOADING);
        new Handler(Looper.getMainLooper()).post(() -> {
            ad.setStatus(AdStatus.AD_LOAD_FAIL);
            callback.onAdFailedToLoad(new AdError("No ad loaded for " + adUnitId + ": ad network unavailable"));
        });
        return ad;
    }

    private void failShow(AdCallback callback) {
        failShow(callback, 0);
    }

    private void failShow(AdCallback callback, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            callback.onAdFailedToShow(new AdError("No ad to show"));
            callback.onNextAction();
        }, delayMs);
    }
}
