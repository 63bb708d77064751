// Stand-in: the native ad loader of the maker's ad SDK (not served). No native ad ever loads: each
// load fails at once, on the main thread right after the call, through the callback.
package admanager;

import admodel.AdError;
import adsdk.AdCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import nativead.AdRequestBuilder;

public class NativeAdManager {
    public static final NativeAdManager instance = new NativeAdManager();

    public void loadAd(AdRequestBuilder config, AdCallback callback) {
        AdError error = new AdError("No native ad loaded for " + config.getAdId() + ": ad network unavailable");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    /** Keeps a loaded ad for the config; there is never one here. */
    public void cacheAd(Context context, AdRequestBuilder config) {
    }
}
