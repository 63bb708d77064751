// Stand-in: the app-open (resume) ad manager of the maker's ad SDK (com.ads.control, not served).
// No app-open ad is ever shown; it only keeps whether resume ads are allowed, which the splash
// turns off while it runs and back on when it hands over.
package com.ads.control.admob;

public class AppOpenManager {
    private static final AppOpenManager instance = new AppOpenManager();

    private boolean appResumeEnabled = true;

    public static AppOpenManager getInstance() {
        return instance;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }
}
