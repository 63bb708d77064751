package com.elrino.artimindchatbox;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adsconfig.AdRemoteConfig;
import app.billing.RevenueCatManager;
import app.cache.ImageCacheManager;
import app.cache.VideoCacheManager;
import app.core.VslBeautyModule;
import app.fitting.config.FittingConfig;
import app.vsl.VslSdk;
import app.vsl.template4.VslTemplate4Module;

import com.elrino.artimindchatbox.utils.AnalyticsLogger;
import com.elrino.artimindchatbox.utils.AppPreferences;
import com.elrino.artimindchatbox.utils.RemoteConfigManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlaro.easyanr.helpers.ANRStackTrace;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The application: holds the process-wide state that the screens share (the splash and remote
 * config signals, the app scope) and starts what the code expects before the first activity.
 */
public class App extends Hilt_App {
    private static App instance;

    /**
     * One scope for work that must outlive a screen; nothing cancels it.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public static final CoroutineScope ApplicationScope = scope;

    /**
     * False while the splash ads run, true once they are done (shown, failed or skipped). The
     * screens that wait for the splash to finish read it under the names below.
     */
    private static final MutableLiveData<Boolean> splashAdsFinished = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> readyState = splashAdsFinished;

    /**
     * True once the remote config task has completed, whether it fetched or kept the defaults.
     */
    private static final MutableLiveData<Boolean> remoteConfigFetched = new MutableLiveData<>();

    private static final MutableLiveData<Boolean> openedFromSplash = new MutableLiveData<>();

    private static final DataPreload dataPreload = new DataPreload();

    /**
     * Set by AppPreferences.init; AppPreferences.getInstance() reads it.
     */
    public AppPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPreferences.Companion.init(this);
        // The first-open remote-config stores read and write their own preferences files through
        // the application; each throws until it has one.
        AdRemoteConfig.INSTANCE.setApplication(this);
        app.remoteconfig5.RemoteFlags.INSTANCE.setApplication(this);
        app.config5.RemoteFlags.INSTANCE.setApplication(this);
        FirebaseApp.initializeApp(this);
        // The ANR watchdog: logs a main thread blocked past its time-out and reports it to Crashlytics.
        new ANRStackTrace.Builder(this).setFirebaseCrashlytics(FirebaseCrashlytics.getInstance()).build().start();
        // The layouts' SimpleDraweeViews and ImageUtils' drawee loaders need Fresco started. Fetched bytes go in
        // Java-heap memory chunks: the default native ones need libimagepipeline.so, which not every runtime loads.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        AnalyticsLogger.INSTANCE.initAnalytics(this);
        // The beauty SDK starts Koin, whose app info the screens' base activity reads.
        AppServiceConfig serviceConfig = new AppServiceConfig(this);
        VslBeautyModule.initialize(this, serviceConfig, serviceConfig.beautyInitConfig(), new FittingConfig(), serviceConfig);
        // The splash reads RevenueCat's user id, which needs RevenueCat configured first.
        RevenueCatManager.Companion.getInstance().initPurchases(this, getString(R.string.revenuecat_api_key));
        // The SDK splash (which notifications open), the paywall SDK and the splash's media preloads read these.
        VslTemplate4Module.Companion.getInstance().initPreferences(this);
        VslSdk.INSTANCE.init(this, "https://app.example/privacy", "https://app.example/terms");
        ImageCacheManager.Factory.install(this);
        VideoCacheManager.Installer.install(this);
        // The splash waits for this signal. A failed fetch (no network, no project) still
        // completes, and the preferences keep the code's defaults.
        RemoteConfigManager.INSTANCE.fetchRemoteConfig(() -> {
            remoteConfigFetched.postValue(true);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The application, as the scope that app-wide view models (StringsConfig) are built in.
     */
    public static App getScope() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context context() {
        return getAppContext();
    }

    public static CoroutineScope getAppScope() {
        return scope;
    }

    public static MutableLiveData<Boolean> getSplashAdsFinished() {
        return splashAdsFinished;
    }

    public static LiveData<Boolean> readyState() {
        return splashAdsFinished;
    }

    public static LiveData<Boolean> getReadyState() {
        return splashAdsFinished;
    }

    public static LiveData<Boolean> getResumeState() {
        return splashAdsFinished;
    }

    public static LiveData<Boolean> getResumeStateLiveData() {
        return splashAdsFinished;
    }

    public static LiveData<Boolean> getRemoteConfigFetched() {
        return remoteConfigFetched;
    }

    public static MutableLiveData<Boolean> getOpenedFromSplash() {
        return openedFromSplash;
    }

    public static DataPreload getDataPreload() {
        return dataPreload;
    }

    /**
     * Whether the splash may start preloading data for the screens after it.
     */
    public static final class DataPreload {
        private volatile boolean preloadEnabled;

        public void setPreloadEnabled(boolean preloadEnabled) {
            this.preloadEnabled = preloadEnabled;
        }
    }
}
